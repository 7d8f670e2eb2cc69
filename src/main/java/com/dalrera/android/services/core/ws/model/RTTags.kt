/*
 * Gson data model for one RTTags entry, where each property is written under the JSON key named in
 * its annotation. Every field carries Expose, so none is dropped by a Gson instance built to
 * exclude fields lacking that annotation.
 */
package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.core.internal.data.Network
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Only ts and sessionId are typed non-null. The other twelve fields are nullable, including
 * durationInMs as an Int and kv as a string-to-string HashMap.
 */
data class RTTags(
        @field:SerializedName("ts") @field:Expose var ts: String,
        @field:SerializedName("sessionId") @field:Expose var sessionId: String,
        @field:SerializedName("sessionType") @field:Expose var sessionType: String?,
        @field:SerializedName("type") @field:Expose var type: String?,
        @field:SerializedName("key") @field:Expose var key: String?,
        @field:SerializedName("value") @field:Expose var value: String?,
        @field:SerializedName("identity") @field:Expose var identity: String?,
        @field:SerializedName("line") @field:Expose var line: String?,
        @field:SerializedName("order") @field:Expose var order: String?,
        @field:SerializedName("durationInMs") @field:Expose var durationInMs: Int?,
        @field:SerializedName("kv") @field:Expose var kv: HashMap<String, String>?,
        @field:SerializedName("osVersionName") @field:Expose var osVersionName: String?,
        @field:SerializedName("appVersionName") @field:Expose var appVersionName: String?,
        @field:SerializedName("network") @field:Expose var network: Network?
)
