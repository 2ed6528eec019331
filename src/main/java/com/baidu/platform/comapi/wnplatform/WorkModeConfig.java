/*
 * Keeps navigation work-mode state in one shared instance reached through b(), which returns the
 * instance created when Holder is initialized. Field a is a mode tested by i() (0) and e() (1 or
 * 2), b is a flag word tested on bits 1, 2 and 4, and c is an extra mode. Call a(boolean) before
 * a(int): the flag it sets decides whether a(int) keeps bit 4, and it also passes the flag on to
 * b_2.j().m().d().
 */
package com.baidu.platform.comapi.wnplatform;

import com.baidu.platform.comapi.walknavi.b_2;

public class WorkModeConfig {
    private int a;
    private int b;
    private int c;

    private boolean d;

    private WorkModeConfig() {
    }

    // Shared instance
    public static WorkModeConfig b() {
        return Holder.a;
    }

    public boolean i() {
        return this.a == 0;
    }

    public boolean f() {
        return (this.b & 4) == 4;
    }

    public boolean e() {
        return this.a == 1 || this.a == 2;
    }

    public void c(int mode) {
        this.a = mode;
    }

    public boolean h() {
        return this.d;
    }

    public int a() {
        return this.b;
    }

    public void a(int flags) {
        this.b = flags;
        // Bit 4 is only kept while the shared instance has h() set
        if (!b().h()) {
            // Example: a(7) while h() is false stores 3, so f() then returns false.
            this.b &= ~4;
        }
    }

    public void a(boolean enabled) {
        this.d = enabled;

        b_2.j().m().d(enabled);
    }

    public boolean g() {
        return (this.b & 1) == 1;
    }

    public boolean d() {
        return (this.b & 2) == 2;
    }

    public int c() {
        return this.c;
    }

    public void b(int extraMode) {
        this.c = extraMode;
    }

    public static class SDKNaviType {
        public SDKNaviType() {
        }
    }

    public static class LaunchFroms {
        public LaunchFroms() {
        }
    }

    public static class ExtraWorkMode {
        public ExtraWorkMode() {
        }
    }

    public static class GpsRecordStatus {
        public GpsRecordStatus() {
        }
    }

    public static class EngineNaviScene {
        public EngineNaviScene() {
        }
    }

    public static class Holder {
        public static final WorkModeConfig a = new WorkModeConfig();

        public Holder() {
        }
    }
}
