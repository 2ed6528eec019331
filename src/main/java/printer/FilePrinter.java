package printer;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log text to a daily file. The files live in the "AppLog" folder of the process's
 * temporary directory, which on a device is the app's cache directory.
 */
public final class FilePrinter {

    public static final String FOLDER_NAME = "AppLog";

    private FilePrinter() {
    }

    public static File getLogDir() {
        // When java.io.tmpdir is unset, this falls back to the working directory.
        return new File(System.getProperty("java.io.tmpdir", "."), FOLDER_NAME);
    }

    /**
     * Writes one entry: a time stamp with the caller's position, then the message. Failures are
     * reported to the system log and otherwise ignored.
     */
    public static synchronized void print(String tag, String msg, String headString) {
        Date now = new Date();
        // There is one file per calendar day in the default time zone: log_, then year, month and
        // day as eight digits, then .txt.
        String fileName = "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt";
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        File dir = getLogDir();
        // If the folder is missing and cannot be made, the entry is dropped.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(tag, "create log folder failed: " + dir.getAbsolutePath());
            return;
        }
        File file = new File(dir, fileName);
        Writer writer = null;
        try {
            // true opens in append mode, so the day's earlier entries are kept.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(time + " " + tag + " " + (headString == null ? "" : headString) + "\n");
            writer.write((msg == null ? "null" : msg) + "\n");
            writer.flush();
            Log.d(tag, "save log to " + file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(tag, "save log failed: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    // The close sits in finally so the file is released even when a write fails. A
                    // failing close is ignored.
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
