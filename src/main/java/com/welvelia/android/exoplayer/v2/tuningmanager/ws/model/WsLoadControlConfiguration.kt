/*
 * Converts a load-control entry deserialized from JSON by Gson into the player's
 * LoadControlConfiguration, substituting a fixed default for each absent buffer setting or flag
 * and returning null when the entry has no name.
 */
package com.welvelia.android.exoplayer.v2.tuningmanager.ws.model

import com.google.gson.annotations.SerializedName
import player.config.LoadControlConfiguration

/**
 * Every property is nullable because Gson leaves any key missing from the JSON as null; typeList
 * and repartitionKeyList are not read by the conversion below.
 */
data class WsLoadControlConfiguration(
    @SerializedName("name")                 val name: String?,
    @SerializedName("type")                 val typeList: List<String>?,
    @SerializedName("repartitionKeys")      val repartitionKeyList: List<String>?,
    @SerializedName("minBufferMs")          val minBufferMs: Int?,
    @SerializedName("maxBufferMs")          val maxBufferMs: Int?,
    @SerializedName("bufferForPlaybackMs")  val bufferForPlaybackMs: Int?,
    @SerializedName("bufferForPlaybackAfterRebufferMs") val bufferForPlaybackAfterRebufferMs: Int?,
    @SerializedName("targetBufferBytes")    val targetBufferBytes: Int?,
    @SerializedName("prioritizeTimeOverSizeThresholds") val prioritizeTimeOverSizeThresholds: Boolean?
) {
  // Without a name there is no configuration; missing values fall back to defaults.
  fun toLoadControlConfiguration(): LoadControlConfiguration? {
    // Example: JSON with only name and minBufferMs 30000 yields 30000, 180000, 2500, 5000,
    // 67108864 and false, passed positionally in that order.
    return name?.let {
      LoadControlConfiguration(
          it,
          minBufferMs ?: 60_000,
          maxBufferMs ?: 180_000,
          bufferForPlaybackMs  ?: 2_500,
          bufferForPlaybackAfterRebufferMs ?: 5000,
          targetBufferBytes    ?: 67_108_864, // 64*1024*1024
          prioritizeTimeOverSizeThresholds ?: false
      )
    }
  }
}
