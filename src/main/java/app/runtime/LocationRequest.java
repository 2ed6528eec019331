/*
 * Request holder for the "loc" module, filled through setters and read back by the ContextRequest
 * overrides. Most setters store the given reference as is. setGzipBody is different: it stores a
 * newly built array, and setHost turns null or empty into "". Unlike HttpRequest, getUrl has no
 * fallback and returns url exactly as set, starting from "".
 */
package app.runtime;

import android.content.Context;
import android.text.TextUtils;

import com.loc.RequestOption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class LocationRequest extends ContextRequest {
    public byte[] body = null;
    public Map<String, String> headers = null;
    public String host = "";
    public String url = "";
    public String path = "";
    public byte[] gzipBody = null;
    public boolean gzip = false;

    public String contentType = null;

    public LocationRequest(Context context, RequestOption requestOption) {
        super(context, requestOption);
    }

    public Map<String, String> params = null;
    public boolean encrypted = false;

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final byte[] getGzipBody() {
        return this.gzipBody;
    }

    @Override
    public final boolean isGzip() {
        return this.gzip;
    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    @Override
    public final boolean isEncrypted() {
        return this.encrypted;
    }

    public final void setParams(Map<String, String> params) {
        this.params = params;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final void setGzip(boolean isGzip) {
        this.gzip = isGzip;
    }

    /**
     * Builds gzipBody as the bytes from ContextRequest.lengthPrefix(body) followed by body itself.
     * A null body yields a zero-length array, not null. If a write throws, the trace is printed
     * and gzipBody keeps its previous value.
     */
    public final void setGzipBody(byte[] body) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (body != null) {
                byteArrayOutputStream.write(ContextRequest.lengthPrefix(body));
                byteArrayOutputStream.write(body);
            }
            this.gzipBody = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final void setBody(byte[] body2) {
        this.body = body2;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path2) {
        this.path = path2;
    }

    /**
     * Null and empty input both become "", so getHost never returns null.
     */
    public final void setHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        } else {
            this.host = "";
        }
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public final String getHost() {
        return this.host;
    }

    @Override
    public final String getModuleName() {
        return "loc";
    }
}
