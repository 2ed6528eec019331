/*
 * Global executor created once when the class loads and reached through getInstance. The pool is
 * built from a ThreadPoolConfig that supplies the sizes, keep-alive time and work queue, and is
 * itself passed as the executor's last constructor argument.
 */
package app.runtime;

import com.loc.ErrorReporter;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * amap global thread pool
 *
 */
public final class ThreadPool extends TaskExecutor {
    public static ThreadPool instance = null;

    static {
        instance = new ThreadPool(new ThreadPoolConfig.Builder().setThreadName("amap-global-threadPool").build());
    }

    public ThreadPool(ThreadPoolConfig executorParams) {
        try {
            this.executor = new ThreadPoolExecutor(executorParams.getCorePoolSize(),
                    executorParams.getMaxPoolSize(), executorParams.getKeepAliveSeconds(), TimeUnit.SECONDS,
                    executorParams.getWorkQueue(), executorParams);
            // Lets even core threads exit after the keep-alive time, so an idle pool can shrink to
            // zero threads.
            this.executor.allowCoreThreadTimeOut(true);
        } catch (Throwable e) {
            // On failure the error is reported and printed, and executor is left unassigned.
            ErrorReporter.report(e, "TPool", "ThreadPool");
            e.printStackTrace();
        }

    }

    /**
     * get single instance
     *
     * @return {@link ThreadPool}
     */
    public static ThreadPool getInstance() {
        return instance;
    }
}
