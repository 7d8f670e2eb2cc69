package com.dalrera.android.services.common.api.data

/**
 * Outcome of a data request: either a [Success] holding the result or a [Failure] holding the error.
 * @param R the type of the result
 * @param E the type of the error
 */
sealed class DataResult<out R, out E> {

    /**
     * The request succeeded with [result].
     */
    class Success<out R>(val result: R) : DataResult<R, Nothing>()

    /**
     * The request failed with [error].
     */
    class Failure<out E>(val error: E) : DataResult<Nothing, E>()
}
