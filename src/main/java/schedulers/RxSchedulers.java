package schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The two schedulers the app uses: io for requests, the main thread for results shown on screen.
 */
public class RxSchedulers {

    /**
     * Unbounded thread pool for blocking work such as network calls.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * Results that touch views must be observed on this scheduler.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
