package errorcodes

import com.dalrera.android.tv.live.ws.session.model.LiveSessionDeviceWsModel

/**
 * Errors of the Asgard live-session calls: a request that cannot be built, a generic failure, or
 * the error the server returned.
 */
internal sealed class LiveSessionErrorCode : AppErrorCode {

    object MissingCustomerId : LiveSessionErrorCode()

    object MissingAccessToken : LiveSessionErrorCode()

    data class Generic(val message: String) : LiveSessionErrorCode()

    /**
     * Error body of the session service; TTL and wait delay are in seconds.
     */
    open class Server(
        val returnCode: String?,
        val ttlChannel: Int?,
        override val waitingDelay: Int?,
        override val code: String?,
        val errorMsg: String?,
        override val devices: List<LiveSessionDeviceWsModel>
    ) : LiveSessionErrorCode(), AppErrorCode.WsFailure {
        override fun toString(): String = "$returnCode:$code"
    }
}
