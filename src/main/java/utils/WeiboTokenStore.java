package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token between share sessions, so sharing without the Weibo client can
 * reuse an earlier authorisation.
 */
public final class WeiboTokenStore {

    public static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    private WeiboTokenStore() {
    }

    /** Saves the token; a null or empty token is not saved. */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // Only the token string is saved; its expiry and other fields are not kept.
        if (context == null || token == null || TextUtils.isEmpty(token.getToken())) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        // apply returns at once and writes in the background.
        editor.apply();
    }

    /** The saved token, or null when none has been saved. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The empty default makes a missing entry and an empty saved value both give null.
        String accessToken = prefs.getString(KEY_ACCESS_TOKEN, "");
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        Bundle values = new Bundle();
        // The bundle holds only the token, so the rebuilt object has no expiry from this store.
        values.putString(KEY_ACCESS_TOKEN, accessToken);
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
