package app.route;

/**
 * Receives the progress and the outcome of one spoken answer taken by
 * {@link SpeechAnswerRecognizer}.
 */
public interface SpeechAnswerListener {

    /** The recogniser is listening and the user may speak. */
    void onBegin();

    /** The user stopped speaking; the answer is being recognised. */
    void onEnd();

    /**
     * Recognised text. Long answers may come in parts; isLast marks the final part, after which the
     * session is over.
     */
    void onResult(String text, boolean isLast);

    /** The session failed (no speech, no match, engine error). */
    void onError(int errorCode, String message);
}
