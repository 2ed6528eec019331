/*
 * Shows the replies on one feedback item in a vertical list and lets the user send another reply.
 * Intent extras drive the screen. "suggestId" starts presenter.loadSuggestDetail on every resume,
 * and the results come back through showDetailList. "suggestDesc" fills the header text, and
 * "feedbackCode" and "suggestId" go with each submission. The injected presenter is attached in
 * initUiAndListener and detached in onDestroy, and its onClear callback reloads the thread and
 * empties the input.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.module.ActivityModule;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.CCustSuggestDetail;

import app.adapter.SuggestReplyAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.view.CustSuggestDetailView;

import app.presenter.FeedbackPresenter2;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public final class SuggestResponseActivity extends NormalActivity implements CustSuggestDetailView {

    /**
     * Created on first use; maps a view ID to the View that findViewById returned for it.
     */
    public HashMap _$_findViewCache;

    @Inject
    public FeedbackPresenter2 presenter;

    public SuggestReplyAdapter adapter;

    /**
     * Calls findViewById only the first time an ID is asked for and reuses the stored View after
     * that; a null result is stored too, but it reads as a miss, so that ID is looked up again
     * next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_suggest_response;
    }

    /**
     * Builds the injector with this activity's module and injects this activity; presenter stays
     * null until this runs.
     */
    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .applicationComponent(this.getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .injectSuggestResponseActivity(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before anything else so the presenter's callbacks have a view to reach.
        presenter.attachView(this);
        LinearLayoutManager manager= new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView)this._$_findCachedViewById(R.id.rv)).setLayoutManager(manager);
        adapter=new SuggestReplyAdapter(this);
        ((RecyclerView)this._$_findCachedViewById(R.id.rv)).setAdapter(adapter);
        ((Button)this._$_findCachedViewById(R.id.btn_commit)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                // The input is read again for the length check and the submission, so all three
                // see the same current text.
                boolean text =TextUtils.isEmpty( ((EditText)SuggestResponseActivity.this._$_findCachedViewById(R.id.suggestedt)).getText().toString());
                if (!text){
                    // Text longer than 300 characters is refused with a toast and nothing is sent;
                    // exactly 300 is accepted.
                    if(((EditText)SuggestResponseActivity.this._$_findCachedViewById(R.id.suggestedt)).getText().toString().length() > 300){
                        showToastMessage(SuggestResponseActivity.this,"字数不能超过300`");
                        return;
                    }
                    // Sends both intent extras with the typed text; either extra is null if the
                    // launching screen did not supply it.
                    presenter.submitFeedback(getIntent().getStringExtra("feedbackCode"),getIntent().getStringExtra("suggestId"),((EditText)SuggestResponseActivity.this._$_findCachedViewById(R.id.suggestedt)).getText().toString());
                }else{
                    showToastMessage(SuggestResponseActivity.this,"内容不能为空");
                }
            }
        }));

    }


    /**
     * Dismisses the progress dialog that onFinish shows.
     */
    @Override
    public void onEmpty() {
        dismissSpotDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after the base teardown so the presenter stops calling into a destroyed screen.
        presenter.detachView();
    }

    @Override
    public void onFinish() {
        showSpotDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than once at start means the list is refetched every time the screen
        // comes back to the foreground; onClear relies on this to refresh after a reply.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("suggestId"))){
            presenter.loadSuggestDetail(getIntent().getStringExtra("suggestId"));
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("suggestDesc"))){
           TextView tv_one = (TextView) this._$_findCachedViewById(R.id.tv_one);
           tv_one.setText(getIntent().getStringExtra("suggestDesc"));
        }

    }



    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showDetailList(ArrayList<CCustSuggestDetail.DataBean> data) {
        // A non-empty result shows the list and hides the placeholder, then scrolls to the last
        // item; with 5 replies it scrolls to position 4. An empty result does the reverse.
        if(!data.isEmpty()) {
            adapter.setReplies(data);
            ((RecyclerView)this._$_findCachedViewById(R.id.rv)).setVisibility(View.VISIBLE);
            ((LinearLayoutCompat)this._$_findCachedViewById(R.id.ll_empty)).setVisibility(View.GONE);
            RecyclerView rv = (RecyclerView)this._$_findCachedViewById(R.id.rv);
            Intrinsics.checkNotNull(rv);
            rv.scrollToPosition(data.size()-1);
        }else{
            ((RecyclerView)this._$_findCachedViewById(R.id.rv)).setVisibility(View.GONE);
            ((LinearLayoutCompat)this._$_findCachedViewById(R.id.ll_empty)).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClear() {
        // Reuses onResume to refetch the thread, then clears the input so the sent text is not
        // left in the box.
        onResume();
        ((EditText)this._$_findCachedViewById(R.id.suggestedt)).setText("");

    }

    /**
     * Static wrapper so the anonymous click listener can show a toast through this activity.
     */
    public static final void showToastMessage(SuggestResponseActivity activity, String message) {
        activity.showToast(message);
    }
}
