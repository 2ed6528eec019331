package com.sysavex.huangshi.util;

import app.util3.MoneyUtil;

/**
 * Formats account balances, which the backend keeps in fen, as yuan with two decimals.
 */
public final class MoneyFormatter {

    private MoneyFormatter() {
    }

    public static String format(Object fen) {
        // The conversion and rounding are MoneyUtil.fenToYuan's.
        return MoneyUtil.fenToYuan(fen);
    }
}
