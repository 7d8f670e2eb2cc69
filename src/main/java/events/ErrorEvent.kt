package events

import account.info.Resource
import app.connection.AbortReason
import com.dalrera.android.tv.v2.model.MediaStream

/** An error posted to the app's error store, carrying what caused it. */
class ErrorEvent(val cause: Cause) : Resource<Any>(error = cause) {

    /** What went wrong. */
    sealed class Cause : Exception() {

        /** The back end ended the live session of [mediaStream] for [reason]. */
        class LiveSessionAborted(val mediaStream: MediaStream?, val reason: AbortReason?) : Cause()
    }
}
