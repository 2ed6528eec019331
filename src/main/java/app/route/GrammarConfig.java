/*
 * Pairs the session parameters inherited from RecognizerParams with a fixed grammar configuration
 * of the kind SpeechAnswerRecognizer.setConfig takes. The nested Companion holds no state. Its
 * single instance and the defaults and shared aliases all give the same values, and every call
 * builds a new map.
 */
package app.route;

import android.content.Context;

import java.util.HashMap;

/**
 * Session parameters plus the fixed recogniser configuration: answers are matched against the
 * yes/no grammar bundled in the assets.
 */
public class GrammarConfig extends RecognizerParams {

    /**
     * These are the keys SpeechAnswerRecognizer.buildGrammar reads. A map without the file key
     * builds no grammar at all.
     */
    public static final String KEY_GRAMMAR_TYPE = "grammar_type";
    public static final String KEY_GRAMMAR_FILE = "grammar_file";
    public static final String KEY_GRAMMAR_ENCODING = "grammar_encoding";

    public static final Companion Companion = new Companion();
    /** The same configuration, under the names the screens use. */
    public static final Companion defaults = Companion;
    public static final Companion shared = Companion;

    public GrammarConfig(Context context) {
        super(context);
    }

    /** Holder of the fixed configuration. */
    public static final class Companion {

        /** A new map with the grammar type, asset file and its encoding. */
        public HashMap<String, Object> getConfig() {
            // A new map is built on every call, so a caller that changes it does not affect later
            // configurations.
            HashMap<String, Object> config = new HashMap<String, Object>();
            config.put(KEY_GRAMMAR_TYPE, "abnf");
            config.put(KEY_GRAMMAR_FILE, "grammar_sample.abnf");
            config.put(KEY_GRAMMAR_ENCODING, "utf-8");
            return config;
        }

        public HashMap<String, Object> defaultConfig() {
            return getConfig();
        }
    }
}
