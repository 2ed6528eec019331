// Stand-in for the iFlytek speech SDK's SpeechRecognizer: not the vendor's code.
// There is no microphone or recognition engine here: the host driver says the words with
// SpeechRecognizer.hear(text). While a session is listening the text is delivered at once as the
// final RecognizerResult; said while nobody listens, it waits for the next startListening.
// Stopping a session that heard nothing ends it with ERROR_NO_MATCH; cancel ends it silently.
// Grammars are accepted and given an id made from their content. Callbacks run on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared recognizer serves one session at a time, and a session ends as soon as its first text
 * arrives, so each startListening yields a single final result, unlike iFlytek, which streams
 * partial results with isLast false before the last one.
 */
public class SpeechRecognizer {
    private static SpeechRecognizer instance;
    private static String pendingText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener session;

    private SpeechRecognizer() {
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (instance == null) {
            instance = new SpeechRecognizer();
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

    public static synchronized SpeechRecognizer getRecognizer() {
        return instance;
    }

    /** For the host driver: the user says text. */
    public static synchronized void hear(String text) {
        if (instance != null && instance.session != null) {
            instance.deliver(text);
        } else {
            pendingText = text;
        }
    }

    /**
     * Parameters are only stored and nothing here reads them, so language, engine or audio
     * settings change no result, unlike the iFlytek recognizer.
     */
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

    public int buildGrammar(String grammarType, String grammarContent, final GrammarListener listener) {
        if (grammarContent == null || grammarContent.trim().isEmpty()) {
            return ErrorCode.ERROR_INVALID_PARAM;
        }
        final String grammarId = Integer.toHexString(grammarContent.hashCode());
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBuildFinish(grammarId, null);
                }
            });
        }
        return ErrorCode.SUCCESS;
    }

    public int startListening(final RecognizerListener listener) {
        synchronized (SpeechRecognizer.class) {
            if (listener == null) {
                return ErrorCode.ERROR_INVALID_PARAM;
            }
            if (session != null) {
                return ErrorCode.ERROR_ENGINE_BUSY;
            }
            session = listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBeginOfSpeech();
                }
            });
            if (pendingText != null) {
                String text = pendingText;
                pendingText = null;
                deliver(text);
            }
            return ErrorCode.SUCCESS;
        }
    }

    public boolean isListening() {
        return session != null;
    }

    public void stopListening() {
        final RecognizerListener listener = endSession();
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEndOfSpeech();
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_MATCH, "nothing was heard"));
                }
            });
        }
    }

    public void cancel() {
        endSession();
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }

    private RecognizerListener endSession() {
        synchronized (SpeechRecognizer.class) {
            RecognizerListener listener = session;
            session = null;
            return listener;
        }
    }

    private void deliver(String text) {
        final RecognizerListener listener = endSession();
        final RecognizerResult result = new RecognizerResult(toJson(text));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
                listener.onResult(result, true);
            }
        });
    }

    private static String toJson(String text) {
        try {
            JSONObject candidate = new JSONObject().put("w", text).put("sc", 100);
            JSONObject word = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(candidate));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(word)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
