package errorcodes

import com.dalrera.android.tv.live.ws.session.model.LiveSessionDeviceWsModel

/**
 * Error details read from a service's error body.
 */
internal object ErrorInfo {

    class Detail(
        returnCode: String?,
        ttlChannel: Int?,
        waitingDelay: Int?,
        errorCode: String?,
        errorMsg: String?,
        devices: List<LiveSessionDeviceWsModel>
    ) : LiveSessionErrorCode.Server(returnCode, ttlChannel, waitingDelay, errorCode, errorMsg, devices)
}
