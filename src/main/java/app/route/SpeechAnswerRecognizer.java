/*
 * Owns one speech recogniser for a short spoken answer: it creates it lazily, feeds it a grammar
 * from the configuration, starts it with session parameters and finally releases it. A caller sets
 * the configuration (setConfig, configure or setRouteConfig) and calls start or requestRoute. The
 * grammar build runs once both the recogniser and the configuration exist, in whichever order they
 * arrive. The built grammar id is set on the recogniser when the build callback comes back.
 * Recogniser callbacks are passed to the listener, each result cut down to its words by parseText,
 * and after release nothing can start again.
 */
package app.route;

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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import app.util.FucUtil;

/**
 * Takes one spoken answer (for example to "navigate to the recommended car park?") with the speech
 * recogniser and reports it to a {@link SpeechAnswerListener}. The configuration names the grammar
 * the answer is matched against; the session parameters come from {@link RecognizerParams}.
 */
public class SpeechAnswerRecognizer {

    public static final String TAG = "NavigationRouter";

    public final Context context;
    public final SpeechAnswerListener listener;
    public SpeechRecognizer recognizer;
    public Map<String, Object> config;
    /**
     * Set by release and never cleared. getRecognizer checks it before creating a recogniser.
     */
    public boolean released;

    public SpeechAnswerRecognizer(Context context, SpeechAnswerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A non-zero code is only logged. Nothing else waits for or reads the init result.
     */
    public final InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                Log.e(TAG, "recogniser init failed, code " + code);
            }
        }
    };

    public final GrammarListener grammarListener = new GrammarListener() {
        @Override
        public void onBuildFinish(String grammarId, SpeechError error) {
            // The recognizer check matters because release may set it to null before the build
            // result arrives.
            if (error == null && !TextUtils.isEmpty(grammarId) && recognizer != null) {
                // Later sessions are matched against the built grammar.
                recognizer.setParameter("cloud_grammar", grammarId);
            } else if (error != null) {
                Log.e(TAG, "grammar build failed, code " + error.getErrorCode());
            }
        }
    };

    public final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            if (listener != null) {
                listener.onBegin();
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (listener != null) {
                listener.onEnd();
            }
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            if (listener != null) {
                // A null result is reported as empty text. isLast is passed on unchanged so the
                // listener can end its session.
                listener.onResult(result == null ? "" : parseText(result.getResultString()), isLast);
            }
        }

        @Override
        public void onError(SpeechError error) {
            if (listener != null) {
                // The message is always null here, and a null error is reported as code -1.
                listener.onError(error == null ? -1 : error.getErrorCode(), null);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /** Creates the recogniser on first use; null after {@link #release()}. */
    public SpeechRecognizer getRecognizer() {
        if (released) {
            return null;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(context, initListener);
            // The grammar is built here only if a configuration was set first. Otherwise setConfig
            // builds it once the recogniser exists.
            if (recognizer != null && config != null) {
                buildGrammar();
            }
        }
        return recognizer;
    }

    /**
     * Sets the recogniser configuration (grammar type, asset file and encoding, see
     * {@link GrammarConfig}). The grammar is built when the recogniser exists.
     */
    public void setConfig(Map<String, Object> config) {
        this.config = config;
        // Before the first start there is no recogniser, so the build waits for getRecognizer.
        // With a recogniser present, every call builds again, even for the same map.
        if (recognizer != null) {
            buildGrammar();
        }
    }

    public void configure(Map<String, Object> config) {
        setConfig(config);
    }

    public void setRouteConfig(Map<String, Object> config) {
        setConfig(config);
    }

    /**
     * Expects config and recognizer both to be set, as its two callers ensure. A missing type
     * falls back to abnf and a missing encoding to utf-8. An empty or unreadable file builds
     * nothing. A return code of 0 only means the build was accepted; the grammar id arrives later
     * in grammarListener.
     */
    public void buildGrammar() {
        Object file = config.get(GrammarConfig.KEY_GRAMMAR_FILE);
        if (file == null) {
            return;
        }
        Object type = config.get(GrammarConfig.KEY_GRAMMAR_TYPE);
        Object encoding = config.get(GrammarConfig.KEY_GRAMMAR_ENCODING);
        String grammar = FucUtil.readFile(context, file.toString(), encoding == null ? "utf-8" : encoding.toString());
        if (TextUtils.isEmpty(grammar)) {
            return;
        }
        int ret = recognizer.buildGrammar(type == null ? "abnf" : type.toString(), grammar, grammarListener);
        if (ret != 0) {
            Log.e(TAG, "grammar build failed, code " + ret);
        }
    }

    /**
     * Starts listening for one answer with the given session parameters (see
     * {@link RecognizerParams#getParams}). Does nothing after {@link #release()}.
     */
    public void start(Map<String, Object> params) {
        // On the first call this creates the recogniser, which may also start the grammar build.
        SpeechRecognizer asr = getRecognizer();
        if (asr == null) {
            return;
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is passed in its String.valueOf form, so an Integer 4000 becomes
                // "4000"; null values are passed as null.
                asr.setParameter(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        asr.startListening(recognizerListener);
    }

    public void requestRoute(Map<String, Object> params) {
        start(params);
    }

    /** Stops any session and frees the recogniser; this object cannot be used afterwards. */
    public void release() {
        // The flag is set first so that a later getRecognizer cannot create a recogniser, even if
        // none existed yet.
        released = true;
        if (recognizer != null) {
            // cancel ends any session in progress before destroy frees the recogniser. The null
            // lets grammarListener skip a build result that arrives late.
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }

    public void destroy() {
        release();
    }

    /**
     * The recognised words of a result: the first candidate of every word, joined. Text that is
     * not a JSON result is returned as it is.
     */
    public static String parseText(String json) {
        // Null gives an empty string, and a parsing error returns the raw string unchanged.
        // Example: ws holding two words whose first candidates are 是 and 的 yields 是的. A word with
        // an empty cw adds nothing, and a candidate without w adds an empty string through
        // optString.
        if (json == null) {
            return "";
        }
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
            return text.toString();
        } catch (Exception e) {
            return json;
        }
    }
}
