package app.util3;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats money amounts for display. The backend sends amounts in fen (1/100 yuan) as digit
 * strings or numbers; every method here shows them in yuan with two decimals, so 1250 becomes
 * "12.50" and "15.5" becomes "0.16". A null, empty or non-numeric amount is shown as "0.00".
 * The several names are used by different screens and all format the same way.
 */
public final class MoneyUtil {

    public static final BigDecimal FEN_PER_YUAN = new BigDecimal(100);

    private MoneyUtil() {
    }

    /** The amount as a decimal number of fen; null, blank or unparsable values count as zero. */
    public static BigDecimal toFen(Object amount) {
        if (amount == null) {
            return BigDecimal.ZERO;
        }
        if (amount instanceof BigDecimal) {
            // Returned as it is; the division below still rounds it to two decimals.
            return (BigDecimal) amount;
        }
        if (amount instanceof Integer || amount instanceof Long || amount instanceof Short || amount instanceof Byte) {
            // Exact for integer types; floats and doubles go through their text, so 15.5 parses as
            // "15.5".
            return BigDecimal.valueOf(((Number) amount).longValue());
        }
        String text = amount.toString().trim();
        if (text.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            // Accepts forms like "-250" and "1e3"; any other text counts as zero.
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Fen to yuan with two decimals, rounding half up. */
    public static String fenToYuan(Object fen) {
        // Scale 2 with HALF_UP: 1250 gives "12.50" and 15.5 gives 0.155, so "0.16". Negative
        // values round away from zero, so -15.5 gives "-0.16".
        return toFen(fen).divide(FEN_PER_YUAN, 2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(Object fen) {
        // All the format names are aliases of fenToYuan, so changing it changes every screen.
        return fenToYuan(fen);
    }

    public static String formatAmount(Object fen) {
        return fenToYuan(fen);
    }

    public static String formatFee(Object fen) {
        return fenToYuan(fen);
    }

    public static String formatFeeString(Object fen) {
        return fenToYuan(fen);
    }

    public static String formatFeeText(Object fen) {
        return fenToYuan(fen);
    }

    public static String formatMoney(Object fen) {
        return fenToYuan(fen);
    }

    public static String formatPrice(Object fen) {
        return fenToYuan(fen);
    }
}
