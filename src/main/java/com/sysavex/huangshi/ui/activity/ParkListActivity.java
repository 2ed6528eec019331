/*
 * Shows a list of parking lots near a coordinate and guides the driver to one by voice. The
 * coordinates come in as intent extras, the presenter loads the lots, and showParkInfo fills the
 * adapter. Tapping an item opens its detail screen. Asking to navigate stores selectedPot and
 * requests free-space data, and the answer arrives in locationMessage. That method shows one of
 * two dialogs and speaks a message, and when speech completes either a voice-answer session plus
 * countdown or a plain countdown starts. Recognised answers come back through handler to
 * onVoiceResult, which picks the route.
 */
package com.sysavex.huangshi.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.ui.dialog.DialogAbduction;
import com.sysavex.huangshi.ui.dialog.DialogNoAbduction;
import com.sysavex.huangshi.ui.dialog.MapSelectDialog;
import com.sysavex.huangshi.ui.navi.TTSController;

import app.adapter.ParkInfoAdapter;

import app.component.ActivityInjectorImpl;

import app.module.ActivityModule;

import app.presenter.ParkingSpacePresenter;

import app.util3.BitmapUtils;
import app.util.Logger;
import app.util.VibratorUtil;

import app.view.FreeParkingInfoView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.route.SpeechAnswerRecognizer;
import app.route.RecognizerParams;
import app.route.GrammarConfig;
import app.route.SpeechAnswerForwarder;
import app.route.SpeechAnswerListener;

/**
 * 停车场列表
 */
public class ParkListActivity extends BaseActivity implements FreeParkingInfoView, ParkInfoAdapter.OnParkNavigateListener, ParkInfoAdapter.OnParkDetailListener {
    public static final String TAG = ParkListActivity.class.getSimpleName();

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @Inject
    public ParkInfoAdapter adapter;
    @Inject
    public ParkingSpacePresenter presenter;

    /**
     * Set in onNavigate and read later by navigateToPark, locationMessage and the
     * speech-completion callback, so it must be set before any of those run.
     */
    public PotInfo selectedPot;
    /**
     * Voice-session objects: null outside a session, created together by initRouteSearch and
     * cleared together by onVoiceResult.
     */
    public SpeechAnswerRecognizer answerRecognizer;
    public SpeechAnswerListener answerListener;
    public RecognizerParams recognizerParams;
    public Handler handler;
    /**
     * The user's own position, passed to the adapter and to buildPotInfo; a missing extra leaves
     * 0.
     */
    public double locLatitude, locLongitude;
    /**
     * Free-space result kept from locationMessage so the speech-completion callback can repeat the
     * same decision.
     */
    public FreeParkingSpace.DataBean selectedSpace;
    /**
     * Centre of the parking search, sent to loadParkInfo.
     */
    public double latitude, longitude;
    public TTSController ttsController;
    /**
     * Only one of these two dialogs is created per locationMessage call; each field keeps the
     * dialog from its latest call.
     */
    public DialogAbduction abductionDialog;
    public DialogNoAbduction noAbductionDialog;

    @Override
    public void setupActivityComponent() {

        // Builds the activity's injector and injects this activity, which supplies the adapter and
        // presenter used in initUiAndListener.
        ActivityInjectorImpl
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .injectParkListActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_parkinfolist;
    }


