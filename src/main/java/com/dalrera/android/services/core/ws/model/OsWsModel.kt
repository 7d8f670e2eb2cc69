/*
 * Serializable OS name and version; absent fields decode as null.
 */
package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.core.internal.data.Os
import kotlinx.serialization.Serializable

@Serializable
data class OsWsModel(
    val name: String? = null,
    val versionName: String? = null,
    val versionCode: Int? = null
) {
    /**
     * Copies name, versionName and versionCode from an Os.
     */
    constructor(os: Os) : this(os.name, os.versionName, os.versionCode)
}
