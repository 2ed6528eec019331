/*
 * Names the recogniser session for the charging-station list's voice prompt. It only adds dismiss,
 * which is release under another name, so a dismissed prompt can never start again.
 */
package callback;

import android.content.Context;

import app.route.SpeechAnswerRecognizer;
import app.route.SpeechAnswerListener;

/**
 * The voice prompt in progress on the charging-station list: a {@link SpeechAnswerRecognizer} whose
 * dismiss ends the session and frees the recogniser.
 */
public class VoicePrompt extends SpeechAnswerRecognizer {

    public VoicePrompt(Context context, SpeechAnswerListener listener) {
        super(context, listener);
    }

    public void dismiss() {
        release();
    }
}
