package com.lanredor.router.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request off the main thread: the SDK's UDP and HTTP calls block.
 */
public class RequestDispatcher {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void dispatch(final int type, final RouterTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.myRun(type);
            }
        });
    }
}
