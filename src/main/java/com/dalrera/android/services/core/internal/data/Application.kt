package com.dalrera.android.services.core.internal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This object represent an application the device owns.
 *
 * ```
 * ...
 * "application": {
 *     "id": "myPackage",
 *     "versionName": "1.0",
 *     "versionCode": 1,
 *     "pushConnector": "myPushConnector",
 *     "pushToken": "myPushTokenId",
 *     "pushId": "myPushId",
 *     "pushSettings": "myPushSettings"
 * },
 * ...
 * ```
 *
 * @property id the identifier of the application
 * @property versionName the name of the application version
 * @property versionCode the code of the application version
 * @property pushConnector the name of the push connector currently use
 * @property pushToken the current push token of the application
 * @property pushId the identifier of the push registration
 * @property pushSettings the push settings
 */
data class Application(

        // Identification part
        @Expose @SerializedName(value = "id") var id: String,

        // Application version part
        @Expose @SerializedName(value = "versionName") var versionName: String,
        @Expose @SerializedName(value = "versionCode") var versionCode: Long,

        // Push part
        @Expose @SerializedName(value = "pushConnector") var pushConnector: String? = null,
        @Expose @SerializedName(value = "pushToken") var pushToken: String? = null,
        @Expose @SerializedName(value = "pushId") var pushId: String? = null,
        @Expose @SerializedName(value = "pushSettings") var pushSettings: String? = null) {


    // CONSTRUCTORS

    constructor(application: Application) : this(
            id = application.id,
            versionName = application.versionName,
            versionCode = application.versionCode,
            pushConnector = application.pushConnector,
            pushToken = application.pushToken,
            pushId = application.pushId,
            pushSettings = application.pushSettings)
}
