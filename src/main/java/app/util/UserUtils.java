package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user as this device knows it, kept in one SharedPreferences file: the session token
 * and the phone saved at login, the user info map from the last user/queryUserInfo reply (stored as
 * JSON, every value as text), and the app's own "KEY_..." entries written through save and
 * saveBoolean. A user counts as logged in while a token is stored; logging out removes the token,
 * phone and user info and leaves the other entries.
 */
public class UserUtils {

    /**
     * Every entry of this class lives in this one file; renaming it loses the stored login.
     */
    public static final String PREFS_NAME = "user_data";

    public static final String KEY_TOKEN = "KEY_token";
    public static final String KEY_PHONE = "KEY_phone";
    public static final String KEY_USER_INFO = "KEY_userInfo";
    public static final String KEY_CUST_ID = "KEY_custId";
    public static final String KEY_ACTIVITY_DIALOG_DATE = "KEY_activityDialogDate";

    public SharedPreferences preferences;

    public UserUtils(Context context) {
        this.preferences = preferences(context);
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, Boolean value) {
        // value must not be null: it is unboxed for putBoolean.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The session token, or "" when nobody is logged in; requests send it either way.
     */
    public static String getToken(Context context) {
        return preferences(context).getString(KEY_TOKEN, "");
    }

    public static boolean isLogin(Context context) {
        // An empty token counts as logged out, the same as no token.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    public static Boolean getLoginFlag(Context context) {
        return isLogin(context);
    }

    /**
     * The user info map; empty (never null) before the first user info reply and after logout.
     */
    public static Map<String, String> getUserInfo(Context context) {
        String json = preferences(context).getString(KEY_USER_INFO, "");
        Map<String, String> userInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                userInfo = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // Malformed JSON is treated like no user info, so callers get an empty map instead
                // of an exception.
                e.printStackTrace();
            }
        }
        // Gson gives null for the stored text "null"; that case also becomes an empty map.
        return userInfo != null ? userInfo : new HashMap<>();
    }

    /**
     * Replaces the stored user info map. Its custId is also kept under KEY_custId.
     */
    public static void saveUserInfo(Context context, Map<String, String> userInfo) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // userInfo must not be null: custId is read from it below.
        editor.putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        String custId = userInfo.get("custId");
        // A map without custId also removes the stored copy, so getUserId cannot return the id of
        // an earlier user.
        if (custId != null) {
            editor.putString(KEY_CUST_ID, custId);
        } else {
            editor.remove(KEY_CUST_ID);
        }
        editor.apply();
    }

    /**
     * Starts a session: stores the token and the phone the user logged in with, and drops the user
     * info of any earlier session. Logins that know no phone pass ""; the phone then comes from the
     * user info once it is loaded.
     */
    public static void saveLogin(Context context, String token, String phone) {
        // One editor and one apply, so the new token is never seen together with the previous
        // user's info.
        preferences(context).edit()
                .putString(KEY_TOKEN, token == null ? "" : token)
                .putString(KEY_PHONE, phone == null ? "" : phone)
                .remove(KEY_USER_INFO)
                .remove(KEY_CUST_ID)
                .apply();
    }

    /**
     * Ends the session on this device: token, phone and user info go; other entries stay.
     */
    public static void clearLogin(Context context) {
        // KEY_activityDialogDate and the entries written through save are left in place.
        preferences(context).edit()
                .remove(KEY_TOKEN)
                .remove(KEY_PHONE)
                .remove(KEY_USER_INFO)
                .remove(KEY_CUST_ID)
                .apply();
    }

    public static String getUserId(Context context) {
        String custId = getUserInfo(context).get("custId");
        // Falls back to the separate custId entry, which saveUserInfo keeps equal to the map's
        // value; "" when neither has one.
        if (custId == null) {
            custId = preferences(context).getString(KEY_CUST_ID, "");
        }
        return custId;
    }

    public static String getOrgId(Context context) {
        return valueOf(getUserInfo(context), "orgId");
    }

    public static String getOperCode(Context context) {
        return valueOf(getUserInfo(context), "operCode");
    }

    /**
     * The phone saved at login, else the phone in the user info, else "".
     */
    public static String getUserPhone(Context context) {
        // The phone saved at login wins over the user info phone, even when the user info is
        // newer.
        String phone = preferences(context).getString(KEY_PHONE, "");
        if (TextUtils.isEmpty(phone)) {
            phone = valueOf(getUserInfo(context), "phone");
        }
        return phone;
    }

    public static String getPhone(Context context) {
        return getUserPhone(context);
    }

    /**
     * Records that the user now has a login password, until the next user info reply says
     * otherwise.
     */
    public static void markLoginPwdSet(Context context) {
        // getUserInfo returns a new map on every call, so the change only lasts once it is saved
        // back.
        Map<String, String> userInfo = getUserInfo(context);
        userInfo.put("passwordExits", "1");
        saveUserInfo(context, userInfo);
    }

    /**
     * The day (yyyy-MM-dd) the home activity dialog was last shown, or "".
     */
    public static String getActivityDialogDate(Context context) {
        return preferences(context).getString(KEY_ACTIVITY_DIALOG_DATE, "");
    }

    public static void setActivityDialogDate(Context context, String date) {
        // The text is stored as given; keeping it in yyyy-MM-dd form is up to the caller.
        preferences(context).edit().putString(KEY_ACTIVITY_DIALOG_DATE, date).apply();
    }

    private static String valueOf(Map<String, String> map, String key) {
        String value = map.get(key);
        // A missing key reads as "", the same default as the stored strings.
        return value == null ? "" : value;
    }
}
