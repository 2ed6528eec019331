/*
 * Two mutable global switches: debug starts off, enabled starts on.
 */
package app.runtime;

public final class ConfigFlags {
    public static boolean debug = false;

    public static boolean enabled = true;
}
