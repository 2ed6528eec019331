package util;

import android.icu.text.Transliterator;

/**
 * Converts Chinese text to pinyin for sorting and letter indexes.
 */
public final class PinyinUtils {

    /** Han characters to Latin pinyin, tone marks removed, lower case. */
    public static final String TRANSLITERATION = "Han-Latin; Latin-ASCII; Lower";

    /**
     * Built once on first use and then reused.
     */
    public static Transliterator transliterator;

    private PinyinUtils() {
    }

    /**
     * synchronized so two threads cannot build it twice; android.icu needs API level 24 or later.
     */
    public static synchronized Transliterator getTransliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance(TRANSLITERATION);
        }
        return transliterator;
    }

    /**
     * The pinyin of every Chinese character, joined without spaces, e.g. "黄石广场" gives
     * "huangshiguangchang". Other characters are kept (Latin letters in lower case). Null gives an
     * empty string.
     */
    public static String toPinyin(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        String latin = getTransliterator().transliterate(text);
        StringBuilder builder = new StringBuilder(latin.length());
        for (int i = 0; i < latin.length(); i++) {
            char c = latin.charAt(i);
            // Removes the spaces the transliteration puts between syllables and any whitespace of
            // the input, e.g. "A B" gives "ab".
            if (!Character.isWhitespace(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
