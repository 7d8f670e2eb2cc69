/*
 * Holds an application's id, version and push registration fields in a kotlinx-serializable form;
 * every field is nullable and defaults to null, so absent keys still decode.
 */
package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.core.internal.data.Application
import kotlinx.serialization.Serializable

@Serializable
data class ApplicationWsModel(
    val id: String? = null,
    val versionName: String? = null,
    val versionCode: Long? = null,
    val pushConnector: String? = null,
    val pushToken: String? = null,
    val pushId: String? = null,
    val pushSettings: String? = null
) {

    /**
     * Arguments are positional, so each Application value must line up with the primary
     * constructor's parameter order.
     */
    constructor(application: Application) : this(
        application.id,
        application.versionName,
        application.versionCode,
        application.pushConnector,
        application.pushToken,
        application.pushId,
        application.pushSettings
    )
}
