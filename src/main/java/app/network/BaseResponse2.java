/*
 * Parses a JSON reply of the form errno, errmsg, data and hands the data object to a subclass's
 * parseData. isSuccess is true only when errno is 0.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse2 {
    public JSONObject data;
    public int errno = -1;
    public String errmsg = "data error";

    /**
     * Missing errno or errmsg fall back to -1 and "data error". A missing or non-object data
     * becomes an empty object, so parseData never sees null. Unparseable text is caught, leaving
     * the fields as they were and parseData uncalled.
     */
    public void parse(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            errno = jsonObject.optInt("errno", -1);
            errmsg = jsonObject.optString("errmsg", "data error");
            jsonObject = jsonObject.optJSONObject("data");
            data = jsonObject == null ? new JSONObject() : jsonObject;
            parseData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void parseData(JSONObject jsonObject);

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isSuccess() {
        return errno == 0;
    }
}
