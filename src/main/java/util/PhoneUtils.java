package util;

import app.util.RegexUtils;

/**
 * Phone number checks for the login and registration forms.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** True for an 11-digit mainland mobile number (see {@link RegexUtils#isMobileNumber}). */
    public static boolean isPhoneNumber(String phone) {
        return RegexUtils.isMobileNumber(phone);
    }

    /**
     * isPhoneNumber, isValid and isValidPhone run the same check, so they always agree.
     */
    public static boolean isValid(String phone) {
        return RegexUtils.isMobileNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return RegexUtils.isMobileNumber(phone);
    }
}
