// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3): not the vendor's code.
// Answers from the permissions already granted to the app (ContextCompat.checkSelfPermission,
// which the host can set); no permission dialog is shown. The answer is taken when subscribed.
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        // With no permissions this emits true; the library instead throws
        // IllegalArgumentException, as it needs at least one permission.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per permission, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> answers = new ArrayList<>();
            for (String permission : permissions) {
                answers.add(new Permission(permission, isGranted(permission),
                        ActivityCompat.shouldShowRequestPermissionRationale(host(), permission)));
            }
            return Observable.fromIterable(answers);
        });
    }

    private Activity host() {
        return activity != null ? activity : fragment.requireActivity();
    }
}
