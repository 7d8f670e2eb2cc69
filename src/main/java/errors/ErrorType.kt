package errors

/**
 * Kind of a service error in a [com.dalrera.android.services.common.api.data.DataError].
 */
sealed class ErrorType
