package callback;

import app.route.SpeechAnswerListener;

/**
 * Listener of the spoken answer the charging-station list is waiting for; see
 * {@link SpeechAnswerListener}.
 */
public interface VoicePromptListener extends SpeechAnswerListener {
}
