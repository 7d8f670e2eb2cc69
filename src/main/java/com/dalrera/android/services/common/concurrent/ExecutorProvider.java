package com.dalrera.android.services.common.concurrent;

import androidx.annotation.AnyThread;

import java.util.concurrent.Executor;

import kotlin.Deprecated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import annotations.NotNull;

/**
 * Executor provider allows to easily perform different types of threading using the applicable executor
 * depending on usage and needs.
 * <ul>
 * <li>for serial always-in-queue order need use {@link #getSerialExecutor()}</li>
 * <li>for network need use {@link #getNetworkExecutor()}</li>
 * <li>for io need use {@link #getIoExecutor()} for io communications (database, storage, disk)</li>
 * <li>for computation need use {@link #getComputationExecutor()} for computation (parsing, data handling)
 * which are not related to disk io communications</li>
 * </ul>
 *
 */
@Deprecated(message = "Deprecated in 7.0.0. Usage should be replaced with coroutines usage.")
public interface ExecutorProvider  {

    /**
     * Intended for disk, database and storage work. May be called from any thread.
     */
    @AnyThread
    @NotNull
    Executor getIoExecutor();

    /**
     * Intended for parsing and data handling that does not touch disk. May be called from any
     * thread.
     */
    @AnyThread
    @NotNull
    Executor getComputationExecutor();

    /**
     * Intended for work that must run in submission order. May be called from any thread.
     */
    @AnyThread
    @NotNull
    Executor getSerialExecutor();

    @AnyThread
    @NotNull
    Executor getNetworkExecutor();

    /**
     * Returns a coroutine counterpart to getIoExecutor.
     */
    @NotNull
    CoroutineDispatcher getIoDispatcher();

    @NotNull
    CoroutineDispatcher getComputationDispatcher();

    /**
     * Each call wraps the executor in a new dispatcher object. Cache the result if the same
     * dispatcher instance is needed.
     */
    public static final class ExecutorExtensions {
        @NotNull
        public static CoroutineDispatcher toSerialDispatcher(@NotNull ExecutorProvider provider) {
            // The dispatcher inherits the executor's ordering, so coroutines on it run in
            // submission order.
            return ExecutorsKt.from(provider.getSerialExecutor());
        }

        @NotNull
        public static CoroutineDispatcher toComputationDispatcher(@NotNull ExecutorProvider provider) {
            return ExecutorsKt.from(provider.getComputationExecutor());
        }
    }
}
