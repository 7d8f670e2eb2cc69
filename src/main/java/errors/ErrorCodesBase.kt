package errors

/**
 * Base of the error codes carried by a stream request's
 * [com.dalrera.android.services.common.api.data.DataError].
 */
open class ErrorCodesBase
