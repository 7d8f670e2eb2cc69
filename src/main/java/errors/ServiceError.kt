package errors

/**
 * Error answered by a service call.
 */
sealed class ServiceError {
    /** Any service error, with the service's [message]. */
    data class Generic(val message: String) : ServiceError()
}
