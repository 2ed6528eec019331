/*
 * Reads a server timestamp and a homepage string from the data object of a BaseResponse2 reply.
 */
package app.network;

import org.json.JSONObject;

public class ServerConfigResponse extends BaseResponse2 {
    public long serverTime;
    public String homepage;

    @Override
    public void parseData(JSONObject jsonObject) {
        // A missing timestamp gives 0 and a missing homepage an empty string. homepage stays null
        // only if parse never reaches parseData.
        serverTime = jsonObject.optLong("timestamp");
        homepage = jsonObject.optString("homepage");
    }

    public String getHomepage() {
        return homepage;
    }

    @Override
    public String toString() {
        return "ServerConfig{" +
                "serverTime=" + serverTime +
                ", ur='" + homepage + '\'' +
                '}';
    }
}
