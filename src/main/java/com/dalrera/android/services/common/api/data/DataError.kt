package com.dalrera.android.services.common.api.data

/**
 * Error of a data request. Used as is for an unqualified error, or through one of its kinds:
 * [NetworkError], [HttpError], [WsError] and [AppError].
 * @param E the type of the service or application error it carries
 * @property exception the exception that caused the error, if any
 */
open class DataError<out E>(val exception: Exception? = null) {

    /**
     * The request could not reach the service.
     */
    class NetworkError(exception: Exception) : DataError<Nothing>(exception)

    /**
     * The service answered with an unsuccessful HTTP [responseCode].
     */
    class HttpError(val responseCode: Int) : DataError<Nothing>()

    /**
     * The service answered with an error of its own.
     */
    class WsError<out E>(error: E & Any, exception: Exception? = null) : DataError<E>(exception) {
        val wsError: E & Any = error
    }

    /**
     * The application met an error while building the request or reading the answer.
     */
    class AppError<out E>(error: E & Any, exception: Exception? = null) : DataError<E>(exception) {
        val appError: E & Any = error
    }
}

/**
 * The service or application error carried by this [DataError], or null for network, HTTP and
 * unqualified errors.
 */
fun <E> DataError<E>.getErrorFromDataError(): E? = when (this) {
    is DataError.WsError -> wsError
    is DataError.AppError -> appError
    else -> null
}

/**
 * Same as [DataError.getErrorFromDataError], for callers passing the error as an argument.
 */
@JvmName("errorOf")
fun <E> getErrorFromDataError(dataError: DataError<E>): E? = dataError.getErrorFromDataError()
