package printer;

import android.util.Log;

/**
 * Prints log text to the system log. Types 1 to 6 are verbose, debug, info, warn, error and assert.
 * Text longer than one log entry can hold is split into several entries.
 */
public final class ConsolePrinter {

    /** Longest piece written in one log call; the system log truncates longer entries. */
    public static final int MAX_LENGTH = 4000;

    private ConsolePrinter() {
    }

    public static void print(int type, String tag, String msg) {
        if (msg == null) {
            // null is printed as the word null rather than failing on length().
            msg = "null";
        }
        int length = msg.length();
        // Short text keeps the plain tag; only split text gets numbered tags.
        if (length <= MAX_LENGTH) {
            printSub(type, tag, msg);
            return;
        }
        int index = 0;
        int count = 0;
        while (index < length) {
            // Pieces are cut at fixed offsets. For example, 9000 characters print as tag[0],
            // tag[1] and tag[2], holding 4000, 4000 and 1000 characters.
            int end = Math.min(index + MAX_LENGTH, length);
            printSub(type, tag + "[" + count + "]", msg.substring(index, end));
            index = end;
            count++;
        }
    }

    public static void printSub(int type, String tag, String sub) {
        switch (type) {
            case 1:
                Log.v(tag, sub);
                break;
            case 2:
                Log.d(tag, sub);
                break;
            case 3:
                Log.i(tag, sub);
                break;
            case 4:
                Log.w(tag, sub);
                break;
            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
            // Any other type, for example 0 or 7, is printed at debug level.
            default:
                Log.d(tag, sub);
                break;
        }
    }
}
