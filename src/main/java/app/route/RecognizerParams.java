/*
 * Turns the stored speech preferences into the map that SpeechAnswerRecognizer.start copies into
 * the recogniser before listening. Every preference is read at call time, so a change takes effect
 * on the next session. A missing key gives its default; for example, no stored accent yields
 * mandarin.
 */
package app.route;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Builds the recogniser parameters for one session from the user's speech preferences, falling
 * back to the defaults for a short spoken answer in Mandarin.
 */
public class RecognizerParams {

    /**
     * These keys are looked up in the SharedPreferences passed to getParams. Each is read with
     * getString, so a value stored under another type makes that call throw ClassCastException.
     */
    public static final String PREF_LANGUAGE = "iat_language_preference";
    public static final String PREF_ACCENT = "iat_accent_preference";
    public static final String PREF_VAD_BOS = "iat_vadbos_preference";
    public static final String PREF_VAD_EOS = "iat_vadeos_preference";
    public static final String PREF_PUNCTUATION = "iat_punc_preference";

    public final Context context;

    public RecognizerParams(Context context) {
        this.context = context;
    }

    /**
     * The recogniser parameters: language and accent, how long to wait for speech to start and
     * after it ends (milliseconds), and whether to add punctuation ("0" = none, so an answer like
     * "是" is compared without a trailing mark).
     */
    public HashMap<String, Object> getParams(SharedPreferences sp) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Engine and result type are fixed rather than taken from preferences.
        // SpeechAnswerRecognizer.parseText expects this JSON result, with its ws and cw arrays.
        params.put("engine_type", "cloud");
        params.put("result_type", "json");
        params.put("language", sp.getString(PREF_LANGUAGE, "zh_cn"));
        params.put("accent", sp.getString(PREF_ACCENT, "mandarin"));
        params.put("vad_bos", sp.getString(PREF_VAD_BOS, "4000"));
        params.put("vad_eos", sp.getString(PREF_VAD_EOS, "1000"));
        params.put("asr_ptt", sp.getString(PREF_PUNCTUATION, "0"));
        return params;
    }

    /** Same as {@link #getParams}. */
    public HashMap<String, Object> readParams(SharedPreferences sp) {
        return getParams(sp);
    }
}
