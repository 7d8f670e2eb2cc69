/*
 * Gson request body that wraps a list of RTTags, serialized under the JSON key tags.
 */
package com.dalrera.android.services.core.ws.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RTReportUsageWsModel(@field:SerializedName("tags") @field:Expose var ts: List<RTTags>)
