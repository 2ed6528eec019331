/*
 * Process-wide holder for a LocationConfig, published through a volatile field so a config set on
 * one thread is visible to readers on another. init() does nothing.
 */
package app.runtime;

public final class SdkConfig {
    public static boolean initialized = false;
    public static volatile LocationConfig config = null;

    public static void init() {
    }

    /**
     * A null argument is ignored, so once set, the config cannot be cleared through this method.
     */
    public static void setConfig(LocationConfig config) {
        if (config != null) {
            SdkConfig.config = config;
        }
    }

    public static LocationConfig getConfig() {
        return config;
    }
}
