/*
 * Wraps a SpeechRecognizer for cloud recognition against an ABNF grammar. The constructor loads
 * the grammar text, and init creates the recognizer and applies its parameters, which also submits
 * the grammar build. When the build finishes, the grammar listener stores the returned grammar id
 * on the recognizer. Callers then start sessions with their own listener through startListen, and
 * end them with stop, cancel or onDestory.
 */
package com.sysavex.huangshi.ui.navi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.GrammarListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import app.util.FucUtil;

public class RecognizeController {

    private static final String TAG = "RecognizeController";

    /**
     * Grammar text loaded once in the constructor and sent to buildGrammar on each init.
     */
    private String mCloudGrammar;
    private Context mContext;
    // 语音识别对象
    private SpeechRecognizer mAsr;
    // 语法类型
    private static final String GRAMMAR_TYPE_ABNF = "abnf";
    /**
     * Only a successful build with a non-empty id sets cloud_grammar, so later sessions recognize
     * against that grammar; a failed build is only logged and leaves the parameter as it was.
     */
    private GrammarListener mCloudGrammarListener = new GrammarListener() {
        @Override
        public void onBuildFinish(String grammarId, SpeechError error) {
            if (error == null) {
                String grammarID = new String(grammarId);
                if (!TextUtils.isEmpty(grammarID)) {
                    mAsr.setParameter("cloud_grammar", grammarID);
                    Log.e(TAG, "语法构建成功：" + grammarID);
                }

            } else {
                Log.e(TAG, "语法构建失败,错误码：" + error.getErrorCode());
            }
        }
    };
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Log.e(TAG, "初始化失败,错误码：" + code);
            }
        }
    };
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            Log.d(TAG, "onBeginOfSpeech");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "onEndOfSpeech");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // The parsed text is only logged here, not handed to any caller.
            if (results != null) {
                Log.d(TAG, "recognizer result：" + results.getResultString());
                String text = JsonParser.parseGrammarResult(results.getResultString());
                Log.d(TAG, "recognizer text：" + text);
            } else {
                Log.d(TAG, "recognizer result : null");
            }
        }

        @Override
        public void onError(SpeechError error) {
            Log.e(TAG, "onError Code：" + error.getErrorCode());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.e(TAG, "返回音频数据：" + data.length);
            Log.e(TAG, "当前正在说话，音量大小：" + volume);
        }

    };
    public static RecognizeController recognizeController;

    /**
     * Lazily creates one shared instance; only the first caller's context is kept, and contexts
     * passed in later calls are ignored.
     */
    public static RecognizeController getInstance(Context context) {
        if (recognizeController == null) {
            recognizeController = new RecognizeController(context);
        }
        return recognizeController;
    }

    public RecognizeController(Context context) {
        this.mContext = context;
        mCloudGrammar = FucUtil.readFile(context, "grammar_sample.abnf", "utf-8");
    }

    /**
     * Must run before startListen, which calls mAsr without a null check; the grammar build starts
     * here but finishes later.
     */
    public void init(InitListener initListener) {
        // 初始化识别对象
        mAsr = SpeechRecognizer.createRecognizer(mContext, initListener);
        setParams();
    }
    /**
     * Stop and cancel do nothing before init has created the recognizer.
     */
    public void stop() {
        if (mAsr != null) {
            mAsr.stopListening();
        }
    }
    public void cancel() {
        if (mAsr != null) {
            mAsr.cancel();
        }

    }

    public void onDestory() {
        // Cancels any running session before destroy so the recognizer is not released
        // mid-session.
        if (mAsr != null) {
            mAsr.cancel();
            mAsr.destroy();
        }
    }

    /**
     * This parameter hides the field of the same name, so results go to the caller's listener and
     * not to the logging listener above.
     */
    public void startListen(RecognizerListener mRecognizerListener){

        // 开始识别
        mAsr.startListening(mRecognizerListener);
    }

    /**
     * 参数设置
     */
    private void setParams() {
        // 设置识别引擎
        mAsr.setParameter("engine_type", "cloud");
        mAsr.setParameter("engine_mode", "msc");
        mAsr.setParameter("subject", "asr");
        // 设置文本编码格式
        mAsr.setParameter("text_encoding", "utf-8");
        // A non-zero return means the build request was not accepted; with zero, the outcome
        // arrives later in mCloudGrammarListener.
        int ret = mAsr.buildGrammar(GRAMMAR_TYPE_ABNF, new String(mCloudGrammar), mCloudGrammarListener);
        if (ret != 0) {
            Log.e(TAG, "语法构建失败,错误码：" + ret);
        }
    }
}
