package events

import app.connection.AbortReason
import com.dalrera.android.tv.v2.model.MediaStream
import errors.StreamError

/**
 * An error posted to the app's error store, carrying what caused it. It is a [StreamError], so the
 * error manager shows it: a live session ended by the back end is a stream unable to start for the
 * session's reason.
 */
class ErrorEvent(val cause: Cause) : StreamError(cause.reason, cause) {

    /** What went wrong. */
    sealed class Cause : Exception() {
        abstract val reason: StreamError.Reason

        /** The back end ended the live session of [mediaStream] for [abortReason]. */
        class LiveSessionAborted(val mediaStream: MediaStream?, val abortReason: AbortReason?) : Cause() {
            override val reason: StreamError.Reason get() = StreamError.Reason.UnableToStart(abortReason)
        }
    }
}
