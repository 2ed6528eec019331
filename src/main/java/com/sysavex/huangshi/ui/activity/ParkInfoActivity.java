/*
 * Shows the details of one parking lot and guides the driver to it with voice prompts. The lot
 * comes either from an intent extra, which init renders at once, or, when isMyPark is set, from
 * the presenter, which is queried again every 5 seconds and answers through onPotInfoLoaded.
 * Tapping navigation checks location permission and GPS, then either shows a destination dialog
 * directly for type "3" lots or asks the presenter for free spaces, whose answer in
 * locationMessage picks a recommendation dialog or a destination dialog. speakAndAsk vibrates and
 * speaks a prompt, then starts that dialog's countdown, and for recommendations it also starts
 * speech recognition, whose results come back through messageHandler to handleRecognizeMessage.
 * potInfo, abductionDialog and noAbductionDialog are shared fields that these callbacks read, so
 * each must be set before the step that uses it.
 */
package com.sysavex.huangshi.ui.activity;

import android.Manifest;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.ChargeDetailModel;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.ui.dialog.DialogAbduction;
import com.sysavex.huangshi.ui.dialog.DialogNoAbduction;
import com.sysavex.huangshi.ui.dialog.MapSelectDialog;
import com.sysavex.huangshi.ui.navi.TTSController;

import app.view.ParkSearchView;

import app.presenter.ParkSearchPresenter;

import app.component.ActivityInjectorImpl;

import app.module.ActivityModule;

import image.ImageRequestOptions;

import app.util3.BitmapUtils;
import app.util.Logger;
import app.util.VibratorUtil;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import app.route.SpeechAnswerRecognizer;
import app.route.RecognizerParams;
import app.route.GrammarConfig;
import app.route.SpeechAnswerForwarder;
import app.route.SpeechAnswerListener;

/**
 * Implements ParkSearchView so the injected presenter can report loading state, lot details and
 * free-space results back to this screen.
 */
public class ParkInfoActivity extends NormalActivity implements ParkSearchView {

    @BindView(R.id.img_park) public ImageView img_park;//车场照片
    @BindView(R.id.tv_left) public TextView tv_left;//剩余车位数
    @BindView(R.id.tv_left_desc) public TextView tv_left_desc;//剩余车位描述
    @BindView(R.id.tv_park_address) public TextView tv_park_address;//车场道路
    @BindView(R.id.tv_distance) public TextView tv_distance;    //行驶公里数
    @BindView(R.id.ll_fee) public LinearLayout ll_fee;    //收费标准
    @BindView(R.id.ll_no) public LinearLayout ll_no;
    @BindView(R.id.plBusiTime) public TextView plBusiTime;
    @BindView(R.id.tv_title_right) public TextView mTvTitleRight;
    @BindView(R.id.ll_berth) public LinearLayout ll_berth;
    @BindView(R.id.img_share_flag) public ImageView img_share_flag;
    public ParkSearchPresenter parkInfoPresenter;
    public SpeechAnswerRecognizer answerRecognizer;
    public TTSController ttsController;
    public SpeechAnswerListener answerListener;
    public RecognizerParams recognizerParams;
    public DialogAbduction abductionDialog;
    public DialogNoAbduction noAbductionDialog;
    /**
     * The lot on screen; it stays null until an extra or the presenter supplies it. onNaviClick
     * and onBerthClick return early on null, but init, checkLocationAndNavigate and the speech
     * callbacks read it without a check.
     */
    public PotInfo potInfo;
    public FreeParkingSpace.DataBean parkingSpaceData;
    /**
     * The user's position, read from intent extras as 0 when absent; it goes to the presenter as
     * strings and to both dialogs as doubles.
     */
    public double locLng;
    public double locLat;
    public final static String TAG = ParkListActivity.class
            .getSimpleName();

