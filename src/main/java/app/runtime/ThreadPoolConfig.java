/*
 * Holds the sizing of one thread pool and also acts as the pool's ThreadFactory. The Builder fills
 * in defaults from the processor count, and build copies them into final fields. The constructor
 * raises the maximum to at least the core size and creates a bounded work queue. newThread numbers
 * the threads from one shared counter, so names stay unique across all threads of one config.
 */
package app.runtime;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sizes of a thread pool and the factory of its threads, which are named after the pool
 * ("name-1", "name-2", ...).
 */
public final class ThreadPoolConfig implements ThreadFactory {

    /**
     * Read once when the class loads, so the defaults do not follow later changes in the available
     * processors.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public final int corePoolSize;
    public final int maxPoolSize;
    public final long keepAliveSeconds;
    public final BlockingQueue<Runnable> workQueue;
    public final String threadName;
    public final int priority;
    /**
     * Starts at 0 and is incremented atomically, so the first thread is "name-1". Threads created
     * at the same time still get distinct numbers.
     */
    public final AtomicInteger threadCount = new AtomicInteger(0);

    public ThreadPoolConfig(Builder builder) {
        this.corePoolSize = builder.corePoolSize;
        // Keeps the maximum from falling below the core size: core 4 with max 3 gives max 4. A
        // ThreadPoolExecutor throws IllegalArgumentException when max is below core.
        this.maxPoolSize = Math.max(builder.maxPoolSize, builder.corePoolSize);
        this.keepAliveSeconds = builder.keepAliveSeconds;
        // Each config owns its own bounded queue. Once queueCapacity tasks are waiting, further
        // offers fail, and a capacity of 0 or less throws IllegalArgumentException.
        this.workQueue = new LinkedBlockingQueue<Runnable>(builder.queueCapacity);
        this.threadName = builder.threadName;
        this.priority = builder.priority;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public long getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public BlockingQueue<Runnable> getWorkQueue() {
        return workQueue;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, threadName + "-" + threadCount.incrementAndGet());
        // Non-daemon threads keep the JVM alive while they run.
        thread.setDaemon(false);
        // setPriority throws IllegalArgumentException for values outside MIN_PRIORITY to
        // MAX_PRIORITY.
        thread.setPriority(priority);
        return thread;
    }

    /**
     * Defaults: up to 4 core threads (fewer on small devices), at most 2 * CPUs + 1 threads, idle
     * threads kept 30 s, 256 queued tasks, normal priority.
     */
    public static final class Builder {
        /**
         * The result is never below 2: with 8 CPUs, min(7, 4) = 4, so the core size is 4; with 1
         * or 2 CPUs the inner value is 0 or 1, so it becomes 2.
         */
        public int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        /**
         * With 2 CPUs this gives 5, and with 1 CPU it gives 3, which is still above the core size
         * of 2.
         */
        public int maxPoolSize = CPU_COUNT * 2 + 1;
        public long keepAliveSeconds = 30L;
        public int queueCapacity = 256;
        public String threadName = "thread-pool";
        public int priority = Thread.NORM_PRIORITY;

        public Builder setThreadName(String threadName) {
            this.threadName = threadName;
            return this;
        }

        public ThreadPoolConfig build() {
            return new ThreadPoolConfig(this);
        }
    }
}
