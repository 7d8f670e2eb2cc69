/*
 * Holds four executors (computation, IO, serial and main) and hands them out through
 * ExecutorProvider; the computation and IO executors are also exposed as coroutine dispatchers.
 * When the computation or IO executor is an ExecutorFactory.ManagedThreadPoolExecutor,
 * construction registers this instance as its exception listener. onException then forwards each
 * reported throwable to the single listener set through setExceptionListener, or drops it when
 * none is set. defaultInstance uses one direct executor for all four roles, so its tasks run
 * synchronously on the caller's thread.
 */
package com.dalrera.android.services.common.concurrent

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import org.slf4j.LoggerFactory
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Global executor pools for the whole application.
 */
@Deprecated(
    message = "Deprecated in 7.0.0. Usage should be replaced with coroutines usage.",
)
class AppExecutors @JvmOverloads constructor(
    private val diskExecutor: Executor = ExecutorFactory.createComputationExecutor(),
    private val networkExecutor: Executor = ExecutorFactory.createIoExecutor(),
    private val serialExecutor: Executor = ExecutorFactory.createSerialExecutor(),
    private val mainExecutor: Executor = MainThreadExecutor()

) : ExecutorProvider, ExceptionListener {

    /**
     * Only managed pools get a listener; errors thrown inside any other executor passed in never
     * reach onException.
     */
    init {
        if (diskExecutor is ExecutorFactory.ManagedThreadPoolExecutor) {
            diskExecutor.setExceptionListener(this)
        }

        if (networkExecutor is ExecutorFactory.ManagedThreadPoolExecutor) {
            networkExecutor.setExceptionListener(this)
        }
    }

    companion object {

        private val logger = LoggerFactory.getLogger(AppExecutors::class.java)

        /**
         * Runs the command immediately on the calling thread; runSafely catches any Throwable, so
         * a failing task does not propagate to the caller.
         */
        private val directExecutor = Executor {
            runSafely(it)
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @JvmField
        val defaultInstance = AppExecutors(
            directExecutor,
            directExecutor,
            directExecutor,
            directExecutor
        )

        private fun runSafely(command: Runnable) {
            try {
                command.run()
            } catch (t: Throwable) {

            }
        }
    }

    /**
     * ErrorListener settable from the modules. Only ONE Error listener is used and if multiple modules have their own
     * ErrorListener, only the last one (during initialization) will work.
     */
    private var errorListener: ExceptionListener? = null

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setExceptionListener(listener: ExceptionListener?) {
        errorListener = listener
    }

    @AnyThread
    override fun getComputationExecutor(): Executor {
        return diskExecutor
    }

    @AnyThread
    override fun getIoExecutor(): Executor {
        return networkExecutor
    }

    @AnyThread
    override fun getSerialExecutor(): Executor {
        return serialExecutor
    }

    /**
     * Returns the same executor as getIoExecutor.
     */
    @AnyThread
    override fun getNetworkExecutor(): Executor = networkExecutor

    /**
     * Each call wraps the same executor in a new dispatcher object, so callers get the same
     * threads but not the same dispatcher instance.
     */
    override fun getIoDispatcher(): CoroutineDispatcher = networkExecutor.asCoroutineDispatcher()

    override fun getComputationDispatcher(): CoroutineDispatcher = diskExecutor.asCoroutineDispatcher()

    @AnyThread
    fun getMainExecutor(): Executor {
        return mainExecutor
    }

    private class MainThreadExecutor : Executor {
        /**
         * The Handler is bound to the main looper, so every command runs on the main thread.
         * Because execute posts rather than running inline, the command runs later even when
         * execute is called from the main thread.
         */
        private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }


    /**
     * Called by the managed pools on their own worker threads; setExceptionListener replaces the
     * previous listener, so only the latest one receives errors.
     */
    override fun onException(t: Throwable) {
        errorListener?.onException(t)
    }
}
