/*
 * Lists the user's certificate cards in a swipe list, where swiping a row shows a delete action. A
 * shared exchange dialog lets the user add a card by its number, and that number can be prefilled
 * from a QR scan. initUiAndListener attaches the presenter and builds the list; onResume and
 * onRefresh reload it. The presenter reports back through showCertificates, clearCertificates,
 * showMessage, onClear and onFinish. The dialog is created lazily and reused by both buttons, by
 * the "barCode" extra and by the scan result; showMessage and onRefresh blank its card number.
 * Views are found through a per-id cache.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.CertificateMyBean;
import com.sysavex.huangshi.ui.adapter.CertificateCenterAdapter;
import com.sysavex.huangshi.ui.dialog.ExchangeCardDialog;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.view.CertificateView;

import app.presenter.CertificatePresenter;

import app.util.UserUtils;
import app.util3.SpaceItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CertificateMyActivity extends NormalActivity implements CertificateView {

    /**
     * Maps a view id to its View; _$_findCachedViewById creates the map on first use.
     */
    public HashMap _$_findViewCache;
    /**
     * Both permissions are requested together in openScanner.
     */
    public String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    @Inject
    public CertificatePresenter presenter;
    /**
     * Created on first need and kept afterwards, so a typed or scanned card number stays in it
     * until showMessage or onRefresh blanks it.
     */
    public ExchangeCardDialog exchangeDialog;

    /**
     * Null until initUiAndListener runs; code that reads it through getAdapter gets an exception
     * rather than null.
     */
    public CertificateCenterAdapter adapter;
    //菜单创建器。
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Each row gets a single right-side delete item, so it sits at menu position 0, which
            // is the position the click listener checks.
            SwipeMenuItem rightItem = new SwipeMenuItem(CertificateMyActivity.this)
                    .setBackground(R.drawable.back_delete_right)
                    .setImage(R.mipmap.icon_right_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setWidth(140)
                    .setHeight(-1);
            rightMenu.addMenuItem(rightItem);
        }
    };

    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public final void onItemClick(@Nullable SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            Intrinsics.checkNotNullExpressionValue(menuBridge, "menuBridge");
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            // Only menu position 0 of the right menu deletes the row.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                // The row is marked deleted in the adapter before the delete request is sent to
                // the presenter.
                getAdapter().markItemDeleted(position);
                Intrinsics.checkNotNull(CertificateMyActivity.this.presenter);
                // The card number and the id both come from the entity at the same position, and
                // both are passed to deleteCertificate.
                CertificateMyBean.DataEntity entity = CertificateMyActivity.this.getAdapter().getDataEntities().get(position);
                Intrinsics.checkNotNullExpressionValue(entity, "mCertificatenCenterAdapter.dataEntities[position]");
                String cardNo = entity.getCardNo();

                entity = CertificateMyActivity.this.getAdapter().getDataEntities().get(position);
                Intrinsics.checkNotNullExpressionValue(entity, "mCertificatenCenterAdapter.dataEntities[position]");
                String id = entity.getId();
                CertificateMyActivity.this.presenter.deleteCertificate(cardNo, id);
            }

        }
    };

    public final ExchangeCardDialog getExchangeDialog() {
        return this.exchangeDialog;
    }

    public final void setExchangeDialog(ExchangeCardDialog dialog) {
        this.exchangeDialog = dialog;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initUiAndListener has created
     * the adapter.
     */
    @NotNull
    public final CertificateCenterAdapter getAdapter() {
        CertificateCenterAdapter certificateAdapter = this.adapter;
        if (certificateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCertificatenCenterAdapter");
        }
        return certificateAdapter;
    }

    /**
     * RxPermissions emits a single Boolean for the whole request, and it is true only when every
     * listed permission is granted. Arrays.copyOf passes a copy of the field's array.
     */
    public final void openScanner() {
        RxPermissions rxPermissions = new RxPermissions(this);
        String[] requested = this.permissions;
        rxPermissions.request((String[]) Arrays.copyOf(requested, requested.length)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                this.handlePermissionResult(granted);
            }

            public final void handlePermissionResult(boolean granted) {
                // If permission is denied, nothing happens. If it is granted, the capture screen
                // starts with request code 291, which onActivityResult matches.
                if (granted) {
                    Intent intent = new Intent(CertificateMyActivity.this, CaptureActivity.class);
                    CertificateMyActivity.this.startActivityForResult(intent, 291);
                }

            }

        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_certificate_center;
    }

    @Override
    public void initUiAndListener() {
        Intrinsics.checkNotNull(this.presenter);
        // The view is attached before any list setup, so presenter callbacks can reach this
        // activity.
        this.presenter.attachView(this);

        // RecyclerView
        LinearLayoutManager recyclerViewManager = new LinearLayoutManager(this);
        recyclerViewManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The view is looked up through the cache; the second lookup of R.id.rv further down
        // returns this same instance.
        SwipeRecyclerView rv = (SwipeRecyclerView) this._$_findCachedViewById(R.id.rv);
        Intrinsics.checkNotNull(rv);
        rv.setLayoutManager(recyclerViewManager);
        // The adapter is created here with an empty click listener, and it is attached to the list
        // only after the decoration and swipe menu are set up.
        this.adapter = new CertificateCenterAdapter(this, new CertificateCenterAdapter.OnItemClickListener() {
        });

        TextView tv_exchanage = (TextView) _$_findCachedViewById(R.id.tv_exchanage);
        tv_exchanage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both buttons act the same way. A logged-in user sees the shared dialog, which is
                // created with an empty card number if it does not exist yet. Anyone else is sent
                // to LoginActivity.
                if (isLoggedIn()) {
                    if (getExchangeDialog() == null) {
                        setExchangeDialog(new ExchangeCardDialog(CertificateMyActivity.this, ""));
                    }
                    Dialog dialog = getExchangeDialog();
                    Intrinsics.checkNotNull(dialog);
                    dialog.show();
                } else {
                    startActivity(new Intent(CertificateMyActivity.this, LoginActivity.class));
                }

            }
        });

        TextView tb_bind = (TextView) _$_findCachedViewById(R.id.tb_bind);
        tb_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (isLoggedIn()) {
                    if (getExchangeDialog() == null) {
                        setExchangeDialog(new ExchangeCardDialog(CertificateMyActivity.this, ""));
                    }
                    Dialog dialog = getExchangeDialog();
                    Intrinsics.checkNotNull(dialog);
                    dialog.show();
                } else {
                    startActivity(new Intent(CertificateMyActivity.this, LoginActivity.class));
                }

            }
        });


        // The item spacing comes from a dimension resource, in pixels.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_cycleview_certificate);

        // 设置item分割线。
        rv.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        // 设置监听器。
        rv.setSwipeMenuCreator(swipeMenuCreator);
        // The swipe menu creator and its click listener are installed before the adapter is set.
        rv.setOnItemMenuClickListener(menuClickListener);


        // 设置Adapter
        SwipeRecyclerView recyclerView = (SwipeRecyclerView) this._$_findCachedViewById(R.id.rv);
        Intrinsics.checkNotNull(recyclerView);
        CertificateCenterAdapter certificateAdapter = this.adapter;
        if (certificateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCertificatenCenterAdapter");
        }
        recyclerView.setAdapter(certificateAdapter);


        // A non-empty "barCode" extra opens the dialog at once, prefilled with that code.
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("barCode"))) {
            if (this.exchangeDialog == null) {
                this.exchangeDialog = new ExchangeCardDialog(this, this.getIntent().getStringExtra("barCode"));
            }

            Dialog dialog = this.exchangeDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.show();
        }

    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl
                .builder()
                .applicationComponent(this.getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .injectCertificateMyActivity(this);
    }

    @Override
    public void onClear() {
        // The presenter calls onClear and onFinish to show and hide the progress dialog.
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    /**
     * With data, the adapter is filled, the list is shown and ll_empty is hidden. With an empty
     * list, the list is hidden and ll_empty is shown, while the adapter keeps its previous
     * entries.
     */
    @Override
    public void showCertificates(@NotNull List<CertificateMyBean.DataEntity> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (!data.isEmpty()) {
            CertificateCenterAdapter certificateAdapter = this.adapter;
            if (certificateAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCertificatenCenterAdapter");
            }

            certificateAdapter.setDataEntities(data);
            SwipeRecyclerView rv = (SwipeRecyclerView) _$_findCachedViewById(R.id.rv);
            Intrinsics.checkNotNullExpressionValue(rv, "rv");
            rv.setVisibility(View.VISIBLE);
            LinearLayoutCompat llEmpty = (LinearLayoutCompat) _$_findCachedViewById(R.id.ll_empty);
            Intrinsics.checkNotNullExpressionValue(llEmpty, "ll_empty");
            llEmpty.setVisibility(View.GONE);
        } else {
            SwipeRecyclerView rv = (SwipeRecyclerView) _$_findCachedViewById(R.id.rv);
            Intrinsics.checkNotNullExpressionValue(rv, "rv");
            rv.setVisibility(View.GONE);
            LinearLayoutCompat llEmpty = (LinearLayoutCompat) _$_findCachedViewById(R.id.ll_empty);
            Intrinsics.checkNotNullExpressionValue(llEmpty, "ll_empty");
            llEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showMessage(@Nullable String message) {
        // A null message throws here. Otherwise the toast is shown and the dialog's card field is
        // blanked, so the next entry starts empty.
        Intrinsics.checkNotNull(message);
        this.showToast(message);
        if (this.exchangeDialog != null) {
            ExchangeCardDialog dialog = this.exchangeDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.setCardNumber("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intrinsics.checkNotNull(this.presenter);
        // The presenter is detached after super.onDestroy has run.
        this.presenter.detachView();

    }

    @Override
    public void clearCertificates() {
        CertificateCenterAdapter certificateAdapter = this.adapter;
        if (certificateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCertificatenCenterAdapter");
        }

        // Empties the adapter's entries; the caller is the presenter, through CertificateView.
        certificateAdapter.clearData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Intrinsics.checkNotNull(this.presenter);
        // Reloads each time the screen comes to the foreground, for example when the user returns
        // from login or from the scanner.
        this.presenter.loadCertificates();

    }

    @Override
    public void onRefresh() {
        Intrinsics.checkNotNull(this.presenter);
        this.presenter.loadCertificates();

        // A refresh also blanks any card number left in the dialog.
        if (this.exchangeDialog != null) {
            ExchangeCardDialog dialog = this.exchangeDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.setCardNumber("");
        }

    }

    public final boolean isLoggedIn() {
        // Reads the stored login flag; a null flag throws, and any other value is unboxed to a
        // boolean.
        Boolean loginFlag = UserUtils.getLoginFlag(this);
        Intrinsics.checkNotNullExpressionValue(loginFlag, "SharedPreferencesUtil.getLoginFlag(this)");
        return loginFlag;
    }

    /**
     * The first lookup of an id calls findViewById and stores the result. Because get also returns
     * null for a stored null, an id that was not found is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View) this._$_findViewCache.get(id);
        if (cachedView == null) {
            cachedView = this.findViewById(id);
            this._$_findViewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Forwards the given card text to presenter.rechargeByCard; a null argument throws before the
     * presenter is reached.
     */
    public final void queryCard(@NotNull String trim) {
        Intrinsics.checkNotNullParameter(trim, "trim");
        Intrinsics.checkNotNull(this.presenter);
        this.presenter.rechargeByCard(trim);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code that openScanner uses to start CaptureActivity.
        if (requestCode == 291) {
            // A cancelled scan changes nothing, and a scan result is dropped
            // unless the dialog is currently showing.
            if (resultCode == RESULT_OK) {
                Intrinsics.checkNotNull(data);
                // The scanned text is read from the "codedContent" extra, and it is null if that
                // extra is missing.
                String codedContent = data.getStringExtra("codedContent");
                if (this.exchangeDialog != null) {
                    ExchangeCardDialog dialog = this.exchangeDialog;
                    Intrinsics.checkNotNull(dialog);
                    if (dialog.isShowing()) {
                        ExchangeCardDialog showingDialog = this.exchangeDialog;
                        Intrinsics.checkNotNull(showingDialog);
                        showingDialog.setCardNumber(codedContent);
                    }
                }
            }

        }
    }
}
