package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.ui.navi.SimpleNaviActivity;

import app.adapter.PotInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the parks near the user with their driving distance and free spaces; choosing one starts
 * navigation there from the user's position. The context must be an Activity, because onCreate
 * reads its window manager.
 */
public class SelectParkForNaviDialog extends Dialog {

    public Context context;
    public double userLat;
    public double userLng;
    public List<PotInfo> pots;
    public PotInfoAdapter adapter;
    public RecyclerView recyclerView;

    public SelectParkForNaviDialog(Context context, double userLat, double userLng, ArrayList<PotInfo> pots) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.userLat = userLat;
        this.userLng = userLng;
        // A null list becomes empty, so the dialog shows its empty view instead of failing.
        this.pots = pots == null ? new ArrayList<PotInfo>() : pots;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_select_park_for_navi);
        // This cast needs an Activity as the context.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Only the width is set; the height and position stay as the style gives them.
        attributes.width = displayMetrics.widthPixels;
        window.setAttributes(attributes);
        initViews();
    }

    public final void initViews() {
        findViewById(R.id.cancelButton).setOnClickListener(view -> dismiss());
        TextView emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Choosing a row starts navigation to that park and closes the dialog.
        adapter = new PotInfoAdapter(context, pot -> startNavigation(pot));
        recyclerView.setAdapter(adapter);
        // setData clears the adapter's list before it keeps the one given, so it gets a copy.
        adapter.setData(new ArrayList<>(pots), userLat, userLng);
        // This reads the dialog's own list, which setData does not clear because it was handed a
        // copy.
        emptyView.setVisibility(pots.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same extras as the other navigation entries: origin in locLat/locLng, the park in
     * desLat/desLng, parkName and parkCode.
     */
    public final void startNavigation(PotInfo pot) {
        Intent intent = new Intent(context, SimpleNaviActivity.class);
        Bundle bundle = new Bundle();
        // The origin is the position given at construction; a later move of the user is not seen
        // here.
        bundle.putDouble("locLat", userLat);
        bundle.putDouble("locLng", userLng);
        bundle.putDouble("desLat", pot.getLat());
        bundle.putDouble("desLng", pot.getLng());
        bundle.putString("parkName", pot.getPotName());
        bundle.putString("parkCode", pot.getPotCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The navigation screen is started first and the dialog closes after it.
        dismiss();
    }
}
