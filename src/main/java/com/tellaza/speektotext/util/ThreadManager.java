/*
 * Runs background tasks on one lazily created, process-wide, fixed-size thread pool. getInstance
 * builds the ThreadPool wrapper with double-checked locking. The wrapper creates its
 * ThreadPoolExecutor only on the first execute, so cancel before that does nothing.
 */
package com.tellaza.speektotext.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    private static ThreadPool Instance;

    public static ThreadPool getInstance() {
        if (Instance == null) {
            synchronized (ThreadPool.class) {
                if (Instance == null) {
                    // The size is twice the processor count plus one. With 4 processors this gives
                    // 9, used as both the core and the maximum size.
                    int count=Runtime.getRuntime().availableProcessors()*2+1;
                    Instance = new ThreadPool(count, count, 1L);
                }
            }
        }
        return Instance;
    }

    public static class ThreadPool {
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;
        private ThreadPoolExecutor executor;

        public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized, so two first calls at once make one executor.
         */
        public synchronized void execute(Runnable task) {
            if (null == executor) {
                // Core equals maximum and the queue is unbounded, so extra tasks wait in the queue
                // instead of starting threads. The one-second keep-alive never ends a core thread.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            if (executor != null) {
                executor.execute(task);
            }
        }

        /**
         * Removes the task only while it is still queued. A task that is already running keeps
         * going.
         */
        public void cancel(Runnable task){
            if (executor != null) {
                executor.getQueue().remove(task);
            }
        }
    }
}
