package com.dalrera.android.services.common.concurrent;

/**
 * Allow post Exception to a listener
 */
public interface ExceptionListener {
    /**
     * ManagedThreadPoolExecutor calls this with anything thrown while submitting a task, such as a
     * rejection when the pool is saturated.
     */
    void onException(Throwable throwable);
}
