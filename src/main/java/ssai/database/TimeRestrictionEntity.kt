/*
 * A start and end time kept as strings, with Gson JSON keys start_time and end_time; @Expose keeps
 * both fields when Gson skips unexposed fields.
 */
package ssai.database

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimeRestrictionEntity (
        @Expose @SerializedName("start_time") var startTime: String,
        @Expose @SerializedName("end_time") var endTime: String
)
