/*
 * Gson-mapped description of a stream to download. Each SerializedName repeats its property name,
 * so renaming a property keeps the JSON key. All fields except isDashHD are nullable, so they can
 * hold null when their key is absent.
 */
package app.download

import com.dalrera.android.tv.v2.model.MediaStream.Protection
import com.dalrera.android.tv.v2.model.MediaStream.Protocol
import com.dalrera.android.tv.v2.model.MediaStream.StreamType
import com.google.gson.annotations.SerializedName

internal data class DownloadMediaStream(
    @SerializedName("vastUri") val vastUri: String?,
    @SerializedName("type") val type: StreamType?,
    @SerializedName("entitlementId") val entitlementId: String?,
    @SerializedName("mediaContent") val mediaContent: String?,
    @SerializedName("streamUri") val streamUri: String?,
    @SerializedName("streamProtocol") val streamProtocol: Protocol?,
    @SerializedName("streamProtection") val streamProtection: Protection?,
    @SerializedName("isDashHD") val isDashHD: Boolean
)
