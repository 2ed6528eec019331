/*
 * Reads openid and channel from the data object of a BaseResponse2 reply.
 */
package app.network;

import org.json.JSONObject;

public class OpenIdResponse extends BaseResponse2 {
    public String openid = "";
    public String channel = "";

    @Override
    public void parseData(JSONObject jsonObject) {
        // optString yields an empty string for a missing key, so neither field is null after
        // parsing.
        openid = jsonObject.optString("openid");
        channel = jsonObject.optString("channel");
    }

    public String getOpenid() {
        return openid;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "OpenId{" +
                "openid='" + openid + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
