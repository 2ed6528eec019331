// Stand-in for the Baidu walk-navigation engine singleton (com.baidu.platform.comapi.walknavi),
// under the obfuscated names the in-tree WorkModeConfig calls: j() = the engine, m() = its mode
// settings, d(boolean) = switch the mode flag. Not the vendor's code; there is no walk navigation
// here, the engine only keeps the flag.
package com.baidu.platform.comapi.walknavi;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private final ModeSettings settings = new ModeSettings();

    private b_2() {
    }

    public static b_2 j() {
        return INSTANCE;
    }

    public ModeSettings m() {
        return settings;
    }

    public static final class ModeSettings {
        private boolean enabled;

        public void d(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
