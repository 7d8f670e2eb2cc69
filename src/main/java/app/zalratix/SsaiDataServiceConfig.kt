/*
 * Holds the app id, device type, app version and an endpoint mode that defaults to PROD, and
 * toString lists all four under an SSAIDataServiceConfig label.
 */
package app.zalratix

import com.welvelia.android.exoplayer.v2.vast.Environment2

data class SsaiDataServiceConfig(

    val appId: String,

    val deviceType: String,

    val appVersion: String,

    val maagicEndPointMode: Environment2 = Environment2.PROD
) {

    override fun toString(): String {
        return "SSAIDataServiceConfig(appId=$appId, deviceType=$deviceType, " +
                "appVersion=$appVersion, " +
                "maagicEndPointMode=$maagicEndPointMode)"
    }
}
