package errorcodes

import com.dalrera.android.tv.live.ws.session.model.LiveSessionDeviceWsModel

/**
 * Error of a live-session call as the session check applies it: [Stop] ends the session, [Abort]
 * aborts it on time-out, a [WsFailure] carries the code the service returned.
 */
internal sealed interface AppErrorCode {

    object Stop : AppErrorCode

    object Abort : AppErrorCode

    /**
     * Error returned by the session service, with its wait delay in seconds and the devices it lists.
     */
    interface WsFailure : AppErrorCode {
        val code: String?
        val waitingDelay: Int?
        val devices: List<LiveSessionDeviceWsModel>
    }
}
