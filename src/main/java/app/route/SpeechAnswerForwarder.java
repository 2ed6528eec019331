/*
 * Turns recogniser callbacks into handler messages and collects the parts of one answer in a
 * buffer. onBegin, onError and the last result each clear the buffer, so text never carries over
 * from one session to the next.
 */
package app.route;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards recognition events as messages to a handler, so they are handled on the handler's
 * thread. Every message's what is one of the STATUS_ codes. The final answer comes with
 * what = STATUS_FINISHED, arg2 = 1 and obj = the whole recognised text; all other messages have
 * arg2 = 0 and carry a short description in obj.
 */
public class SpeechAnswerForwarder implements SpeechAnswerListener {

    public static final int STATUS_SPEAKING = 1;
    public static final int STATUS_RECOGNITION = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_ERROR = 4;

    public final Handler handler;
    /** Text of the parts received so far in the current session. */
    public final StringBuilder text = new StringBuilder();

    public SpeechAnswerForwarder(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onBegin() {
        // Clearing here drops anything left by a session that never delivered its last part.
        text.setLength(0);
        send(STATUS_SPEAKING, "检测到用户说话", false);
    }

    @Override
    public void onEnd() {
        send(STATUS_RECOGNITION, "检测到用户说话结束", false);
    }

    @Override
    public void onResult(String part, boolean isLast) {
        // A null part adds nothing. If it is also the last part, the session still ends, so the
        // final answer may be empty.
        if (part != null) {
            text.append(part);
        }
        if (isLast) {
            String answer = text.toString();
            text.setLength(0);
            send(STATUS_FINISHED, answer, true);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        text.setLength(0);
        // SpeechAnswerRecognizer always passes a null message, so the text ends with the code
        // alone. A non-null message is appended after a full-width comma.
        send(STATUS_ERROR, "识别错误，错误码：" + errorCode + (message == null ? "" : "，" + message), false);
    }

    public void send(int status, String obj, boolean isFinal) {
        // With no handler, events are dropped, but the buffer is still filled and cleared as
        // usual.
        if (handler == null) {
            return;
        }
        // Message.obtain takes a message from the shared pool; arg1 is never set here.
        Message msg = Message.obtain();
        msg.what = status;
        msg.arg2 = isFinal ? 1 : 0;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
