package app.util.time

import java.time.Instant
import kotlin.time.ExperimentalTime

/**
 * Converts this [kotlin.time.Instant] value to the [java.time.Instant] with the same epoch time.
 *
 * @see Instant.toDuration for conversion in the opposite direction
 */
@SinceKotlin("2.1")
@ExperimentalTime
public fun kotlin.time.Instant.toInstant(): Instant =
    Instant.ofEpochSecond(
        epochSeconds, nanosecondsOfSecond.toLong(),
    )

/**
 * Converts this [java.time.Instant] value to the [kotlin.time.Instant] with the same epoch time.
 *
 * @see kotlin.time.Instant.toInstant for conversion in the opposite direction
 */
@SinceKotlin("2.1")
@ExperimentalTime
public fun Instant.toDuration(): kotlin.time.Instant = kotlin.time.Instant.fromEpochSeconds(epochSecond, nano.toLong())
