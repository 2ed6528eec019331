package com.sysavex.huangshi.ui.navi;

import android.content.Context;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Speaks prompts (parking recommendations, navigation questions) with the speech synthesiser.
 * One controller is shared by the whole app; a new text interrupts the one being spoken.
 */
public class TTSController {

    private static final String TAG = "TTSController";

    /**
     * Set once by getInstance; public and non-final, so any code can replace it.
     */
    public static TTSController ttsController;

    public final Context mContext;
    public SpeechSynthesizer mTts;

    public TTSController(Context context) {
        // Keeps the application context where there is one, so the shared controller does not hold
        // an activity alive.
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context wins and later ones are ignored. Synchronized so two threads
     * cannot create two controllers.
     */
    public static synchronized TTSController getInstance(Context context) {
        if (ttsController == null) {
            ttsController = new TTSController(context);
        }
        return ttsController;
    }

    /** Creates the synthesiser; the listener learns whether the engine started (code 0). */
    public void init(InitListener initListener) {
        // Each call makes a new synthesiser that replaces the previous one, then sets the
        // parameters again.
        mTts = SpeechSynthesizer.createSynthesizer(mContext, initListener);
        setParams();
    }

    /** Online voice "xiaoyan" at normal speed and pitch, fairly loud, not mixed with music. */
    private void setParams() {
        // Nothing to configure if the synthesiser was not created.
        if (mTts == null) {
            return;
        }
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("pitch", "50");
        mTts.setParameter("volume", "80");
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "true");
    }

    /**
     * Speaks the text and reports progress to the listener. Initialises the synthesiser first if
     * init was not called.
     */
    public void playText(String text, SynthesizerListener listener) {
        if (mTts == null) {
            // No listener is passed here, so nothing hears whether the engine started.
            init(null);
        }
        // A nonzero code means speaking did not start; it is logged and the listener is not told.
        int code = mTts.startSpeaking(text, listener);
        if (code != 0) {
            Log.e(TAG, "speaking failed, code " + code);
        }
    }

    public void stopSpeaking() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }
}
