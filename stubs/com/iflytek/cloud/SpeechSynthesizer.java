// Stand-in for the iFlytek speech SDK's SpeechSynthesizer (text to speech): not the vendor's code.
// There is no speech engine or speaker here: startSpeaking writes the text to the Android log
// (tag "SpeechSynthesizer") and reports begin, progress and completion on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Every setParameter value is only stored and never read, so voice, speed and volume change
 * nothing, and onCompleted follows onSpeakBegin at once with no pause or resume callbacks, while
 * the iFlytek synthesizer plays audio over time.
 */
public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (listener != null) {
            instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return instance;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return instance;
    }

    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return ErrorCode.ERROR_INVALID_PARAM;
        }
        // A new text replaces the one being spoken.
        handler.removeCallbacksAndMessages(null);
        speaking = true;
        Log.i(TAG, "speak: " + text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                speaking = false;
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, text.length(), null);
                    listener.onSpeakProgress(100, 0, text.length());
                    listener.onCompleted(null);
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }
}
