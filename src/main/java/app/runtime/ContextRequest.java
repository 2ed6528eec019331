package app.runtime;

import android.content.Context;

import com.loc.RequestOption;

/**
 * A location-service request made for an app context with SDK request options. Its body can be
 * sent gzip-compressed and encrypted; the compressed body is framed with a length prefix.
 */
public abstract class ContextRequest extends AbstractRequest {

    public final Context context;
    public final RequestOption requestOption;

    public ContextRequest(Context context, RequestOption requestOption) {
        this.context = context;
        this.requestOption = requestOption;
    }

    /** The body to send when {@link #isGzip()} is true. */
    public abstract byte[] getGzipBody();

    public abstract boolean isGzip();

    public abstract boolean isEncrypted();

    /** Name of the SDK module the request belongs to, e.g. "loc". */
    public abstract String getModuleName();

    /** The body's length as 4 bytes, most significant byte first; 0 for null. */
    public static byte[] lengthPrefix(byte[] body) {
        // The shifts take the bytes from the top down, and each cast keeps the low 8 bits: 300
        // (0x12C) gives {0, 0, 1, 44}.
        int length = body == null ? 0 : body.length;
        return new byte[]{
                (byte) (length >>> 24),
                (byte) (length >>> 16),
                (byte) (length >>> 8),
                (byte) length
        };
    }
}
