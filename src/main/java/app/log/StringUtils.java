/*
 * Provides a blank check: null, empty or whitespace-only text, judged by TextUtils.isEmpty and
 * trim, counts as blank.
 */
package app.log;

import android.text.TextUtils;

/**
 * 字符串工具类
 *
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        return TextUtils.isEmpty(str) ||
                str.equals("\n") ||
                str.equals("\t") ||
                TextUtils.isEmpty(str.trim());
    }

    public static void printLine(String line, boolean isTop) {
        // 空实现
    }
}
