package util;

import app.util3.MoneyUtil;

/**
 * Formats charging fees, kept in fen, as yuan with two decimals.
 */
public final class FeeUtils {

    private FeeUtils() {
    }

    /**
     * Same conversion as PriceUtils.changeF2Y.
     */
    public static String format(Object fen) {
        return MoneyUtil.fenToYuan(fen);
    }
}
