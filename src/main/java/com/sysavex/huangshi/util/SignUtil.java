package com.sysavex.huangshi.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures.
 */
public class SignUtil {

    /**
     * Signs a request's fields: the entries sorted by key and joined as "k1=v1&k2=v2&...", then
     * "&key=" and the shared key, hashed with the named algorithm ("md5") and written as upper-case
     * hex. Entries whose value is null are left out (they are not sent), and so is a "sign" entry.
     *
     * @throws IOException for an algorithm other than md5
     */
    public static String sign(Map<String, String> params, String key, String signType) throws IOException {
        // Case-insensitive: "md5" and "MD5" both pass.
        if (!"md5".equalsIgnoreCase(signType)) {
            throw new IOException("unsupported sign type: " + signType);
        }
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts keys by String order, where upper case comes before lower
        // case. The caller's map is left unchanged. A null key throws here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            // Values are joined as given, not URL-encoded. For {b=2, a=1, sign=x} and key k the
            // text is "a=1&b=2&key=k".
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(key);
        return md5Hex(text.toString());
    }

    private static String md5Hex(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff gives 0 to 255, so each byte is exactly two digits, e.g. -1 as FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform. The wrap keeps IOException as the only
            // checked failure.
            throw new IOException(e);
        }
    }
}
