/*
 * Shows roadside and enclosed parking lists in two tabs around a destination and a user position
 * taken from the launching intent, then guides the driver to a chosen lot with dialogs, vibration
 * and spoken prompts. showAbduction checks location permission and GPS, stores the chosen lot in
 * parkInfo, and then either shows the no-abduction dialog directly for type "3" lots or asks the
 * presenter for a free space. locationMessage decides between the no-abduction dialog and a
 * recommendation dialog. speakGuidance starts a dialog's countdown when speech finishes. For a
 * recommendation it also starts a speech recognizer, whose replies come back through
 * messageHandler to onRecommendReply, which navigates and tears the recognizer down.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.bean.ShowDialogCallBack;
import com.sysavex.huangshi.ui.dialog.DialogAbduction;
import com.sysavex.huangshi.ui.dialog.DialogNoAbduction;
import com.sysavex.huangshi.ui.fragment.FrgParkListOne;
import com.sysavex.huangshi.ui.fragment.FrgParkListTwo;
import com.sysavex.huangshi.ui.navi.TTSController;
import com.sysavex.huangshi.ui.widget.CustomScrollViewPager;

import app.adapter.TabPagerAdapter;

import app.view.ParkingSpaceView;

import app.presenter.FreeParkingPresenter2;

import app.util3.BitmapUtils;
import app.util.Logger;
import app.util.VibratorUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.route.SpeechAnswerRecognizer;
import app.route.RecognizerParams;
import app.route.GrammarConfig;
import app.route.SpeechAnswerForwarder;
import app.route.SpeechAnswerListener;

public class ParkListNewActivity extends NormalActivity implements ShowDialogCallBack, ParkingSpaceView {

    /**
     * Injected in setupActivityComponent, attached in initUiAndListener and detached in onDestroy.
     */
    public FreeParkingPresenter2 presenter;

    public FrgParkListTwo listTwoFragment;
    public FrgParkListOne listOneFragment;
    public TabPagerAdapter pagerAdapter;

    @BindView(R.id.main_tab)
    public TabLayout mMainTab;
    @BindView(R.id.main_viewpager)
    public CustomScrollViewPager mMainViewpager;

    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<Fragment> pageFragments = new ArrayList<>();

    public double userLatitude; // 开始点纬度
    public double userLongitude; // 开始点经度

    /**
     * Destination coordinates from the "latitude" and "longitude" extras, 0 when an extra is
     * absent; both list fragments receive them.
     */
    public double destLatitude;
    public double destLongitude;

    /**
     * The lot currently being guided to. showAbduction replaces it, and locationMessage and the
     * speech completion callback read it to choose which dialog and text to use.
     */
    public PotInfo parkInfo = new PotInfo();
    /**
     * Placeholder position until showAbduction stores the position it is given.
     */
    public LatLng location = new LatLng(30.00, 120.00);
    public DialogAbduction dialogAbduction;
    public String nearByTag = "FrgNearByIndex";
    /**
     * Requested together through RxPermissions when the user agrees to grant location again from
     * the denial dialog.
     */
    public String[] locationPermissions = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            Manifest.permission.READ_PHONE_STATE};
    /**
     * showAbduction requests only fine location, under request code 4661, the same code
     * onRequestPermissionsResult filters on.
     */
    public String[] fineLocationPermission = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    public SpeechAnswerRecognizer answerRecognizer;// 语音应答识别
    public RecognizerParams recognizerParams;// 识别参数
    public Handler messageHandler;// 消息获取内部类
    public DialogNoAbduction dialogNoAbduction;// 无诱导dialog

    /**
     * Last recommendation passed to locationMessage.
     */
    public FreeParkingSpace.DataBean recommendedSpace;

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectParkListNewActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_park_list_new;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initUiAndListener() {
        // Attached first so the presenter has a view before any later call in this method.
        presenter.attachView(this);

        destLatitude = getIntent().getDoubleExtra("latitude", 0);
        destLongitude = getIntent().getDoubleExtra("longitude", 0);

        userLatitude = getIntent().getDoubleExtra("locLatitude", 0);
        userLongitude = getIntent().getDoubleExtra("locLongitude", 0);

        // Title indices follow pageFragments order: index 0 pairs with listOneFragment and index 1
        // with listTwoFragment.
        tabTitles.add(0, "路侧停车场");
        tabTitles.add(1, "封闭停车场");

        listOneFragment = new FrgParkListOne(userLatitude, userLongitude, destLatitude, destLongitude, this);
        listTwoFragment = new FrgParkListTwo(userLatitude, userLongitude, destLatitude, destLongitude, this);

        pageFragments.add(listOneFragment);
        pageFragments.add(listTwoFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageFragments, tabTitles);
        mMainTab.setupWithViewPager(mMainViewpager);
        // With only two pages, a limit of 1 keeps both fragments alive when switching tabs.
        mMainViewpager.setOffscreenPageLimit(1);
        mMainViewpager.setAdapter(pagerAdapter);

        // The TTS engine comes from getInstance, and init reports a result code to onTtsInit.
        ttsController = TTSController.getInstance(this);
        ttsController.init(code -> onTtsInit(code));

        // The no-argument Handler binds to the looper of the thread that runs initUiAndListener.
        // SpeechAnswerForwarder posts replies here, so onRecommendReply runs on that thread.
        messageHandler = new Handler() {// 定义一个Handler，用于处理SpeechAnswerListener发送的消息
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onRecommendReply(msg);
            }
        };
    }

    /**
     * Receives the TTS init result code; 0 is treated as success and any other value takes the
     * failure branch.
     */
    private void onTtsInit(int code) {
        new StringBuilder().append("InitListener init() code = ").append(code);
        if (code != 0) {
            new StringBuilder().append("ttsManager初始化失败,错误码：").append(code);
        }
    }

    /**
     * Handles a free-space recommendation. If the recommended park code equals the current lot's
     * code (ignoring case), or the recommendation has no message, no switch is offered: the
     * no-abduction dialog shows and the distance to parkInfo is spoken with autoNavigate false.
     * Otherwise the recommendation dialog shows, and the message plus a confirm or cancel prompt
     * is spoken with autoNavigate true.
     */
    @Override
    public void locationMessage(FreeParkingSpace.DataBean dataBean) {
        recommendedSpace = dataBean;

        String msgContent = recommendedSpace.getMsgContent();
        if (dataBean.getParkCode().equalsIgnoreCase(parkInfo.getPotCode())
                || TextUtils.isEmpty(recommendedSpace.getMsgContent())) {
            dialogNoAbduction = new DialogNoAbduction(this, userLatitude, userLongitude, parkInfo);
            dialogNoAbduction.setOnDismissListener(dialog -> onNoAbductionDialogDismissed(dialog));
            dialogNoAbduction.show();
            // getDistance is read as metres. Values up to 1000 are spoken as they are; larger
            // values are divided by 1000 and formatted to two decimals, so "1234" gives "1.23". A
            // non-numeric distance throws NumberFormatException here.
            if (Double.parseDouble(parkInfo.getDistance()) <= 1000) {
                speakGuidance("您的目的地停车场" + parkInfo.getPotName() + "距您" + BitmapUtils.trimZeros(parkInfo.getDistance()) + "米，剩余车位数" + parkInfo.getLeft() + ",祝您停车愉快", false);
            } else {
                String distance = new DecimalFormat("0.00").format(Double.parseDouble(parkInfo.getDistance()) / 1000);
                speakGuidance("您的目的地停车场" + parkInfo.getPotName() + "距您" + BitmapUtils.trimZeros(distance) + "公里，剩余车位数" + parkInfo.getLeft() + ",祝您停车愉快", false);
            }
            return;
        }

        String promptMsg = "是否为您导航至推荐的停车场" + dataBean.getParkName() + ",请回答“确认”或“取消”，来为您切换导航";
        String fullMsg = msgContent + promptMsg;
        // The dialog must exist before speakGuidance runs, because the completion callback starts
        // its countdown.
        dialogAbduction = new DialogAbduction(this, userLatitude, userLongitude, parkInfo, dataBean);
        dialogAbduction.setOnDismissListener(dialog -> onAbductionDialogDismissed(dialog));
        dialogAbduction.show();
        speakGuidance(fullMsg, true);
    }

    /**
     * Dismissal stops any ongoing speech, then sets autoNavi to the inverse of isTimedOut().
     */
    private void onAbductionDialogDismissed(DialogInterface dialog) {
        ttsController.stopSpeaking();
        if (dialogAbduction.isTimedOut()) {
            dialogAbduction.setAutoNavi(false);
        } else {
            dialogAbduction.setAutoNavi(true);
        }
    }

    /**
     * Speech stops, and autoNavigate is set to the inverse of getNavigated().
     */
    private void onNoAbductionDialogDismissed(DialogInterface dialog) {
        ttsController.stopSpeaking();
        if (dialogNoAbduction.getNavigated()) {
            dialogNoAbduction.setAutoNavigate(false);
        } else {
            dialogNoAbduction.setAutoNavigate(true);
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        // Speech is stopped and the recognizer released before super.onDestroy, while this
        // activity is still valid.
        ttsController.stopSpeaking();
        if (answerRecognizer != null) {
            answerRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4661 is the request code used by showAbduction.
        if (requestCode == 4661) {
            for (int index = 0; index < grantResults.length; index++) {
                int grantResult = grantResults[index];
                // -1 is PackageManager.PERMISSION_DENIED. When the rationale would not be shown
                // either, one dialog appears for each such denied entry. A grant does nothing
                // here, so showAbduction must be called again to continue.
                if (grantResult == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("该功能需要获取您手机的定位权限，请先授权开启定位权限！")
                            .setPositiveButton("立马开启", (dialog, which) -> requestLocationPermission(dialog, which))
                            .setNegativeButton("取消", (dialog, which) -> onCancelClick(dialog, which))
                            .show();
                }
            }
        }
    }

    /**
     * Called from the positive button. If the system will no longer show the rationale, the app
     * settings screen opens instead of a new request; otherwise all three locationPermissions are
     * requested.
     */
    private void requestLocationPermission(DialogInterface dialog, int which) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
            BitmapUtils.openAppSettings(this);
            return;
        }
        new RxPermissions(this)
                .request(locationPermissions);
    }

    public static void onDismissClick(DialogInterface dialog, int which) {
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
    }

    /**
     * Opens the system location source settings so GPS can be switched on.
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * Entry point for guiding to a lot. Each failed precondition returns early: missing fine
     * location on API 23 and above triggers a permission request, and a disabled GPS provider
     * shows a dialog. In both cases the caller has to invoke this method again.
     */
    @Override
    public void showAbduction(LatLng location, PotInfo parkInfo) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(fineLocationPermission, 4661);
            return;
        }
        LocationManager ml = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!ml.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                // Any exception from building or showing the dialog is printed, and the method
                // still returns without guiding.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("发现暂未开启GPS定位，请到设置中打开GPS来提高定位精度!")
                        .setPositiveButton("取消", (dialog, which) -> onDismissClick(dialog, which))
                        .setNegativeButton("前往设置", (dialog, which) -> openLocationSettings(dialog, which))
                        .create()
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Stored before either branch so that locationMessage and the speech completion callback
        // read this lot.
        this.parkInfo = parkInfo;
        this.location = location;
        // Type "3" lots skip the recommendation query. Their spoken text uses getTotal where
        // locationMessage uses getLeft, and their dialog is centred on the passed location rather
        // than the user position.
        if ("3".equals(parkInfo.getType())) {
            dialogNoAbduction = new DialogNoAbduction(this, this.location.latitude, this.location.longitude, this.parkInfo);
            dialogNoAbduction.setOnDismissListener(dialog -> onNoAbductionDialogDismissed(dialog));
            dialogNoAbduction.show();
            if (Double.parseDouble(this.parkInfo.getDistance()) <= 1000) {
                speakGuidance("您的目的地停车场" + this.parkInfo.getPotName() + "距您" + BitmapUtils.trimZeros(this.parkInfo.getDistance()) + "米，剩余车位数" + this.parkInfo.getTotal() + ",祝您停车愉快", false);
            } else {
                String distance = new DecimalFormat("0.00").format(Double.parseDouble(this.parkInfo.getDistance()) / 1000);
                speakGuidance("您的目的地停车场" + this.parkInfo.getPotName() + "距您" + BitmapUtils.trimZeros(distance) + "公里，剩余车位数" + this.parkInfo.getTotal() + ",祝您停车愉快", false);
            }
        } else {
            // Coordinates are sent as strings, with longitude before latitude.
            presenter.queryFreeSpace(this.parkInfo.getPotCode(), this.parkInfo.getPotName(), this.location.longitude+"", this.location.latitude+"", this.parkInfo.getDistance());
        }
    }

    public TTSController ttsController;

    /**
     * Vibrates, speaks msg and starts a countdown when speech completes. The dialog is chosen at
     * completion time: type "3" or autoNavigate false uses dialogNoAbduction, and autoNavigate
     * true first starts the recognizer and then dialogAbduction's countdown. The matching dialog
     * field must already be set when speech ends.
     */
    public final void speakGuidance(String msg, boolean autoNavigate) {
        VibratorUtil.vibrate(this);
        VibratorUtil.vibratePattern(this, new long[]{0L, 300L, 600L, 1000L});
        ttsController.playText(msg, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                if ("3".equals(parkInfo.getType())) {
                    dialogNoAbduction.startCountdown();
                } else if (autoNavigate) {
                    startNavigation();
                    dialogAbduction.startCountdown();
                } else {
                    dialogNoAbduction.startCountdown();
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        });
    }

    // 开始导航任务
    public void startNavigation() {
        // The recognizer reports recognition results through messageHandler, which delivers them to
        // onRecommendReply.
        answerListener = new SpeechAnswerForwarder(messageHandler);
        answerRecognizer = new SpeechAnswerRecognizer(this, answerListener);

        // recognizerParams is used only to read keys from preferences; the recognizer's config
        // comes from GrammarConfig.shared.
        recognizerParams = new GrammarConfig(this);
        answerRecognizer.setConfig(GrammarConfig.shared.defaultConfig());

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Keys are read from the default SharedPreferences and handed to start.
        HashMap<String, Object> keyMaps = recognizerParams.readParams(sp);// 获取各项Key值
        answerRecognizer.start(keyMaps);
    }

    /**
     * Set by startNavigation and cleared after a final reply.
     */
    public SpeechAnswerListener answerListener;

    public void onRecommendReply(Message msg) {
        // Only messages with arg2 equal to 1 carry a final reply. Any other message leaves the
        // recognizer running.
        if (msg.arg2 == 1) {
            String text = msg.obj.toString();
            // Most words must match exactly, but 确认 and 取消 match as substrings, so "确认导航"
            // confirms. Text that matches neither list navigates nowhere, yet recognition still
            // ends below.
            if ("是".equals(text) || "确定".equals(text) || "好的".equals(text) || "好".equals(text) || text.contains("确认")) {
                dialogAbduction.navigateToFreeSpace();
                Logger.log("推荐------------------");

            } else if ("否".equals(text) || text.contains("取消") || "不要".equals(text) || "不用".equals(text)) {
                dialogAbduction.navigateToPot();
                Logger.log("不推荐+++++++++++++++");
            }
            // The recognizer is torn down after any final reply, so startNavigation must build a
            // new one for the next prompt.
            if (answerRecognizer != null) {
                answerRecognizer.destroy();
            }
            answerRecognizer = null;
            answerListener = null;
            recognizerParams = null;
        }
    }
}
