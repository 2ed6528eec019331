package utils;

import app.util3.MoneyUtil;

/**
 * Price conversion for the payment screens.
 */
public final class PriceUtils {

    private PriceUtils() {
    }

    /** Fen to yuan with two decimals, e.g. "1250" gives "12.50" (see {@link MoneyUtil}). */
    public static String changeF2Y(Object fen) {
        // Same conversion as FeeUtils.format; both call MoneyUtil.fenToYuan.
        return MoneyUtil.fenToYuan(fen);
    }
}
