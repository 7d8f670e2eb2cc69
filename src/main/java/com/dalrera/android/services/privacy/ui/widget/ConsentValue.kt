/*
 * Three-state consent answer: the Gson names give each value's JSON token, and the internal flag
 * is true only for YES.
 */
package com.dalrera.android.services.privacy.ui.widget

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ConsentValue(val internal: Boolean) {

    @SerializedName("yes")
    YES(true),

    @SerializedName("no")
    NO(false),

    @SerializedName("")
    NEUTRAL(false);

    companion object {
        /**
         * A null state maps to NEUTRAL rather than NO.
         */
        fun fromBoolean(state: Boolean?): ConsentValue = when (state) {
            true -> YES
            false -> NO
            null -> NEUTRAL
        }
    }
}
