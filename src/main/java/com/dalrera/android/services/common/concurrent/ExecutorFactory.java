/*
 * Builds the library's thread pools: a bounded computation pool sized from the processor count, an
 * io pool with no thread cap, and a single-thread serial executor. The two pools are
 * ManagedThreadPoolExecutor, which hands submission failures to an optional ExceptionListener
 * instead of throwing them. Each pool has its own NamedThreadFactory, so thread numbers count per
 * pool.
 */
package com.dalrera.android.services.common.concurrent;

import androidx.activity.l0_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
class ExecutorFactory {

    /**
     * Read once when the class loads; later changes to the available processors do not resize the
     * pools.
     */
    private static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();

    @NonNull
    protected static ManagedThreadPoolExecutor createComputationExecutor() {
        // Idle threads above core size are released after 1 second.
        // Each pool gets its own queue, bounded to 128 queued tasks. Threads beyond the core size
        // start only when this queue is full. Once all threads are busy and 128 tasks are queued,
        // further submissions are rejected.
        return new ManagedThreadPoolExecutor(
                ComputationPoolDefaults.CORE_POOL_SIZE, ComputationPoolDefaults.MAX_POOL_SIZE,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(ComputationPoolDefaults.QUEUE_CAPACITY), ComputationPoolDefaults.THREAD_FACTORY
        );
    }

    @NonNull
    protected static ManagedThreadPoolExecutor createIoExecutor() {
        // The queue holds no tasks, so each submission goes straight to an idle thread or starts a
        // new one. With MAX_POOL_SIZE at Integer.MAX_VALUE, the thread count is not capped.
        return new ManagedThreadPoolExecutor(IoPoolDefaults.CORE_POOL_SIZE, IoPoolDefaults.MAX_POOL_SIZE,
                IoPoolDefaults.KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new SynchronousQueue<>(), IoPoolDefaults.THREAD_FACTORY);
    }

    @NonNull
    protected static ExecutorService createSerialExecutor() {
        // One worker runs tasks one at a time in submission order; its first thread is named
        // "Serial #1".
        return Executors.newSingleThreadExecutor(SerialPoolDefaults.THREAD_FACTORY);
    }

    static class ManagedThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable {

        private static final Logger LOGGER = LoggerFactory.getLogger(ManagedThreadPoolExecutor.class);

        @Nullable
        private ExceptionListener exceptionListener = null;

        public ManagedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        }

        /**
         * Passing null stops reporting; the listener is called on the thread that submitted the
         * task.
         */
        public void setExceptionListener(@Nullable ExceptionListener exceptionListener) {
            this.exceptionListener = exceptionListener;
        }

        @Override
        public void close() {
            l0_2.a(this);
        }

        @Override
        public void execute(Runnable command) {
            // With the default abort policy, a saturated computation pool or a shut-down pool
            // throws RejectedExecutionException here, which is routed below rather than
            // propagated.
            try {
                super.execute(command);
            } catch (Throwable err) {
                // Failures are only reported to the listener, if any
                if (exceptionListener != null) {
                    exceptionListener.onException(err);
                }
            }
        }
    }

    private static class ComputationPoolDefaults {
        public static final int MIN_THREADS = 1;
        public static final int QUEUE_CAPACITY = 128;
        /**
         * With 4 processors the computation pool keeps 5 core threads and can grow to 9 (next
         * line); 9 running plus 128 queued gives 137 tasks in flight before the next one is
         * rejected.
         */
        public static final int CORE_POOL_SIZE = PROCESSOR_COUNT + 1;
        public static final int MAX_POOL_SIZE = 2 * PROCESSOR_COUNT + 1;

        private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory("Computation");
    }

    private static class IoPoolDefaults {
        /**
         * Zero core threads lets every io thread exit after 60 idle seconds, so an idle pool holds
         * no threads.
         */
        public static final int CORE_POOL_SIZE = 0;
        public static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
        public static final int KEEP_ALIVE_SECONDS = 60;

        private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory("io");
    }

    private static class SerialPoolDefaults {
        private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory("Serial");
    }

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * One counter per factory instance, starting at 1, giving names like "io #1", "io #2";
         * getAndIncrement keeps names unique when threads are created concurrently.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup threadGroup;
        private final String threadName;

        private NamedThreadFactory(@NonNull String threadPoolName) {
            final SecurityManager securityManager = System.getSecurityManager();
            this.threadName = threadPoolName;
            // The group is fixed when the factory is built, taken from the security manager if one
            // is installed, otherwise from the constructing thread.
            threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            final Thread t = new Thread(threadGroup, runnable, threadName + " #" + threadNumber.getAndIncrement(), 0);

            // A new Thread inherits daemon status and priority from the thread that creates it,
            // which may be any submitting thread; resetting both keeps every pool thread
            // non-daemon at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }

            return t;
        }
    }
}
