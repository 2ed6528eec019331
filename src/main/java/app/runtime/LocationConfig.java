package app.runtime;

/**
 * Settings of the location service, set once through {@link SdkConfig#setConfig}.
 */
public final class LocationConfig {
    /** Milliseconds between two location updates. */
    public long interval = 2000L;
    /** Whether answers carry a street address. */
    public boolean needAddress = true;
    /** Whether the service stops after the first fix. */
    public boolean onceLocation = false;
    /** Milliseconds to wait for the server. */
    public int httpTimeout = AbstractRequest.DEFAULT_TIMEOUT_MS;
}
