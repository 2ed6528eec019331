package app.runtime;

import java.util.Map;

/**
 * An HTTP request of the location service: address, headers, form parameters and body. The
 * address defaults to https://host/path when a subclass gives a host.
 */
public abstract class AbstractRequest {

    public static final int DEFAULT_TIMEOUT_MS = 20000;

    /**
     * Public, so a request can set its own timeouts; both default to 20 s.
     */
    public int connectTimeout = DEFAULT_TIMEOUT_MS;
    public int readTimeout = DEFAULT_TIMEOUT_MS;

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getParams();

    public abstract String getContentType();

    public abstract byte[] getBody();

    /** Server host name; empty when the request carries a full address instead. */
    public String getHost() {
        return "";
    }

    /** Path on the host, starting with "/". */
    public String getPath() {
        return "";
    }

    /** https://host/path, or an empty string when there is no host. */
    public String getUrl() {
        String host = getHost();
        if (host == null || host.length() == 0) {
            return "";
        }
        String path = getPath();
        return "https://" + host + (path == null ? "" : path);
    }
}
