/*
 * Submits callables and runnables to a caller-supplied executor, wrapping each so any Throwable,
 * including Errors, is printed and swallowed rather than stored in the future or propagated.
 */
package com.didi.mait.sdk.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class TaskSubmitter {
    public static <T> Future<T> submit(ExecutorService executorService, Callable<T> callable) {
        return executorService.submit(() -> {
            return safeCall(callable);
        });
    }

    // Failures are printed and swallowed; the future then yields null.
    private static <T> T safeCall(Callable<T> callable) throws Exception {
        try {
            return callable.call();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The executor's Future is dropped, so callers cannot wait for or cancel this task.
     */
    public static void submit(ExecutorService executorService, Runnable runnable) {
        executorService.submit(() -> {
            safeRun(runnable);
        });
    }

    private static void safeRun(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
