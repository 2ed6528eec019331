/*
 * Mutable request holder whose setters store the given references directly, without copying maps
 * or arrays, and whose getters return them as set. Headers, params, body and url start as null,
 * but contentType starts as an empty string.
 */
package app.runtime;

import android.text.TextUtils;

import java.util.Map;

public final class HttpRequest extends AbstractRequest {
    public Map<String, String> headers = null;
    public Map<String, String> params = null;
    public String contentType = "";
    public byte[] body = null;
    public String url = null;

    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    public final void setContentType(String str) {
        this.contentType = str;
    }

    /**
     * An explicit url wins only when non-null and non-empty; otherwise the superclass supplies the
     * URL, so setting "" falls back just as null does.
     */
    @Override
    public final String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return super.getUrl();
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    public final void setParams(Map<String, String> params2) {
        this.params = params2;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
