/*
 * Creates threads named from a prefix plus a running number, each setting its own Android thread
 * priority when it starts.
 */
package com.pelterel.account.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    private final int mPriority;
    private final AtomicInteger mNumber = new AtomicInteger();
    private final String mName;

    public PriorityThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Names run name-0, name-1 and so on. The atomic counter keeps them distinct when threads
        // are created concurrently.
        return new Thread(r, mName + '-' + mNumber.getAndIncrement()) {
            @Override
            public void run() {
                // Process.setThreadPriority applies to the calling thread, so it must run here on
                // the new thread rather than in newThread.
                android.os.Process.setThreadPriority(mPriority);
                super.run();
            }
        };
    }

}
