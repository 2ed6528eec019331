package app.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sysavex.huangshi.bean.UserInfoNowResponse;
import com.sysavex.huangshi.db.User;
import com.sysavex.huangshi.db.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.UserUtils;

import storage.StorageService;

/**
 * The login session the presenters write: a login stores the token and phone, a user info reply
 * stores the user's fields, and an expired or ended login clears them. The values go to the
 * preferences UserUtils reads, and the account is also kept as the single row of the USER table.
 * Clearing the login also drops the stored HTTP cookies.
 */
public class AppDataStore {

    public Context context;

    public StorageService storage;

    public UserDao userDao;

    public AppDataStore(Context context, StorageService storage, UserDao userDao) {
        this.context = context;
        this.storage = storage;
        this.userDao = userDao;
    }

    public void saveToken(String token, String phone) {
        UserUtils.saveLogin(context, token, phone);
        // Deleting before inserting keeps the USER table at one row, which currentUser relies on.
        userDao.deleteAll();
        // The new row has no user info until saveUserInfo runs, so a fresh login drops the
        // previous user info from the table.
        userDao.insert(new User(null, phone, token, null));
    }

    public void saveLoginInfo(String token, String phone) {
        saveToken(token, phone);
    }

    public void put(String token, String phone) {
        saveToken(token, phone);
    }

    /**
     * Stores every field of the reply's data as text under its JSON name (objects and lists as
     * JSON text), replacing the previous user info.
     */
    public void saveUserInfo(UserInfoNowResponse.DataBean data) {
        Gson gson = new Gson();
        Map<String, String> userInfo = new HashMap<>();
        JsonElement tree = gson.toJsonTree(data);
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                // Null fields are left out rather than stored as text.
                if (value.isJsonNull()) {
                    continue;
                }
                // A string is stored without quotes and the number 5 as "5". Objects and arrays
                // are stored as JSON text.
                userInfo.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        UserUtils.saveUserInfo(context, userInfo);
        // With nobody logged in there is no row, so only the preferences receive the info.
        User user = currentUser();
        if (user != null) {
            user.setUserInfo(gson.toJson(userInfo));
            userDao.update(user);
        }
    }

    public Map<String, String> getUserInfoMap() {
        return UserUtils.getUserInfo(context);
    }

    /**
     * Every entry of the preferences file, the app's "KEY_..." entries included.
     */
    public Map<String, ?> getAll() {
        return UserUtils.preferences(context).getAll();
    }

    /**
     * The stored account: its user info fields plus "token" and, when it logged in with one,
     * "phone". Empty when nobody is logged in.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        User user = currentUser();
        if (user == null) {
            return data;
        }
        if (!TextUtils.isEmpty(user.getUserInfo())) {
            try {
                // A malformed stored value is logged and skipped, and the token and phone are
                // still returned.
                Map<String, String> userInfo = new Gson().fromJson(user.getUserInfo(),
                        new TypeToken<HashMap<String, String>>() {
                        }.getType());
                if (userInfo != null) {
                    data.putAll(userInfo);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Put after the user info, so a user info field named "token" is overwritten by the login
        // token.
        data.put("token", user.getToken());
        if (!TextUtils.isEmpty(user.getPhone())) {
            data.put("phone", user.getPhone());
        }
        return data;
    }

    public void clearLogin() {
        // Clears the preferences, then the USER table, then the cookies shared by the HTTP
        // clients.
        UserUtils.clearLogin(context);
        userDao.deleteAll();
        storage.clear();
    }

    public void clear() {
        clearLogin();
    }

    /**
     * Called when the server answers -10000/-10001: the stored login is no longer valid.
     */
    public void onLoginExpired() {
        clearLogin();
    }

    private User currentUser() {
        List<User> users = userDao.loadAll();
        // Reads the first row only; saveToken keeps at most one.
        return users.isEmpty() ? null : users.get(0);
    }
}
