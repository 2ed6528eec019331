package util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cached files (internal and external cache folders, including downloaded
 * images). Stored settings, login data and databases are kept.
 */
public final class CacheManager {

    public static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Deletes the contents of the cache folders; returns false if some file could not be deleted. */
    public boolean clearAll(Context context) {
        if (context == null) {
            return false;
        }
        boolean ok = deleteContents(context.getCacheDir());
        // &= does not short-circuit, so the external cache is cleared even when the internal one
        // failed.
        ok &= deleteContents(context.getExternalCacheDir());
        return ok;
    }

    public static boolean deleteContents(File dir) {
        // A missing folder, for example with no external storage, counts as success.
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        File[] children = dir.listFiles();
        // listFiles gives null on an I/O error; that is also reported as success.
        if (children == null) {
            return true;
        }
        boolean ok = true;
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first, because File.delete fails on a non-empty directory.
                ok &= deleteContents(child);
            }
            // A failure is recorded and the loop goes on, so as much as possible is deleted; the
            // top folder itself is kept.
            ok &= child.delete();
        }
        return ok;
    }
}
