package util.atomic

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.SinceKotlin
import kotlin.b1

/**
 * Compares the current value with [expected] and sets it to [newValue] if they are equal.
 * Returns the actual value at the call moment.
 */
@b1
@SinceKotlin("2.1")
@Suppress("NOTHING_TO_INLINE")
inline fun AtomicInteger.compareAndExchangeInt(expected: Int, newValue: Int): Int {
    // Example: with a value of 5, expected 5 and newValue 7 store 7 and return 5, while expected 3
    // leaves 5 in place and returns 5.
    var current: Int
    do {
        // compareAndSet can still fail after this read matched if another thread changed the value
        // in between; the loop then rereads instead of reporting a stale value.
        current = get()
        // A mismatch returns at once without writing, so the result differs from expected exactly
        // when no swap happened.
        if (expected != current) return current
    } while (!compareAndSet(expected, newValue))
    // Reached only after a successful swap, so expected is the value that was replaced.
    return expected
}

/**
 * Compares the value at given [index] with [expected] and sets it to [newValue] if they are equal.
 * Returns the actual value at given [index] at the call moment.
 */
@b1
@SinceKotlin("2.1")
@Suppress("NOTHING_TO_INLINE")
inline fun AtomicIntegerArray.compareAndExchangeIntArray(index: Int, expected: Int, newValue: Int): Int {
    var current: Int
    do {
        // Same retry rule as the scalar form, applied to one slot; an out-of-range index makes get
        // throw.
        current = get(index)
        if (expected != current) return current
    } while (!compareAndSet(index, expected, newValue))
    return expected
}

/**
 * Compares the current value with [expected] and sets it to [newValue] if they are equal.
 * Returns the actual value at the call moment.
 */
@b1
@SinceKotlin("2.1")
fun AtomicLong.compareAndExchangeLong(expected: Long, newValue: Long): Long {
    var current: Long
    do {
        current = get()
        if (expected != current) return current
    } while (!compareAndSet(expected, newValue))
    return expected
}

/**
 * Compares the value at given [index] with [expected] and sets it to [newValue] if they are equal.
 * Returns the actual value at given [index] at the call moment.
 */
@b1
@SinceKotlin("2.1")
@Suppress("NOTHING_TO_INLINE")
inline fun AtomicLongArray.compareAndExchangeLongArray(index: Int, expected: Long, newValue: Long): Long {
    var current: Long
    do {
        current = get(index)
        if (expected != current) return current
    } while (!compareAndSet(index, expected, newValue))
    return expected
}

/**
 * Compares the current reference with [expected] and sets it to [newValue] if they are identical.
 * Returns the actual value at the call moment.
 */
@b1
@SinceKotlin("2.1")
@Suppress("NOTHING_TO_INLINE")
inline fun <T> AtomicReference<T>.compareAndExchangeReference(expected: T, newValue: T): T {
    var current: T
    do {
        current = get()
        // Identity (!==), not equals, matches how compareAndSet compares references, so an equal
        // but distinct object counts as a mismatch.
        if (expected !== current) return current
    } while (!compareAndSet(expected, newValue))
    return expected
}

/**
 * Compares the reference at given [index] with [expected] and sets it to [newValue] if they are identical.
 * Returns the referenced value at given [index] at the call moment.
 */
@b1
@SinceKotlin("2.1")
@Suppress("NOTHING_TO_INLINE")
inline fun <T> AtomicReferenceArray<T>.compareAndExchangeReferenceArray(index: Int, expected: T, newValue: T): T {
    var current: T
    do {
        current = get(index)
        if (expected !== current) return current
    } while (!compareAndSet(index, expected, newValue))
    return expected
}

/**
 * Compares the current value with [expected] and sets it to [newValue] if they are equal.
 * Returns the actual value at the call moment.
 */
@b1
@SinceKotlin("2.1")
fun AtomicBoolean.compareAndExchangeBoolean(
    expected: Boolean,
    newValue: Boolean,
): Boolean {
    var current: Boolean
    do {
        current = get()
        if (expected != current) return current
    } while (!compareAndSet(expected, newValue))
    return expected
}
