package printer;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prints a JSON text indented by four spaces, one line per log entry, framed by a border. Text
 * that is not a JSON object or array is printed as it is.
 */
public final class JsonPrinter {

    public static final int JSON_INDENT = 4;
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    private JsonPrinter() {
    }

    public static void print(String tag, String msg, String headString) {
        String message;
        // Only the trimmed text decides the format. A null msg fails both tests and ends up
        // printed as "null".
        String text = msg == null ? "" : msg.trim();
        try {
            if (text.startsWith("{")) {
                message = new JSONObject(text).toString(JSON_INDENT);
            } else if (text.startsWith("[")) {
                message = new JSONArray(text).toString(JSON_INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            // Text that starts like JSON but does not parse is printed unchanged.
            message = msg;
        }

        printLine(tag, true);
        // The head string becomes the first line inside the frame; a null one leaves that line
        // empty.
        message = (headString == null ? "" : headString) + LINE_SEPARATOR + message;
        // Each line becomes its own log entry behind the left border. split drops trailing empty
        // lines.
        String[] lines = message.split(LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        printLine(tag, false);
    }

    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
