package storage;

import android.content.Context;

import common.StringUtil;

import crypto.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全缓存写入工具类
 * 功能：对敏感数据进行加密，存储在 SharedPreferences 中
 */
public final class SecureCacheWriter {

    /**
     * 加密存储数据
     * @param context    上下文
     * @param fileKey    存储文件 key
     * @param fieldKey   字段名
     * @param plainValue 明文数据
     */
    public static synchronized void saveSecure(Context context, String fileKey, String fieldKey, String plainValue) {
        // 参数校验
        if (StringUtil.isEmpty(fileKey) || StringUtil.isEmpty(fieldKey) || context == null) {
            // Invalid arguments are ignored and nothing is written.
            return;
        }
        // The lock is SecureCacheWriter.class, not SecureCache.class, so this method does not
        // exclude SecureCache reads or writes. All failures are swallowed.
        try {
            // 加密数据
            String encrypted = CryptoUtil.encrypt(CryptoUtil.defaultKey(context), plainValue);

            // 构建 Map
            Map<String, String> map = new HashMap<>();
            map.put(fieldKey, encrypted);

            // 写入 SharedPreferences
            SharedPrefsHelper.putStrings(context, fileKey, map);
        } catch (Throwable ignored) {
            // 忽略异常
        }
    }
}
