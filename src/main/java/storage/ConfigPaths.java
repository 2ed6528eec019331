package storage;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads small configuration files kept on the shared storage.
 */
public final class ConfigPaths {

    private ConfigPaths() {
    }

    /**
     * Reads the file at the given path below the external storage root and returns its text with
     * surrounding whitespace removed, or an empty string if it is missing or unreadable.
     */
    public static String read(String relativePath) {
        File root = Environment.getExternalStorageDirectory();
        // A null path or no external storage root gives the same empty result as a missing file.
        if (root == null || relativePath == null) {
            return "";
        }
        File file = new File(root, relativePath);
        // A directory at the path also counts as missing.
        if (!file.isFile()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Read as UTF-8 whatever the platform's default charset is.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends (\n, \r or \r\n); lines are joined back with \n only,
                // and none follows the last line.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
            // Trimming also drops blank leading and trailing lines, so a whitespace-only file
            // gives "" like a missing one.
            return builder.toString().trim();
        } catch (IOException e) {
            // Read errors cannot be told apart from an empty file.
            return "";
        } finally {
            // Closed on every path, including the return of the text; a failed close is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
