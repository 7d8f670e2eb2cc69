/*
 * Classifies a program against the device clock using millisecond timestamps.
 */
package app.extensions

import com.dalrera.android.tv.live.model.Program

// 8 hours in milliseconds
private const val delayBeforeBeginningOfProgram = 28_800_000L

fun Program.isEnded(): Boolean{
    return endDateMs < System.currentTimeMillis()
}

/**
 * Returns true for any start less than eight hours ago, so upcoming programs count too.
 */
fun Program.isOnAir(): Boolean{
    return startDateMs > System.currentTimeMillis() - delayBeforeBeginningOfProgram
}

fun Program.isUpcoming(): Boolean{
    return startDateMs > System.currentTimeMillis()
}
