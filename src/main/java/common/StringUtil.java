package common;

import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

/**
 * String helpers for the storage and report code.
 */
public final class StringUtil {

    /**
     * The same charset as StandardCharsets.UTF_8.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private StringUtil() {
    }

    /** True for null or an empty string. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** The throwable's full stack trace as text, or an empty string for null. */
    public static String describe(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace writes the causes and suppressed exceptions too.
        throwable.printStackTrace(printWriter);
        // Flushed so everything printed has reached the StringWriter before it is read.
        printWriter.flush();
        return writer.toString();
    }

    /**
     * Encodes text for transport: its UTF-8 bytes in Base64 without line breaks. Null or empty
     * text gives an empty string.
     */
    public static String encode(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // NO_WRAP leaves out line breaks, so long text stays on one line. "hi" encodes as "aGk=".
        return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
    }
}
