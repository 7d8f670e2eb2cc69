package com.dalrera.android.services.privacy.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Object server class to read the current state of a user consent
 *
 * @param typeConsent Type of consent.
 * @param currentValue Value of the current consent.
 * @param label Label of the consent.
 */
@Parcelize
data class PrivacyPurpose(
    @Expose
    @SerializedName("typeConsent")
    var typeConsent: String? = null,
    @Expose
    @SerializedName("currentValue")
    var currentValue: Boolean = false,
    @Expose
    @SerializedName("label")
    var label: String? = null,
    @Deprecated("legacy wording (v1) - will not be used in v2")
    @Expose
    @SerializedName("question")
    val question: String? = null,
    @Expose
    @SerializedName("shortQuestion")
    var shortQuestion: String? = null,
    @Expose
    @SerializedName("longQuestion")
    var longQuestion: String? = null,
    @Expose
    @SerializedName("about")
    var about: String? = null,
    @Expose
    @SerializedName("defaultValue")
    var defaultValue: Boolean = false,
    @Expose
    @SerializedName("lastModificationDate")
    var lastModificationDate: String? = null,
    @Expose
    @SerializedName("consentExpired")
    var isConsentExpired: Boolean? = null,
    var creationDate: String? = null,
    var lastPresentationDate: String? = null,
    var collectDate: String? = null,
    var newValue: Boolean = false
) : Serializable, Parcelable {

    override fun toString(): String = ""
}
