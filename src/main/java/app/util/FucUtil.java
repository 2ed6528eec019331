package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files bundled in the app's assets, e.g. the speech grammar.
 */
public final class FucUtil {

    private FucUtil() {
    }

    /**
     * The whole asset decoded with the given charset, or an empty string if it cannot be read.
     */
    public static String readFile(Context context, String file, String code) {
        InputStream in = null;
        try {
            in = context.getAssets().open(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding all bytes at once keeps multi-byte characters split across two 4096-byte
            // reads intact. An unknown charset throws UnsupportedEncodingException, an
            // IOException, so it also gives "".
            return new String(out.toByteArray(), code);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
