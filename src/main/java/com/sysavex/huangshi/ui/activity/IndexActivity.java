/*
 * Runs the app's main screen: a three-page pager whose fragments, tab icons and label colours come
 * from MainTabPresenter through the HomeView callbacks, plus an update dialog driven by
 * UpdateApkPresenter. initUiAndListener wires everything up: it attaches both presenters,
 * registers for EventBus events and for the push "notification received" broadcast, starts the
 * text-to-speech controller, creates a main-thread Handler and warns when GPS is off. When a
 * destination lot arrives, showAbduction either shows a plain navigation dialog or asks the
 * presenter for a free-space recommendation, which locationMessage turns into one of two dialogs
 * plus a spoken prompt. When speech finishes, speak's callback starts the dialog countdown; for a
 * recommendation it also starts voice recognition, whose answer comes back through handler into
 * handleSpeechResult.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.SampleApplication;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.bean.EventBean;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.bean.ShowDialogCallBack;
import com.sysavex.huangshi.bean.UpdateApkResponse;
import com.sysavex.huangshi.bean.UserPersoGetCouponAndOpenBean;
import com.sysavex.huangshi.broadcast.JPushReceiver;
import com.sysavex.huangshi.ui.dialog.DialogAbduction;
import com.sysavex.huangshi.ui.dialog.DialogActivityForIndexBanner;
import com.sysavex.huangshi.ui.dialog.DialogActivityLogin;
import com.sysavex.huangshi.ui.dialog.DialogActivityNoLogin;
import com.sysavex.huangshi.ui.dialog.DialogNoAbduction;
import com.sysavex.huangshi.ui.dialog.DialogUpdate;
import com.sysavex.huangshi.ui.navi.TTSController;
import com.sysavex.huangshi.ui.view.NoScrollViewPager;

import app.adapter.MainFragmentPagerAdapter;

import app.view.HomeView;
import app.view.UpdateApkView;

import app.presenter.MainTabPresenter;
import app.presenter.UpdateApkPresenter;

import app.util3.BitmapUtils;
import app.util.VibratorUtil;
import app.util.Logger;
import app.util.UserUtils;
import app.util.StatusBarUtils;

import app.module.ActivityModule;

import app.route.RecognizerParams;
import app.route.SpeechAnswerForwarder;
import app.route.SpeechAnswerRecognizer;
import app.route.GrammarConfig;
import app.route.SpeechAnswerListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter views, the dialog callback and the push receiver's callback; the
 * presenters and the receiver drive the screen by calling the overrides below.
 */
public class IndexActivity extends BaseActivity implements HomeView,ViewPager.OnPageChangeListener,UpdateApkView,ShowDialogCallBack,JPushReceiver.NotificationCallback {

    /**
     * Page index 0, 1 and 2 matches the first, find and last tab buttons and the value held in
     * currentTab.
     */
    @BindView(R.id.mPager)
    public NoScrollViewPager mPager;
    @BindView(R.id.rl_first)
    public LinearLayout mRlFirst;
    @BindView(R.id.img_first)
    public ImageView mImgFirst;
    @BindView(R.id.tv_first)
    public TextView mTvFirst;
    @BindView(R.id.rl_find)
    public LinearLayout mRlFind;
    @BindView(R.id.img_find)
    public ImageView mImgFind;
    @BindView(R.id.tv_find)
    public TextView mTvFind;
    @BindView(R.id.rl_last)
    public LinearLayout mRlLast;
    @BindView(R.id.img_last)
    public ImageView mImgLast;
    @BindView(R.id.tv_last)
    public TextView mTvLast;

    @Inject
    public MainTabPresenter presenter;
    @Inject
    public UpdateApkPresenter updateApkPresenter;
    @Inject
    public MainFragmentPagerAdapter pagerAdapter;

    /**
     * Selected page index (0 to 2); onClick, onPageSelected and the "nearBy" event update it, and
     * it is passed to presenter.selectTab to restyle the tabs.
     */
    public int currentTab = 0;
    public String nearByTag = "FrgNearByIndex";
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0
     * guarantees the first press only shows the toast.
     */
    public long exitTime = 0;
    public JPushReceiver jPushReceiver;
    public TTSController ttsController;
    public Handler handler;

