/*
 * Stand-in for an obfuscated AndroidX helper (androidx.activity.l0_2, no served artifact): the
 * backport of ExecutorService.close() that shrunk code calls for executors closed as AutoCloseable.
 */
package androidx.activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class l0_2 {

    private l0_2() {
    }

    /**
     * Shuts the executor down and waits until its tasks have finished, like ExecutorService.close().
     */
    public static void a(ExecutorService executor) {
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
