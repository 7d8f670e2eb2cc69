package com.dalrera.android.services.core.internal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This object represent an operating system information data
 *
 * ```
 * ...
 * "os": {
 *     "name": "myName",
 *     "versionName": "myVersion",
 *     "versionCode": 1
 * },
 * ...
 * ```
 *
 * @property name describe the name of the OS
 * @property versionName describe the OS version name
 * @property versionCode describe the OS version code
 */
data class Os(
        @Expose @SerializedName(value = "name") var name: String,
        @Expose @SerializedName(value = "versionName") var versionName: String,
        @Expose @SerializedName(value = "versionCode") var versionCode: Int
)
