/*
 * Stores and reads single string fields in encrypted form, using SharedPrefsHelper for storage
 * under a store key and CryptoUtil with the context's default key for encryption. Both methods
 * lock on the class, so reads and writes through this class run one at a time.
 */
package storage;

import android.content.Context;

import common.StringUtil;

import crypto.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

// 加密存储工具类
public class SecureCache {

    /**
     * 读取加密存储的值
     *
     * @param context 上下文
     * @param storeKey 存储文件key
     * @param fieldKey 字段key
     * @return 解密后的值，失败返回 null
     */
    public static String readSecure(Context context, String storeKey, String fieldKey) {
        synchronized (SecureCache.class) {
            // 参数校验
            if (context == null || StringUtil.isEmpty(storeKey) || StringUtil.isEmpty(fieldKey)) {
                return null;
            }
            try {
                // 读取加密后的字符串
                String encryptedValue = SharedPrefsHelper.getString(context, storeKey, fieldKey, "");

                // A missing field comes back as the empty default, so absent and empty stored
                // values both return null.
                if (StringUtil.isEmpty(encryptedValue)) {
                    return null;
                }

                // 解密并返回
                return CryptoUtil.decrypt(CryptoUtil.defaultKey(context), encryptedValue);
            } catch (Throwable ignored) {
                // Any read or decryption failure, including errors, yields null rather than
                // propagating.
                return null;
            }
        }
    }

    /**
     * 存储敏感数据到加密存储
     *
     * @param context   上下文
     * @param storeKey  存储文件key
     * @param fieldKey  字段key
     * @param plainValue 要加密存储的原始值
     */
    public static void writeSecure(Context context, String storeKey, String fieldKey, String plainValue) {
        synchronized (SecureCache.class) {
            // 参数校验
            if (StringUtil.isEmpty(storeKey) || StringUtil.isEmpty(fieldKey) || context == null) {
                return;
            }
            // Encryption happens before writing, so if it throws nothing is stored; any failure is
            // silently dropped.
            try {
                // 加密原始值
                String encryptedValue = CryptoUtil.encrypt(CryptoUtil.defaultKey(context), plainValue);

                // 写入SharedPreferences
                Map<String, String> params = new HashMap<>();
                params.put(fieldKey, encryptedValue);
                SharedPrefsHelper.putStrings(context, storeKey, params);
            } catch (Throwable ignored) {
            }
        }
    }
}