    @Override
    @SuppressLint("WrongConstant")
    public void initUiAndListener() {

        ttsController = TTSController.getInstance(this);
        // A failed TTS init is only logged; later playText calls go ahead regardless.
        ttsController.init(new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "InitListener init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    Log.d(TAG, "ttsManager初始化失败,错误码：" + code);
                }
            }
        });

        // Receives speech answers from SpeechAnswerForwarder and hands every message to
        // onVoiceResult on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onVoiceResult(msg);

            }
        };

        // Attached before loadParkInfo so the load's results reach this activity's view methods.
        presenter.attachView(this);

        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        locLatitude = intent.getDoubleExtra("locLatitude", 0);
        locLongitude = intent.getDoubleExtra("locLongitude", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv.setLayoutManager(layoutManager);

        rv.setAdapter(adapter);

        adapter.setNavigateListener(this);

        adapter.setDetailListener(this);

        // Longitude is passed before latitude, each as String.valueOf, for example 114.5 becomes
        // "114.5".
        presenter.loadParkInfo(String.valueOf(longitude), String.valueOf(latitude));


        findViewById(R.id.layout_back).setOnClickListener(this::onBackClick);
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
    public void showParkInfo(List<ParkInfoResponse.DataBean> data) {
        // An empty list only reveals tv_no; neither the adapter nor tv_no is reset here.
        if (data.size() > 0) {
            adapter.setData(data, locLatitude, locLongitude);
        } else {
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showParkingError(String message) {
        showToast(message);
    }


    @Override
    public void onDetail(ParkInfoResponse.DataBean data) {
        // Opens the detail screen with the built PotInfo. Type "3" sends isMyPark false; any other
        // type, including null, sends true.
        PotInfo info = presenter.buildPotInfo(data, locLatitude, locLongitude);
        Intent intent = new Intent(this, ParkInfoActivity.class);
        intent.putExtra("potInfo", info);
        intent.putExtra("parkCode", info.getPotCode());
        intent.putExtra("locLat", locLatitude);
        intent.putExtra("locLng", locLongitude);
        if ("3".equalsIgnoreCase(info.getType())) {
            intent.putExtra("isMyPark", false);
        } else {
            intent.putExtra("isMyPark", true);
        }
        startActivity(intent);
    }

    @Override
    public void onNavigate(ParkInfoResponse.DataBean data) {
        // With a map app present the choice dialog calls startNavigation back; otherwise the
        // free-space request goes out at once.
        selectedPot = presenter.buildPotInfo(data, locLatitude, locLongitude);
        if (BitmapUtils.hasMapApp(this)) {
            new MapSelectDialog(this, selectedPot, this::startNavigation).show();
        } else {
            navigateToPark();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void locationMessage(FreeParkingSpace.DataBean dataBean) {
        selectedSpace = dataBean;

        String msgContent = dataBean.getMsgContent();
        // left is parsed as an int: with left "3" and a non-empty message the recommendation
        // dialog is shown and a confirm/cancel question spoken; with left "6" the plain dialog is
        // shown. A non-numeric left throws NumberFormatException.
        if (Integer.parseInt(selectedPot.getLeft()) <= 5 && !TextUtils.isEmpty(selectedSpace.getMsgContent())) { //空位数少于等于5个推荐其他车场
            String content = "是否为您导航至推荐的停车场" + dataBean.getParkName() + ",请回答“确认”或“取消”，来为您切换导航";
            String speakMsg = msgContent + content;
            abductionDialog = new DialogAbduction(ParkListActivity.this, locLatitude, locLongitude, selectedPot, dataBean);
            abductionDialog.setOnDismissListener(this::onAbductionDismiss);
            abductionDialog.show();
            speak(speakMsg);

        } else {
            noAbductionDialog = new DialogNoAbduction(ParkListActivity.this, locLatitude, locLongitude, selectedPot);
            noAbductionDialog.setOnDismissListener(this::onNoAbductionDismiss);
            noAbductionDialog.show();

            // Distance is in metres: up to 1000 it is spoken as metres, otherwise divided by 1000
            // and formatted to two decimals, so "1500" becomes "1.50" before trimZeros.
            if (Double.parseDouble(selectedPot.getDistance()) <= 1000) {
                speak("您的目的地停车场" + selectedPot.getPotName() + "距您" + BitmapUtils.trimZeros(selectedPot.getDistance()) + "米，剩余车位数" + selectedPot.getLeft() + ",祝您停车愉快");
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                String distance = df.format(Double.parseDouble(selectedPot.getDistance()) / 1000);
                speak("您的目的地停车场" + selectedPot.getPotName() + "距您" + BitmapUtils.trimZeros(distance) + "公里，剩余车位数" + selectedPot.getLeft() + ",祝您停车愉快");
            }
        }
    }

    /**
     * Silences speech, then enables auto-navigation only when the dialog did not time out.
     */
    private void onAbductionDismiss(DialogInterface dialogInterface) {
        ttsController.stopSpeaking();

        if (abductionDialog.isTimedOut()) {
            abductionDialog.setAutoNavi(false);
        } else {
            abductionDialog.setAutoNavi(true);
        }

    }

    /**
     * Silences speech, then enables auto-navigation only when the dialog has not already
     * navigated.
     */
    private void onNoAbductionDismiss(DialogInterface dialogInterface) {
        ttsController.stopSpeaking();

        if (noAbductionDialog.getNavigated()) {
            noAbductionDialog.setAutoNavigate(false);
        } else {
            noAbductionDialog.setAutoNavigate(true);
        }
    }


    /**
     * Detaches the presenter and releases any recognizer still held when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        ttsController.stopSpeaking();
        if (answerRecognizer != null) {
            answerRecognizer.release();
        }
    }

    @Override
    public void onPause() {
        // The try block keeps an exception from stopSpeaking from skipping super.onPause.
        try {
            ttsController.stopSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Speech is also cut on resume, so nothing started earlier keeps playing.
        try {
            ttsController.stopSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startNavigation() {
        navigateToPark();
    }

    /**
     * Sends the pot code, the name, the user's longitude and latitude as strings, and the
     * distance; the result comes back through locationMessage.
     */
    public final void navigateToPark() {

        presenter.loadFreeSpace(selectedPot.getPotCode(), selectedPot.getPotName(), "" + locLongitude, "" + locLatitude, selectedPot.getDistance());
    }

    /**
     * Only messages with arg2 == 1 are handled; others leave the session running.
     */
    public void onVoiceResult(Message msg) {
        if (msg.arg2 == 1) {
            String choose = msg.obj.toString();
            // Exact words such as "是" or "好", or any text containing "确认", accept the recommended
            // lot; exact refusals or text containing "取消" keep the original lot. An answer
            // matching neither still ends the session without navigating.
            if ("是".equals(choose) || "确定".equals(choose) || "好的".equals(choose) || "好".equals(choose) || choose.contains("确认")) {
                abductionDialog.navigateToFreeSpace();
                Logger.log("推荐------------------");
            } else if ("否".equals(choose) || choose.contains("取消") || "不要".equals(choose) || "不用".equals(choose)) {
                abductionDialog.navigateToPot();
                Logger.log("不推荐+++++++++++++++");
            }

            // Each answer ends the voice session: the recognizer is released and all three
            // references cleared, so initRouteSearch must build a new set.
            if (answerRecognizer != null) {
                answerRecognizer.release();
            }

            answerRecognizer = null;
            answerListener = null;
            recognizerParams = null;

        }
    }


    public final void speak(String content) {
        // Vibrates before speaking, so the driver notices the prompt.
        VibratorUtil.vibrate(this);
        VibratorUtil.vibratePattern(this, new long[]{0, 300, 600, 1000});
        ttsController.playText(content, new SynthesizerListener() {

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            }

            @Override
            public void onCompleted(SpeechError error) {

                // Repeats locationMessage's test so the callback knows which dialog was shown;
                // selectedPot and selectedSpace must still hold the values that test used.
                if (Integer.parseInt(selectedPot.getLeft()) <= 5 && !TextUtils.isEmpty(selectedSpace.getMsgContent())) { //空位数少于等于5个推荐其他车场

                    // A failure to start recognition is caught so the countdown below still
                    // starts.
                    try {
                        initRouteSearch();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    abductionDialog.startCountdown();


                } else {
                    //开始倒计时
                    noAbductionDialog.startCountdown();

                }

            }


            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }

            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onSpeakPaused() {
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
            }

            @Override
            public void onSpeakResumed() {
            }
        });
    }

    /**
     * Builds a voice session: the forwarder posts answers to handler, the recognizer uses the
     * grammar config, and start runs with parameters built from the default shared preferences.
     */
    public void initRouteSearch() {
        answerListener = new SpeechAnswerForwarder(handler);
        answerRecognizer = new SpeechAnswerRecognizer(this, answerListener);
        recognizerParams = new GrammarConfig(this);
        answerRecognizer.setConfig(GrammarConfig.Companion.getConfig());


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Recognizer parameters are read from the default shared preferences at each start.
        HashMap<String, Object> params = recognizerParams.getParams(preferences);

        answerRecognizer.start(params);
    }

}
