/*
 * Lambda-message variants of each SLF4J level, with and without a Throwable, each forwarding
 * straight to the Logger method of the same level.
 */
package app.compat

import org.slf4j.Logger

fun Logger.logTraceWithThrowable(e: Throwable?, message: () -> String) {
    // The lambda is invoked before the call, so the message is built even when trace is disabled.
    trace(message(), e)
}

fun Logger.logTrace(message: () -> String) {
    trace(message())
}

fun Logger.logDebugWithThrowable(e: Throwable?, message: () -> String) {
    debug(message(), e)
}

fun Logger.logDebug(message: () -> String) {
    debug(message())
}

fun Logger.logInfoWithThrowable(e: Throwable?, message: () -> String) {
    info(message(), e)
}

fun Logger.logInfo(message: () -> String) {
    info(message())
}

fun Logger.logWarnWithThrowable(e: Throwable?, message: () -> String) {
    warn(message(), e)
}

fun Logger.logWarn(message: () -> String) {
    warn(message())
}

fun Logger.logErrorWithThrowable(e: Throwable?, message: () -> String) {
    error(message(), e)
}

fun Logger.logError(message: () -> String) {
    error(message())
}
