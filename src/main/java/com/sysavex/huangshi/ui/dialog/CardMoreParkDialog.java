/*
 * Shows the parks passed to the constructor as a vertical scrolling list in a dialog styled
 * MyDialog, with a button that closes it. onCreate inflates the layout, narrows the window and
 * then calls initRecyclerView, which needs the views that setContentView has just created.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ParkListAdapter2;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse;

import java.util.List;

public class CardMoreParkDialog extends Dialog {
    public ParkListAdapter2 adapter;
    public Context context;
    public List<QueryUserVipCardsResponse.DataBean.ParkListBean> parkList;
    public RecyclerView recyclerView;

    public CardMoreParkDialog(Context context, List<QueryUserVipCardsResponse.DataBean.ParkListBean> list) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.parkList = list;
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    /**
     * Must run after setContentView, since findViewById finds no views before then. The park list
     * is handed to the adapter last, after the adapter is attached to the list.
     */
    public final void initRecyclerView() {
        findViewById(R.id.cancelButton).setOnClickListener(view -> dismissDialog(view));
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new ParkListAdapter2();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setParks(this.parkList);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_park_more_park);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window width is the screen width less 120 pixels, so a 1080-pixel screen gives a
        // 960-pixel dialog with a margin on the sides.
        attributes.width = displayMetrics.widthPixels - 120;
        window.setAttributes(attributes);
        initRecyclerView();
    }
}
