// Stand-in for AndPermission (com.yanzhenjie.permission): not the vendor's code.
// with(activity).runtime().permission(...).onGranted(action).start(): answers from the permissions
// already granted to the app (ContextCompat.checkSelfPermission, which the host can set); no
// dialog is shown. Only when all are granted does onGranted get the list.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private AndPermission() {
    }

    public static Option with(Activity activity) {
        return new Option(activity);
    }

    public static final class Option {
        private final Activity activity;

        Option(Activity activity) {
            this.activity = activity;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(activity);
        }
    }

    public static final class RuntimeOption {
        private final Activity activity;

        RuntimeOption(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(activity, permissions);
        }
    }

    public static final class PermissionRequest {
        private final Activity activity;
        private final String[] permissions;
        private Action<List<String>> granted;

        PermissionRequest(Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public PermissionRequest onGranted(Action<List<String>> action) {
            this.granted = action;
            return this;
        }

        public void start() {
            for (String permission : permissions) {
                // A permission not yet granted ends start with no callback at all, whereas
                // AndPermission asks the user for it and reports a refusal to an onDenied action.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            if (granted != null) {
                granted.onAction(new ArrayList<>(Arrays.asList(permissions)));
            }
        }
    }
}
