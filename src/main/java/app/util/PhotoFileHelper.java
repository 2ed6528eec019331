package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders for photos the user takes with the camera. They are on the shared storage so the
 * camera app can write into them; if that is not possible the app's own pictures folder is used.
 */
public final class PhotoFileHelper {

    private PhotoFileHelper() {
    }

    /** The app's album folder below the shared Pictures folder. */
    public static File getAlbumDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                folderName(context));
        return ensureDir(context, dir);
    }

    /** The shared camera folder (DCIM/Camera). */
    public static File getPhotoDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        return ensureDir(context, dir);
    }

    public static String folderName(Context context) {
        String packageName = context.getPackageName();
        // The last segment of the package name, e.g. "a.b.app" gives "app". With no dot,
        // lastIndexOf gives -1 and the whole name is used.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /** The folder, created if needed; the app's private pictures folder if it cannot be created. */
    public static File ensureDir(Context context, File dir) {
        // isDirectory comes first because mkdirs returns false for a folder that already exists.
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is then the last choice.
        File fallback = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (fallback == null) {
            fallback = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!fallback.isDirectory()) {
            fallback.mkdirs();
        }
        return fallback;
    }
}
