/*
 * Lists the user's own earlier suggestions. In initUiAndListener the activity attaches
 * SuggestionPresenter and sets up a vertical list. It reloads from the presenter on every
 * onResume, so the list refreshes whenever the screen returns to the front, including after a
 * detail screen closes. The presenter drives the loading dialog through onClear and onEmpty and
 * delivers results through showSuggestList, which swaps between the list and an empty-state view.
 * Tapping an entry opens SuggestResponseActivity with that suggestion's id, description and
 * feedback code.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.module.ActivityModule;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.CustSuggestForAPP;

import app.adapter.SuggestAdapter;

import app.view.CustSuggestView;

import app.presenter.SuggestionPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public final class SuggestMyActivity extends NormalActivity implements CustSuggestView {
   /**
    * Created in initUiAndListener, so it exists before the first onResume triggers a load.
    */
   public SuggestAdapter adapter;
   public HashMap _$_findViewCache;
   @Inject
   public SuggestionPresenter presenter;

   /**
    * Here onClear shows the loading dialog and onEmpty dismisses it, so they work as a start/stop
    * pair around a load.
    */
   @Override
   public void onClear() {
      this.showSpotDialog();
   }

   @Override
   public void showMessage(String message) {
      this.showToast(message);
   }

   @Override
   public void onEmpty() {
      this.dismissSpotDialog();
   }

   @Override
   public void showSuggestList(ArrayList<CustSuggestForAPP.DataBean> data) {
      // An empty list hides the RecyclerView and shows ll_empty without touching the adapter's
      // data.
      if (!data.isEmpty()) {
         SuggestAdapter suggestAdapter = this.adapter;
         suggestAdapter.setData(data);
         RecyclerView list = (RecyclerView)this._$_findCachedViewById(R.id.rv);
         // Exactly one of the list and the empty view is shown.
         list.setVisibility(View.VISIBLE);
         LinearLayoutCompat emptyView = (LinearLayoutCompat)this._$_findCachedViewById(R.id.ll_empty);
         emptyView.setVisibility(View.GONE);
      } else {
         RecyclerView list = (RecyclerView)this._$_findCachedViewById(R.id.rv);
         list.setVisibility(View.GONE);
         LinearLayoutCompat emptyView = (LinearLayoutCompat)this._$_findCachedViewById(R.id.ll_empty);
         emptyView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public int getLayout() {
      return R.layout.activity_suggest_my;
   }

   @Override
   public void setupActivityComponent() {
      ActivityInjectorImpl.builder().applicationComponent(this.getApplicationComponent()).activityModule(new ActivityModule(this)).build().injectSuggestMyActivity(this);
   }

   @Override
   public void initUiAndListener() {
      SuggestionPresenter suggestionPresenter = this.presenter;
      suggestionPresenter.attachView(this);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      RecyclerView list = (RecyclerView)this._$_findCachedViewById(R.id.rv);
      list.setLayoutManager(layoutManager);
      // The three extras are the only data the response screen receives, under the keys
      // "suggestId", "suggestDesc" and "feedbackCode".
      this.adapter = new SuggestAdapter(this, new SuggestAdapter.OnSuggestClickListener() {
         @Override
         public final void onSuggestClick(CustSuggestForAPP.DataBean bean) {
            Intent intent = new Intent(SuggestMyActivity.this, SuggestResponseActivity.class);
            intent.putExtra("suggestId", bean.getId());
            intent.putExtra("suggestDesc", bean.getSuggestDesc());
            intent.putExtra("feedbackCode", bean.getFeedbackCode());
            SuggestMyActivity.this.startActivity(intent);
         }
      });
      list = (RecyclerView)this._$_findCachedViewById(R.id.rv);
      SuggestAdapter suggestAdapter = this.adapter;
      list.setAdapter(suggestAdapter);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SuggestionPresenter suggestionPresenter = this.presenter;
      // Detaches the presenter so a load finishing after destruction does not reach this view.
      suggestionPresenter.detachView();
   }

   @Override
   public void onResume() {
      // Loading in onResume rather than once at start-up re-fetches the list each time the screen
      // becomes visible.
      super.onResume();
      SuggestionPresenter suggestionPresenter = this.presenter;
      suggestionPresenter.loadSuggestions();
   }

   /**
    * Same per-id view cache as in SuggestActivity; a view not found is looked up again on the next
    * call.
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
}
