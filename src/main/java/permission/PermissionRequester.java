package permission;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observable;

/**
 * Asks for runtime permissions for one activity.
 */
public class PermissionRequester {

    /** Request code the activity's onRequestPermissionsResult sees for {@link #requestPermissions}. */
    public static final int REQUEST_CODE = 0x1235;

    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for all permissions and emits once: true if every one of them is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        // A new RxPermissions on each call; the prompt appears only once the observable is
        // subscribed.
        return new RxPermissions(activity).request(permissions);
    }

    /**
     * Shows the system prompt for the permissions; the answer arrives in the activity's
     * onRequestPermissionsResult with {@link #REQUEST_CODE}.
     */
    public void requestPermissions(String[] permissions) {
        // Bypasses RxPermissions, so the result arrives only in the activity's callback and never
        // in an observable.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
