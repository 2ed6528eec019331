/*
 * Runs a subclass's execute() as a Runnable, skipping it when the thread is already interrupted,
 * reporting any Throwable, and then notifying the optional callback.
 */
package app.runtime;

import com.loc.ErrorReporter;

/**
 * thread task
 *
 */
public abstract class ThreadTask implements Runnable {
    /**
     * Left null, no completion notice is sent; set it before run starts.
     */
    public Callback callback = null;

    /**
     * task run callback
     */
    public interface Callback {
        /**
         * run when task is finished
         *
         * @param task {@link ThreadTask}
         */
        void onFinished(ThreadTask task);
    }

    /**
     * execute task
     */
    public abstract void execute();

    @Override
    public final void run() {
        try {
            // Thread.interrupted() also clears the thread's interrupt flag.
            if (Thread.interrupted()) {
                return;
            }

            execute();
            if (Thread.interrupted()) {
                return;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "ThreadTask", "run");
            e.printStackTrace();
        } finally {
            // This finally block also runs on the early returns, so the callback fires even when
            // execute() was skipped.
            if (callback != null) {
                callback.onFinished(this);
            }
        }
    }
}
