/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.ManagedThreadPoolExecutor (not available
 * here): a bounded pool of daemon threads; a task may be given a name and a priority.
 */
package com.ibm.sysmgmt.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ManagedThreadPoolExecutor extends ThreadPoolExecutor {

    public ManagedThreadPoolExecutor(int threads) {
        this(threads, 60, TimeUnit.SECONDS);
    }

    public ManagedThreadPoolExecutor(int threads, long keepAlive, TimeUnit unit) {
        super(threads, threads, keepAlive, unit, new LinkedBlockingQueue<>(), new NamedThreadFactory("ManagedThreadPool"));
        allowCoreThreadTimeOut(true);
    }

    /** Runs the task on a pool thread that carries its name while it runs. */
    public void execute(Runnable task, String name, int priority) {
        execute(() -> {
            Thread t = Thread.currentThread();
            String old = t.getName();
            t.setName(name);
            try {
                task.run();
            } finally {
                t.setName(old);
            }
        });
    }
}
