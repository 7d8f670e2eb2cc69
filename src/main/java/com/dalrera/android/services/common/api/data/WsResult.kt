package com.dalrera.android.services.common.api.data

/**
 * Type use to publish network response state (success, failed) using type modeling
 * @param R the type of the valid response
 * @param E the error type of the data
 */
sealed class WsResult<out R, out E> {

    /**
     * Success class
     */
    class Success<out R: Any> (val result: R): WsResult<R, Nothing>() {
        /**
         * E is fixed to Nothing, so with out variance a Success<R> can be used as any WsResult<R,
         * E>.
         */
        override fun toString(): String {
            return ""
        }
    }

    /**
     * Failure when there no result but an error
     */
    class Failure<out E: Any>(val error: E): WsResult<Nothing, E>() {
        /**
         * R is fixed to Nothing, so a Failure<E> can be used as any WsResult<R, E>.
         */
        override fun toString(): String {
            return ""
        }
    }

    /**
     * Failure when there a result and an error. For example an exception occur during data processing while there is data.
     */
    class FailureWithResult<out R: Any, out E: Any>(val result: R, val error: E): WsResult<R, E>() {
        override fun toString(): String {
            return ""
        }
    }
}
