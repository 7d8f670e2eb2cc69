/*
 * Gson model of a privacy consent response, where SerializedName maps the JSON keys title, header,
 * footer, display and consentQuestions onto these properties, and consentQuestions becomes the
 * purpose list.
 */
package com.dalrera.android.services.privacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrivacyDataResponse(
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("header")
    var header: String? = null,
    @Expose
    @SerializedName("footer")
    var footer: String? = null,
    @Expose
    @SerializedName("display")
    var isDisplay: Boolean = false,
    @Expose
    @SerializedName("consentQuestions")
    val privacyPurposeList: List<PrivacyPurpose> = emptyList()
) : Serializable {

    fun needCguDisplay(): Boolean {
        // The result depends only on whether the purpose list has entries, not on the isDisplay
        // flag.
        return privacyPurposeList.isNotEmpty()
    }

    override fun toString(): String {
        return ""
    }

    companion object {

        private const val serialVersionUID = 1L
    }
}
