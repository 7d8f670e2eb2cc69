package errors

import account.info.Resource
import app.connection.AbortReason

/**
 * Error of a stream's playback, shown by the app's error manager.
 * @property reason why the stream failed
 */
open class StreamError(val reason: Reason, error: Throwable? = null, tag: String? = null) :
    Resource<Any>(null, error, false, false, tag) {

    /** Why the stream failed. */
    sealed class Reason {
        object TooManyDevices : Reason()
        class UnableToStart(val abortReason: AbortReason?) : Reason()
        object Cancelled : Reason()
        object Stopped : Reason()
        object NotAvailable : Reason()
    }
}
