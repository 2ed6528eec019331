/*
 * Builds one cache signature key per package from the app's version code and keeps it in a shared
 * concurrent map. On a miss, getSignature has createSignature read PackageInfo and wrap the
 * version code in an ObjectKey. When PackageInfo is unavailable, a random UUID string is wrapped
 * instead, so each such key is new.
 */
package app.cache.key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import cache.Key;

public final class CacheKeyUtil {

    public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    /**
     * 获取当前应用的PackageInfo，取不到时返回null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), /*flags=*/ 0);
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder().append("Cannot resolve info for").append(context.getPackageName());
        }
        return null;
    }

    /**
     * 以versionCode作为版本标识，取不到时使用随机值
     */
    public static String getVersionCode(PackageInfo packageInfo) {
        return (packageInfo != null) ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // Racing callers may each build a key; putIfAbsent keeps the first one stored and the
            // others adopt it, so every caller sees one key per package.
            Key alreadyInCache = signatureCache.putIfAbsent(packageName, result);
            if (alreadyInCache != null) {
                result = alreadyInCache;
            }
        }

        return result;
    }

    public static Key createSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionCode = getVersionCode(packageInfo);
        return new ObjectKey(versionCode);
    }
}
