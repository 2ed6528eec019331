package app.runtime;

import com.loc.ErrorReporter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * task executor
 */
public abstract class TaskExecutor {
    public ThreadPoolExecutor executor = null;

    public ConcurrentHashMap<ThreadTask, Future<?>> runningTasks = new ConcurrentHashMap<ThreadTask, Future<?>>();
    public ThreadTask.Callback taskCallback = new ThreadTask.Callback() {
        @Override
        public final void onFinished(ThreadTask task) {
            removeTask(task);
        }
    };

    /**
     * remove a task
     *
     * @param task {@link ThreadTask}
     */
    public final synchronized void removeTask(ThreadTask task) {
        try {
            runningTasks.remove(task);
        } catch (Throwable e) {
            ErrorReporter.report(e, "TPool", "removeQueue");
            e.printStackTrace();
        }
    }

    /**
     * store a task
     *
     * @param task {@link ThreadTask}
     */
    public final synchronized void addTask(ThreadTask task, Future<?> future) {
        try {
            runningTasks.put(task, future);
        } catch (Throwable e) {
            ErrorReporter.report(e, "TPool", "addQueue");
            e.printStackTrace();
        }

    }

    public final Executor getExecutor() {
        return this.executor;
    }

    /**
     * submit a task
     *
     * @param task a task
     */
    public final void submit(ThreadTask task) {
        if (containsTask(task)) {
            return;
        }

        if (executor == null || executor.isShutdown()) {
            return;
        }

        Future future;

        task.callback = taskCallback;
        try {
            synchronized (this) {
                future = executor.submit(task);

                if (future == null) {
                    return;
                }

                addTask(task, future);
            }
        } catch (RejectedExecutionException e) {
            ErrorReporter.report(e, "TPool", "addTask");

            return;
        }

    }

    /**
     * check a task exists or not
     *
     * @param task {@link ThreadTask}
     * @return true : task already exists.
     */
    public final synchronized boolean containsTask(ThreadTask task) {
        try {
            return runningTasks.containsKey(task);
        } catch (Throwable e) {
            ErrorReporter.report(e, "TPool", "contain");
            e.printStackTrace();
        }

        return false;
    }
}