    /**
     * The three speech fields are created together in initRouter and nulled together in
     * handleSpeechResult once an answer is handled.
     */
    public SpeechAnswerListener mAnswerListener;
    public RecognizerParams recognizerParams;
    public SpeechAnswerRecognizer mAnswerRecognizer;
    /**
     * Destination lot from the latest accepted showAbduction call; it starts as an empty PotInfo
     * so speak's completion callback can read its type without a null check.
     */
    public PotInfo potInfo = new PotInfo();
    public DialogAbduction dialogAbduction;
    public DialogNoAbduction dialogNoAbduction;
    /**
     * Recommendation returned for the current destination, kept so locationMessage and
     * DialogAbduction use the same data.
     */
    public FreeParkingSpace.DataBean freeSpace;

    /**
     * User position from the latest accepted showAbduction call; the constructor value is only
     * held until that first call replaces it.
     */
    public LatLng latLng = new LatLng(30,120);
    /**
     * Both activity dialogs are kept so showCouponOpen can skip creating a new one while the
     * previous one is still showing.
     */
    public DialogActivityLogin dialogActivityLogin;
    public DialogActivityNoLogin dialogActivityNoLogin;


    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build().injectIndexActivity(this);
    }

    @Override
    public void onReset() {
        dismissSpotDialog();
    }

    /**
     * Re-applies the tab styling for the current page without asking to move to the user's
     * location.
     */
    @Override
    public void onRequestStart() {
        presenter.selectTab(currentTab, false);
    }

    @Override
    public void onClear() {
        showSpotDialog();
    }

    /**
     * Hands the fragments to the adapter first, then moves to currentTab and restyles the tabs, so
     * a tab chosen before the fragments arrived is restored.
     */
    @Override
    public void showFragments(List<Fragment> fragments) {
        pagerAdapter.setFragments(fragments);
        mPager.setCurrentItem(currentTab);
        presenter.selectTab(currentTab,false);
    }

    /**
     * The arguments are colour ints for the first, find and last labels, in that order.
     */
    @Override
    public void showNumbers(int one, int two, int three) {
        mTvFirst.setTextColor(one);
        mTvFind.setTextColor(two);
        mTvLast.setTextColor(three);
    }

    /**
     * The arguments are drawable resource ids for the first, find and last icons, in that order.
     */
    @Override
    public void showBanner(int one, int two, int three) {
        mImgFirst.setImageResource(one);
        mImgFind.setImageResource(two);
        mImgLast.setImageResource(three);
    }

    /**
     * Jumps without animation; currentTab is set first so it is correct even when the pager is
     * already on that page and onPageSelected does not fire.
     */
    @OnClick({R.id.rl_first, R.id.rl_find, R.id.rl_last})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_first) {
            currentTab = 0;
            mPager.setCurrentItem(0, false);
        } else if (i == R.id.rl_find) {
            currentTab = 1;
            mPager.setCurrentItem(1, false);
        } else if (i == R.id.rl_last) {
            currentTab = 2;
            mPager.setCurrentItem(2, false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_index_new;
    }

    @SuppressLint("NewApi")
    @Override
    public void initUiAndListener() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        // Both presenters are attached before any of their methods below are called.
        presenter.attachView(this);
        updateApkPresenter.attachView(this);
        new UserUtils(this);
        presenter.initIcons();
        mPager.setAdapter(pagerAdapter);
        mPager.setPageMargin(50);
        // A limit of 3 keeps the pages on either side of the current one alive, so with three
        // pages none is destroyed while switching tabs.
        mPager.setOffscreenPageLimit(3);
        mPager.addOnPageChangeListener(this);
        presenter.initFragments(this);
        updateApkPresenter.checkUpdate();
        // Registration enables onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        UserUtils.isLogin(this);

        //初始化语音
        ttsController = TTSController.getInstance(this);
        // The init callback only builds log strings; a failed init does not stop setup.
        ttsController.init(code ->{
            new StringBuilder().append("InitListener init() code = ").append(code);
            if(code != ErrorCode.SUCCESS) {
                new StringBuilder().append("ttsManager初始化失败,错误码：").append(code);
            }
        });
        // This handler is created on the main thread, so speech results are handled on the UI
        // thread. SpeechAnswerForwarder delivers them here.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                handleSpeechResult(msg);
            }
        };
        //注册JPush广播
        jPushReceiver = new JPushReceiver();
        // The filter matches only the notification-received action, and the callback routes those
        // broadcasts back to this activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        registerReceiver(jPushReceiver,filter);
        jPushReceiver.setNotificationCallback(this);

        Intent intent = getIntent();
        // The launch intent may come from a push notification; later ones arrive through
        // onNewIntent.
        handleIntent(intent);
        //判断是否打开了GPS
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only a warning: setup continues either way, the "取消" button does nothing, and the other
        // button opens the system location settings.
        if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("发现暂未开启GPS定位，请到设置中打开GPS来提高定位精度!")
                        .setPositiveButton("取消", (dialog1, which) ->{})
                        .setNegativeButton("前往设置", (dialog12, which) -> openGpsSettings())
                        .create();
                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        presenter.loadJumpTypes();
    }

    // Handles the spoken answer to the recommended parking lot question
    public void handleSpeechResult(Message msg) {
        // Only messages with arg2 equal to 1 count as an answer; any other message leaves the
        // recognizer and its fields in place.
        if(msg.arg2==1) {
            String result = msg.obj.toString();
            // "是", "确定", "好的" and "好" must match exactly, while any text containing "确认" also
            // counts; for example "确认切换" accepts, but "是的" matches neither branch and changes
            // nothing in the dialog.
            if ("是".equals(result)||"确定".equals(result)||"好的".equals(result)||"好".equals(result)||result.contains("确认")) {
                dialogAbduction.navigateToFreeSpace();
                Logger.log("推荐------------------");
            } else if ("否".equals(result)||result.contains("取消")||"不要".equals(result)||"不用".equals(result)) {
                dialogAbduction.navigateToPot();
                Logger.log("不推荐+++++++++++++++");
            }
            // The recognizer is released and all three speech fields are cleared after any answer,
            // even an unrecognised one, so the next recommendation builds a fresh recognizer in
            // initRouter.
            if(mAnswerRecognizer!=null){
                mAnswerRecognizer.release();
            }
            mAnswerRecognizer =null;
            mAnswerListener = null;
            recognizerParams = null;
        }
    }

    /**
     * Only intents with the "frompush" extra set and only logged-in users trigger the jump;
     * MessageActivity opens 500 ms later on a new Handler.
     */
    public final void handleIntent(Intent intent) {
        if(intent.getBooleanExtra("frompush",false)){
            if(isLoggedIn()){
                new Handler().postDelayed(this::getMessage,500);
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

    }

    private void getMessage(){
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
    }

    @Override
    public void showUpdate(UpdateApkResponse.DataBean data) {
        // The dialog is not cancelable, so its buttons are the only way out.
        DialogUpdate dialogUpdate = new DialogUpdate(this);
        dialogUpdate.setCancelable(false);
        dialogUpdate.show();
        TextView tvRemark = (TextView) dialogUpdate.findViewById(R.id.tv_remark);
        Button cancel = (Button) dialogUpdate.findViewById(R.id.btn_cancel);
        Button confirm = (Button) dialogUpdate.findViewById(R.id.btn_confirm);
        // Literal backslash-n sequences in the remark become real line breaks, so the text a\nb
        // shows as two lines.
        tvRemark.setText(data.getRemark().replace("\\n", "\n") + "");
        // A downType of 1 hides the cancel button, and confirm then opens the download link
        // without dismissing, which leaves the dialog up.
        if(data.getDownType()==1){
            cancel.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(v -> dismissUpdate(dialogUpdate, v));
        confirm.setOnClickListener(v -> { openUpdateUrl(data, v); if (data.getDownType() != 1) dismissUpdate(dialogUpdate, v); });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        updateApkPresenter.detachView();
        EventBus.getDefault().unregister(this);
        ttsController.stopSpeaking();
        // A recognizer still waiting for an answer is released here; handleSpeechResult does this
        // in the normal case.
        if(mAnswerRecognizer!=null){
            mAnswerRecognizer.release();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped.
        try {
            unregisterReceiver(jPushReceiver);
        } catch (Exception e) {
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean bean) {
        // Event names match ignoring case; "nearBy" jumps to page 1 without animation and sets
        // currentTab directly.
        if ("nearBy".equalsIgnoreCase(bean.getEvent())) {
            currentTab=1;
            mPager.setCurrentItem(1,false);
        }else if("setAlias".equalsIgnoreCase(bean.getEvent())){
            presenter.generateAlias();
        } else if("chargeOk".equalsIgnoreCase(bean.getEvent())){
            // "chargeOk" scrolls to page 1 with animation and leaves currentTab to onPageSelected.
            try {
                mPager.setCurrentItem(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit: a press at 10000 ms shows the toast, and one at
        // 11500 ms (a gap of 1500) finishes. A press at 12500 ms instead would show the toast
        // again and reset exitTime.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            if((System.currentTimeMillis()-exitTime)>2000){
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }else{
                // The application-wide running flag is cleared before finishing.
                SampleApplication.getInstance().running=false;
                finish();
            }
            // Returning true consumes every back press, so the default back handling never closes
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Requests each location and phone-state permission whenever the pager reports scrolling,
        // and passes each result to onPermissionResult.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(locationPermissions)
                .subscribe(permission -> onPermissionResult(permission));
    }
    /**
     * One-shot flag: onPageSelected passes it to the next selectTab call and then resets it to
     * false.
     */
    public boolean locateToUserLocation = false;
    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        presenter.selectTab(currentTab,locateToUserLocation);
        locateToUserLocation = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPause() {
        try {
            ttsController.stopSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Each denied result where no rationale should be shown gets a dialog, whose "立马开启"
            // button leads to requestLocationPermission. showAbduction uses this code with the
            // single fine-location permission, so there is at most one dialog.
            case REQUEST_CODE_LOCATION_PERMISSIONS_CUSTOM_LOCATION:
                //权限申请未通过
                for (int grant :grantResults){
                    if(grant== PackageManager.PERMISSION_DENIED){
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_FINE_LOCATION)) {
                            AlertDialog dialog = new AlertDialog.Builder(this)
                                    .setTitle("提示")
                                    .setMessage("该功能需要获取您手机的定位权限，请先授权开启定位权限！")
                                    .setPositiveButton("立马开启", (dialog1, which) -> requestLocationPermission(dialog1, which))
                                    .setNegativeButton("取消", (dialog12, which) -> {})
                                    .show();
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onResume() {
        // Any speech still playing stops, and coupon info reloads for the current user, so
        // showCouponOpen can run after every resume.
        super.onResume();
        try {
            ttsController.stopSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String userId = UserUtils.getUserId(this);
        presenter.loadCouponDetail(userId);
    }

    @Override
    public void showAbduction(LatLng latLng, PotInfo potInfo) {
        // On API levels above 22 without fine location, it asks for the permission and returns
        // without storing latLng or potInfo, so the caller must supply the lot again later.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED&& Build.VERSION.SDK_INT>22) {
            requestPermissions(fineLocationPermission,
                    REQUEST_CODE_LOCATION_PERMISSIONS_CUSTOM_LOCATION);
            return;
        }
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off it only warns, and the new position and lot are dropped.
        if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("发现暂未开启GPS定位，请到设置中打开GPS来提高定位精度!")
                        .setPositiveButton("取消", (dialog1, which) -> {})
                        .setNegativeButton("前往设置", (dialog12, id) -> openGpsSettings())
                        .create();
                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            this.potInfo = potInfo;
            this.latLng = latLng;
            // Type "3" lots get the plain dialog right away and no recommendation query.
            if("3".equals(potInfo.getType())){
                dialogNoAbduction = new DialogNoAbduction(this,this.latLng.latitude,this.latLng.longitude,this.potInfo);
                // On dismissal, speech stops and auto-navigation is turned on only if the user has
                // not already navigated.
                dialogNoAbduction.setOnDismissListener(dialog -> {
                    ttsController.stopSpeaking();
                    if(dialogNoAbduction.getNavigated()) {
                        dialogNoAbduction.setAutoNavigate(false);
                    }else {
                        dialogNoAbduction.setAutoNavigate(true);
                    }
                });
                dialogNoAbduction.show();
                // The distance string is in metres: up to 1000 it is spoken as metres, otherwise
                // divided by 1000 and formatted to two decimals, so "2350" becomes 2.35
                // kilometres. Both go through BitmapUtils.trimZeros, and this branch speaks
                // getTotal.
                if(Double.parseDouble(potInfo.getDistance())<=1000){
                    speak("您的目的地停车场"+potInfo.getPotName()+"距您"+ BitmapUtils.trimZeros(potInfo.getDistance())+"米，剩余车位数"+ potInfo.getTotal()+",祝您停车愉快",false);
                }else{
                    DecimalFormat df=new DecimalFormat("0.00");
                    double distanceMeters = Double.parseDouble(potInfo.getDistance());
                    speak("您的目的地停车场"+potInfo.getPotName()+"距您"+BitmapUtils.trimZeros(df.format(distanceMeters/1000))+"公里，剩余车位数"+ potInfo.getTotal()+",祝您停车愉快",false);
                }

            }else{
                // Coordinates and distance are passed as strings, longitude before latitude.
                presenter.queryFreeSpace(this.potInfo.getPotCode(), this.potInfo.getPotName(), "" + this.latLng.longitude, "" + this.latLng.latitude, this.potInfo.getDistance());
            }
        }
    }

    @Override
    public void locationMessage(FreeParkingSpace.DataBean data) {
        this.freeSpace = data;
        String msgContent = freeSpace.getMsgContent();
        // When the recommended park code equals the destination's (ignoring case) or the message
        // is empty, there is no alternative, so the plain dialog is shown as for type "3", but it
        // speaks getLeft instead of getTotal.
        if (freeSpace.getParkCode().equalsIgnoreCase(potInfo.getPotCode())
                || TextUtils.isEmpty(freeSpace.getMsgContent())) {
            dialogNoAbduction = new DialogNoAbduction(this,latLng.latitude, latLng.longitude, potInfo);
            dialogNoAbduction.setOnDismissListener(dialog -> {
                ttsController.stopSpeaking();
                if (dialogNoAbduction.getNavigated()) {
                    dialogNoAbduction.setAutoNavigate(false);
                } else {
                    dialogNoAbduction.setAutoNavigate(true);
                }
            });
            dialogNoAbduction.show();
            if (Double.parseDouble(potInfo.getDistance()) <= 1000) {
                speak("您的目的地停车场" + potInfo.getPotName() + "距您" + BitmapUtils.trimZeros(potInfo.getDistance()) + "米，剩余车位数" + potInfo.getLeft() + ",祝您停车愉快", false);
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                double distanceMeters = Double.parseDouble(potInfo.getDistance());
                speak("您的目的地停车场" + potInfo.getPotName() + "距您" + BitmapUtils.trimZeros(df.format(distanceMeters / 1000)) + "公里，剩余车位数" + potInfo.getLeft() + ",祝您停车愉快", false);
            }
        } else {
            // The yes/no question is appended to the server's message, and speaking with
            // showUsePlanText true makes speak start recognition when the prompt ends.
            String msgContent2 = "是否为您导航至推荐的停车场"+freeSpace.getParkName()+",请回答“确认”或“取消”，来为您切换导航";
            msgContent+=msgContent2;
            dialogAbduction = new DialogAbduction(this,latLng.latitude,latLng.longitude,potInfo,freeSpace);
            // Auto-navigation is turned off only when the dialog was dismissed by its timeout.
            dialogAbduction.setOnDismissListener(dialog -> {
                ttsController.stopSpeaking();
                if(dialogAbduction.isTimedOut()) {
                    dialogAbduction.setAutoNavi(false);
                }else {
                    dialogAbduction.setAutoNavi(true);
                }
            });
            dialogAbduction.show();
            speak(msgContent,true);
        }
    }

    public final void speak(String msgContent, boolean showUsePlanText) {
        // Any vibration still running is cancelled before this pattern starts, so two prompts
        // don't overlap.
        long[] pattern = {0,300,300, 500, 300, 500};   // 停止 开启 停止 开启
        VibratorUtil.cancel(this);
        VibratorUtil.vibrate(this,pattern);
        ttsController.playText(msgContent, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                if("3".equals(IndexActivity.this.potInfo.getType())){

                    dialogNoAbduction.startCountdown();
                }else{
                    // Recognition starts before the countdown so an answer can arrive while it
                    // runs; showUsePlanText false means locationMessage's plain branch, which
                    // created dialogNoAbduction.
                    if(showUsePlanText){
                        initRouter();
                        dialogAbduction.startCountdown();
                    }else{
                        dialogNoAbduction.startCountdown();
                    }
                }

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        });
    }
    /**
     * Must run before dialogAbduction starts its countdown, because the SpeechAnswerForwarder posts
     * the speech answer back to handler, which feeds handleSpeechResult. Each call replaces the
     * previous recognizer without releasing it.
     */
    public void initRouter() {
        mAnswerListener = new SpeechAnswerForwarder(handler);
        mAnswerRecognizer = new SpeechAnswerRecognizer(this, mAnswerListener);
        recognizerParams = new GrammarConfig(this);
        // The recognizer gets the shared default config, and its parameters are read from the
        // app's default shared preferences.
        mAnswerRecognizer.setRouteConfig(GrammarConfig.defaults.getConfig());
        // 使用相同的preference
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 获取语音识别参数
        HashMap<String, Object> outParamMap = recognizerParams.getParams(preferences);
        // 请求算路
        mAnswerRecognizer.requestRoute(outParamMap);
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void showNotice(String string) {
        showToast(string);
    }

    @Override
    public void showCouponOpen(UserPersoGetCouponAndOpenBean.DataBean info) {
        // Nothing happens unless isActivity is 1.
        if(info.getIsActivity()==1){
            if(info.getIsOpen()==1){
                // 已开户
                if(dialogActivityLogin==null||!dialogActivityLogin.isShowing()){
                    dialogActivityLogin = new DialogActivityLogin(this,R.style.MyDialog,info.getTdCCouponRuleDTOs());
                    dialogActivityLogin.show();
                }
            }else{
                // 未开户 开户送优惠券活动
                boolean firstShow = !new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equalsIgnoreCase(UserUtils.getActivityDialogDate(this));
                if(firstShow){
                    //弹窗
                    if(dialogActivityNoLogin==null||!dialogActivityNoLogin.isShowing()){
                        dialogActivityNoLogin = new DialogActivityNoLogin(this,R.style.MyDialog);
                        dialogActivityNoLogin.show();
                        //每天弹一次
                        UserUtils.setActivityDialogDate(this,new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    }
                }
            }
        }
    }

    @Override
    public void showActivities(ArrayList<ActivityListByJumpType.DataBean> activities) {
        // Each call creates and shows a new banner dialog with this activity as its callback.
        DialogActivityForIndexBanner dialogIndexActivities = new DialogActivityForIndexBanner(this,this,activities);
        dialogIndexActivities.show();

    }

    public boolean isLoggedIn() {
        return UserUtils.isLogin(this);
    }

    public static void dismissUpdate(DialogUpdate dialogUpdate, View view) {
        dialogUpdate.dismiss();
    }

    private void openUpdateUrl(UpdateApkResponse.DataBean data, View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The update link opens through ACTION_VIEW, handled by whatever app the system picks for
        // that URI.
        Uri content_url = Uri.parse(data.getAppUrl());
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onLocationRefresh() {
        // A location refresh request from the callback interface is handed to the presenter to
        // open the nearby map.
        presenter.openNearbyMap();
    }
    private void requestLocationPermission(DialogInterface dialog, int which) {
        // If no rationale should be shown, asking again would not show the system prompt, so the
        // app settings page opens; otherwise it asks again through request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(IndexActivity.this,Manifest.permission.ACCESS_FINE_LOCATION)) {
            BitmapUtils.openAppSettings(IndexActivity.this);
        } else {
            request();
        }
    }

    private void openGpsSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
    public static void onPermissionResult(Permission permission) throws Throwable{
        permission.name.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.name.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.name.equalsIgnoreCase(Manifest.permission.READ_CALENDAR);
    }

    @Override
    public void onAnchorChange() {

    }

    /**
     * Used by onPageScrolled and request; fineLocationPermission alone is used by showAbduction.
     */
    public String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    public String[] fineLocationPermission = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Links the request in showAbduction to the case handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSIONS_CUSTOM_LOCATION = 4661;

    @SuppressLint("CheckResult")
    private void request() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(locationPermissions);
    }
}