    /**
     * Chooses the data source: false renders the "potInfo" extra, true loads by "parkCode" and
     * starts polling.
     */
    public boolean isMyPark = false;
    @Override
    public int getLayout() {
        return R.layout.activity_park_info;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .appComponent(getApplicationComponent()).activityModule(new ActivityModule(this))
                .build().injectParkInfoActivity(this);
    }

    /**
     * Only the RxPermissions re-request in requestLocationPermission asks for this wider set.
     */
    public String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * The single permission asked for before navigating; onRequestPermissionsResult therefore gets
     * one result at most for this request.
     */
    public String[] finePermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Request code that onRequestPermissionsResult matches to recognise the navigation permission
     * request.
     */
    private static final int REQ_PERM_GPS = 4661;

    @Override
    public void initUiAndListener() {
        // The view is attached before any presenter call, so the first loadPotDetail result has
        // somewhere to land.
        parkInfoPresenter.attachView(this);

        ttsController = TTSController.getInstance(this);
        ttsController.init(ParkInfoActivity::onTtsInit);

         // Created in initUiAndListener, so recognizer results forwarded through it run
         // handleRecognizeMessage on that thread's looper.
         messageHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleRecognizeMessage(msg);
            }
        };
        // This recognizer is configured but never started; initVoiceRecognizer builds a new one
        // before each start.
        answerListener = new SpeechAnswerForwarder(messageHandler);
        answerRecognizer = new SpeechAnswerRecognizer(this,answerListener);
        recognizerParams = new GrammarConfig(this);
        answerRecognizer.configure(GrammarConfig.shared.defaultConfig());
    locLat = getIntent().getDoubleExtra("locLat", 0);
    locLng = getIntent().getDoubleExtra("locLng", 0);
    isMyPark = getIntent().getBooleanExtra("isMyPark",false);
        if(!isMyPark) {
            // With isMyPark false the lot arrives ready in the extra and is drawn right away; init
            // needs it to be non-null.
            potInfo = getIntent().getParcelableExtra("potInfo");
        init();
        }else{
            LatLng latLng = new LatLng(locLat,locLng);
            // The first load passes true and every poll passes false; both send the same parkCode
            // and position, with the longitude first.
            this.parkInfoPresenter.loadPotDetail(getIntent().getStringExtra("parkCode"), String.valueOf(locLng), String.valueOf(locLat),latLng,true);
            // The runnable posts itself again after each run, so it repeats every 5000 ms until
            // onDestroy removes it; the catch keeps one failed load from ending the cycle.
            pollRunnable = new Runnable() {//定时查询车场信息
                public void run() {
                    try{
                        LatLng latLng = new LatLng(locLat,locLng);
                        parkInfoPresenter.loadPotDetail(getIntent().getStringExtra("parkCode"), String.valueOf(locLng), String.valueOf(locLat),latLng,false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    pollHandler.postDelayed(this, 5000);
                }
            };
            pollHandler.postDelayed(pollRunnable, 5000);//每5秒执行一次runnable.
        }
        // The berth click is set in code here, while the navigation click is bound through the
        // annotation.
        ll_berth.setOnClickListener(this::onBerthClick);
    }
    /**
     * Created when the activity is constructed; it holds only the poll runnable.
     */
    public final Handler pollHandler = new Handler();
    public Runnable pollRunnable;

    /**
     * 绑定控件
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // When isMyPark is false no runnable was ever posted, and pollRunnable is null here.
            pollHandler.removeCallbacks(pollRunnable); //停止轮询
            pollRunnable = null;
        }catch (Exception e){
            e.printStackTrace();
        }
        // The presenter is detached before shutdown so late load results are not sent to a
        // destroyed view.
        parkInfoPresenter.detachView();
        ttsController.stopSpeaking();
        // answerRecognizer can be null here, because handleRecognizeMessage clears it once a
        // result is handled.
        if (answerRecognizer != null) {
            answerRecognizer.release();
        }
    }

    @Override
    public void onPause() {
        try{
            // Speech is stopped on pause and again on resume, so a prompt cut off by leaving the
            // screen does not carry on when the user returns.
            ttsController.stopSpeaking();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            ttsController.stopSpeaking();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 点击导航
     */
    @OnClick(R.id.tv_navigation)
    public void onNaviClick() {
        if (potInfo == null) {
            return;
        }
        // When a map app is installed the user picks from MapSelectDialog, which gets
        // startNavigation as its callback; otherwise the in-app checks run at once.
        if(BitmapUtils.hasMapApp(this)) {
            MapSelectDialog mapSelectDialog = new MapSelectDialog(this, potInfo,()->startNavigation());
            mapSelectDialog.show();
        }else{
            startNavigation();
        }
    }
    private static void onTtsInit(int code) {
        // A code of 0 counts as success; any other code builds a failure text, but nothing is
        // output.
        new StringBuilder().append("InitListener init() code = ").append(code);
        if (code != 0) {
            new StringBuilder().append("ttsManager初始化失败,错误码：").append(code);
        }
    }
    /**
     * 点车位信息
     */
    private void onBerthClick(View v) {
        // Lots of type "3" open no berth page; the others pass their lot code as "plNo".
        if(potInfo != null && !"3".equals(potInfo.getType())) {
            Intent intent = new Intent(this, BerthInfoActivity.class);
            intent.putExtra("plNo", potInfo.getPotCode());
            startActivity(intent);
        }
    }

    /**
     * 导航之前的检查
     */
    private void startNavigation() {
        checkLocationAndNavigate();
    }
    public Handler messageHandler;
    public void handleRecognizeMessage(Message message) {
        // Only messages with arg2 == 1 are acted on. Affirmative replies such as "是" or any text
        // containing "确认" call navigateToFreeSpace, and negative ones such as "否" or any text
        // containing "取消" call navigateToPot. Every such message then releases the recognizer,
        // even a reply that matches neither list, so a single answer ends listening.
        // abductionDialog is always set in locationMessage before recognition starts.
        if(message.arg2 == 1){
                String result = message.obj.toString();
            if("是".equals(result)||"确定".equals(result)||"好的".equals(result)||"好".equals(result)||result.contains("确认")){
                abductionDialog.navigateToFreeSpace();
                Logger.log("推荐------------------");
            }else if("否".equals(result)||result.contains("取消")||"不要".equals(result)||"不用".equals(result)){
                abductionDialog.navigateToPot();
                Logger.log("不推荐+++++++++++++++");
            }
            if(answerRecognizer!=null) {
                answerRecognizer.release();
            }
            answerRecognizer = null;
            answerListener = null;
            recognizerParams=null;
        }
    }
    /**
     * 检查定位权限与GPS开关状态
     */
    public final void checkLocationAndNavigate() {
        // On API 22 and below no runtime request is made and the flow goes on to the GPS check. On
        // 23 and above it asks and returns, so the user has to tap navigation again after
        // granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                requestPermissions(finePermissions, REQ_PERM_GPS);
                return;
            }
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the dialog's positive button "取消" does nothing and its
        // negative button "前往设置" opens the settings; navigation does not go on in either case.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            try {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("发现暂未开启GPS定位，请到设置中打开GPS来提高定位精度!")
                        .setPositiveButton("取消", ParkInfoActivity::ignoreDialogClick)
                        .setNegativeButton("前往设置", this::openLocationSettings)
                        .create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Type "3" lots skip the free-space lookup and go straight to the destination dialog,
        // speaking the total spaces, since no remaining count is shown for them.
        if ("3".equals(potInfo.getType())) {
            noAbductionDialog = new DialogNoAbduction(this, locLat, locLng, potInfo);
            noAbductionDialog.setOnDismissListener(dialog -> onNoAbductionReDismiss(dialog));
            noAbductionDialog.show();
            // The distance string is read as metres: up to 1000 it is spoken in metres, beyond
            // that in kilometres with two decimals, e.g. "1500" → 1.5 → "1.50" before trimZeros. A
            // string that is not a number throws NumberFormatException.
            if(Double.parseDouble(potInfo.getDistance())<=1000) {
                speakAndAsk("您的目的地停车场" + potInfo.getPotName() + "距您" +  BitmapUtils.trimZeros(potInfo.getDistance()) + "米，剩余车位数" + potInfo.getTotal() + ",祝您停车愉快", false);
            }else{
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String num = df.format(Double.parseDouble(potInfo.getDistance())/1000);//返回的是String类型
                speakAndAsk("您的目的地停车场" + potInfo.getPotName() + "距您" +BitmapUtils.trimZeros(num)+ "公里，剩余车位数" + potInfo.getTotal() + ",祝您停车愉快", false);
            }
        } else {
            //通过停车场code查询空位信息
            parkInfoPresenter.searchParkingSpaces(potInfo.getPotCode(), potInfo.getPotName(),"" + locLng, "" + locLat,potInfo.getDistance());
        }
    }

    /**
     * Positive-button handler for the GPS prompt; it does nothing, and the dialog just closes.
     */
    private static void ignoreDialogClick(DialogInterface dialogInterface, int which) {
    }

    /**
     * 请求前往设置打开定位
     */
    private void openLocationSettings(DialogInterface dialogInterface, int which) {
        // Opens the system location settings; nothing retries navigation when the user comes back.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * 弹出提示框前 播音，可识别，启动对话框倒计时
     */
    public final void speakAndAsk(String speakText, boolean needRecognise) {
        // Any earlier pattern is cancelled first so that two vibrations do not overlap.
        VibratorUtil.cancel(this);
        VibratorUtil.vibrate(this, new long[]{0, 300, 600, 1000});
        ttsController.playText(speakText, new SynthesizerListener() {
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
                // Runs when speech completes, including with an error. Type "3" lots and prompts
                // that need no answer start the destination dialog's countdown; prompts that need
                // an answer start recognition and then the recommendation countdown. Each caller
                // creates the matching dialog before calling speakAndAsk, so it is set by this
                // point.
                if ("3".equals(potInfo.getType())) {
                    noAbductionDialog.startCountdown();
                } else {
                    if (needRecognise) {
                        //开启语音识别
                        initVoiceRecognizer();
                        abductionDialog.startCountdown();//开始计时
                    } else {
                        noAbductionDialog.startCountdown();
                    }
                }
            }
            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }
    public void initVoiceRecognizer(){
        // A fresh recognizer is built each time, because handleRecognizeMessage releases the
        // previous one and sets it to null.
        answerListener = new SpeechAnswerForwarder(messageHandler);
        answerRecognizer = new SpeechAnswerRecognizer(this,answerListener);
        recognizerParams = new GrammarConfig(this);
        answerRecognizer.configure(GrammarConfig.shared.defaultConfig());
        // The recognizer parameters come from the default shared preferences through
        // recognizerParams.getParams.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        HashMap<String, Object> params = recognizerParams.getParams(sharedPreferences);
        answerRecognizer.start(params);

    }
    /**
     * 没有定位权限，去应用设置页面看看是否已经禁止了权限
     */
    private void requestLocationPermission(DialogInterface dialogInterface, int which) {
        // When no rationale should be shown, the user can only grant the permission in app
        // settings, so those open; otherwise the three permissions are requested again and the
        // result is not observed.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            BitmapUtils.openAppSettings(this);
        } else {
            new com.tbruyelle.rxpermissions3.RxPermissions(this)
                    .request(locationPermissions);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERM_GPS:
                // For each denied result with no rationale to show, the prompt offers "立马开启",
                // which leads to requestLocationPermission.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("该功能需要获取您手机的定位权限，请先授权开启定位权限！")
                                .setPositiveButton("立马开启", this::requestLocationPermission)
                                .setNegativeButton("取消", ParkInfoActivity::ignoreDialogCancel)
                                .show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Negative-button handler for the permission prompt; it does nothing, and the dialog just
     * closes.
     */
    private static void ignoreDialogCancel(DialogInterface dialogInterface, int which) {
    }

    /**
     * 停车详情相关回调
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }


    /**
     * 车场详情加载完成后展示
     *
     * @param potInfo
     */
    @Override
    public void onPotInfoLoaded(PotInfo potInfo) {
        // On every poll the field is replaced and the whole screen is drawn again from the new
        // data.
        this.potInfo = potInfo;
        init();
    }

    /**
     * 收到反馈信息，进行初始化显示
     */
    public final void init(){
        // The font is loaded from assets again on each call, polls included.
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/BebasNeue.ttf");
        tv_left.setTypeface(type);
        mTvTitleRight.setText(potInfo.getPotName());
        Glide.with(this)
                .load(potInfo.getPlPicturePath())
                .apply(new ImageRequestOptions().override(800, 360).placeholder(R.mipmap.icon_back_park_info_pic_new))
                .into(img_park);
        // The badge shows when the unrented count is above 0; a value that is not an integer
        // throws NumberFormatException.
        if(Integer.parseInt(potInfo.getUnRentSize())>0) {
            img_share_flag.setVisibility(View.VISIBLE);
        }else{
            img_share_flag.setVisibility(View.GONE);
        }
        // For type "3" the big number shows the total spaces rather than the remaining ones, ll_no
        // becomes visible, and the fee area holds one fixed notice in place of charge rows.
        if ("3".equals(potInfo.getType())) {

            tv_left_desc.setText("总车位");
            tv_left.setText(potInfo.getTotal());//总车位
            ll_no.setVisibility(View.VISIBLE);
            String strDistance = potInfo.getDistanceMsg();
            tv_distance.setText(strDistance);
            plBusiTime.setText(potInfo.getPlBusiTimeStart() +"-"+potInfo.getPlBusiTimeEnd());
            tv_park_address.setText(potInfo.getAddress());
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, 1);
            lp3.setMargins(20, 0, 0, 0);
            // The old children are cleared first so that polling redraws replace the fee rows
            // rather than adding to them.
            ll_fee.removeAllViews();
            LinearLayout lin = new LinearLayout(this);
            lin.setOrientation(LinearLayout.VERTICAL);
            lin.setPadding(20, 20, 20, 20);
            ll_fee.addView(lin, lp1);

            TextView standard = new TextView(this);
            standard.setText("此车场暂未合作,空余泊位暂不确定");
            standard.setTextColor(ContextCompat.getColor(this, R.color.textThree));
            standard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            lin.addView(standard, lp2);
        } else {
            ll_no.setVisibility(View.GONE);
            tv_left_desc.setText("剩余车位");
            tv_left.setText(potInfo.getLeft());
            tv_park_address.setText(potInfo.getAddress());
            String strDistance = potInfo.getDistanceMsg();
            tv_distance.setText(strDistance);
            plBusiTime.setText(potInfo.getPlBusiTimeStart() +"-"+potInfo.getPlBusiTimeEnd());
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, 1);
            lp3.setMargins(20, 0, 0, 0);
            ll_fee.removeAllViews();
            List<ChargeDetailModel> chargeDetailModels = potInfo.getChargeDetailModels();
            // Each charge model gets its own vertical block; a standard or an info equal to ""
            // adds no line, and an info of "night" is shown as "(night)".
            for (int i = 0; i < potInfo.getChargeDetailModels().size(); i++) {
                ChargeDetailModel c = chargeDetailModels.get(i);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(20, 20, 20, 20);
                ll_fee.addView(linearLayout, lp1);
                if (!"".equals(c.getStandard())) {
                    TextView standard = new TextView(this);
                    standard.setText(c.getStandard());
                    standard.setTextColor(ContextCompat.getColor(this, R.color.textThree));
                    standard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    linearLayout.addView(standard, lp2);
                }

                if (!"".equals(c.getStandardInfo())) {
                    TextView standardInfo = new TextView(this);
                    standardInfo.setText("(" + c.getStandardInfo() + ")");
                    standardInfo.setTextColor(ContextCompat.getColor(this, R.color.textThree));
                    standardInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    linearLayout.addView(standardInfo, lp2);
                }
            }
        }
    }

    /**
     * 空位信息回调，弹出导航提示框
     * @param parkingSpaceData
     */
    @Override
    public void locationMessage(FreeParkingSpace.DataBean parkingSpaceData) {
        this.parkingSpaceData = parkingSpaceData;
        String msgContent = parkingSpaceData.getMsgContent();
        //推荐车场不是目的地车场且msgContent不为空时弹出推荐导航框
        if (   !parkingSpaceData.getParkCode().equalsIgnoreCase(this.potInfo.getPotCode()) // 推荐车场和目的地车场code不一致
                &&  !TextUtils.isEmpty(this.parkingSpaceData.getMsgContent())) {
            // The question is spoken after msgContent; with needRecognise set to true, listening
            // starts once both have been spoken.
            String voice = "是否为您导航至推荐的停车场" + parkingSpaceData.getParkName() + ",请回答“确认”或“取消”，来为您切换导航";
            String allVoice = msgContent + voice;
            // The dialog is assigned before speakAndAsk so that the speech callback and
            // handleRecognizeMessage find it.
            abductionDialog = new DialogAbduction(this,locLat,locLng,potInfo, parkingSpaceData);
            abductionDialog.setOnDismissListener(dialog -> onAbductionDismiss(dialog));
            abductionDialog.show();
            speakAndAsk(allVoice,true);
        } else {
            noAbductionDialog = new DialogNoAbduction(this,locLat,locLng,potInfo);
            noAbductionDialog.setOnDismissListener(dialog -> onNoAbductionDismiss(dialog));
            noAbductionDialog.show();
            // The same metres-or-kilometres rule as the type "3" path, except that the remaining
            // spaces are spoken in place of the total.
            if(Double.parseDouble(potInfo.getDistance())<=1000) {
                speakAndAsk("您的目的地停车场" + potInfo.getPotName() + "距您" +  BitmapUtils.trimZeros(potInfo.getDistance())+ "米，剩余车位数" + potInfo.getLeft() + ",祝您停车愉快", false);
            }else{
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String num = df.format(Double.parseDouble(potInfo.getDistance())/1000);//返回的是String类型
                speakAndAsk("您的目的地停车场" + potInfo.getPotName() + "距您" + BitmapUtils.trimZeros(num) + "公里，剩余车位数" + potInfo.getLeft() + ",祝您停车愉快", false);
            }
        }
    }

    /**
     * 推荐导航车场情况弹窗关闭事件
     * @param dialogInterface
     */
    private void onAbductionDismiss(DialogInterface dialogInterface) {
        ttsController.stopSpeaking();
        // A dialog that timed out gets autoNavi false; one closed any other way gets true.
        if (abductionDialog.isTimedOut()) {
            abductionDialog.setAutoNavi(false);
        } else {
            abductionDialog.setAutoNavi(true);
        }
    }

    /**
     * 目的地车场提示弹窗关闭事件
     * @param dialogInterface
     */
    private void onNoAbductionDismiss(DialogInterface dialogInterface) {
        ttsController.stopSpeaking();
        // A dialog closed before any navigation gets auto-navigate true; otherwise it gets false.
        if(!noAbductionDialog.getNavigated()) {
            noAbductionDialog.setAutoNavigate(true);
        }else{
            noAbductionDialog.setAutoNavigate(false);
        }
    }

    /**
     * 目的地车场提示弹窗关闭事件
     * @param dialogInterface
     */
    private void onNoAbductionReDismiss(DialogInterface dialogInterface) {
        // Dismiss handler for the type "3" path; it follows the same rule as onNoAbductionDismiss.
        ttsController.stopSpeaking();
        if(!noAbductionDialog.getNavigated()) {
            noAbductionDialog.setAutoNavigate(true);
        }else{
            noAbductionDialog.setAutoNavigate(false);
        }
    }
}
