package app.compat

import org.slf4j.Logger

/**
 * Each message lambda is invoked on every call, before the logger receives it. No level check
 * happens in these wrappers.
 */
fun Logger.logTraceWithThrowable(e: Throwable?, message: () -> String) {
    n0(message(), e)
}

fun Logger.logTrace(message: () -> String) {
    X(message())
}

fun Logger.logDebugWithThrowable(e: Throwable?, message: () -> String) {
    P(message(), e)
}

fun Logger.logDebug(message: () -> String) {
    g(message())
}

fun Logger.logInfoWithThrowable(e: Throwable?, message: () -> String) {
    t(message(), e)
}

fun Logger.logInfo(message: () -> String) {
    o0(message())
}

fun Logger.logWarnWithThrowable(e: Throwable?, message: () -> String) {
    v(message(), e)
}

fun Logger.logWarn(message: () -> String) {
    r0(message())
}

fun Logger.logErrorWithThrowable(e: Throwable?, message: () -> String) {
    u(message(), e)
}

fun Logger.logError(message: () -> String) {
    p0(message())
}
