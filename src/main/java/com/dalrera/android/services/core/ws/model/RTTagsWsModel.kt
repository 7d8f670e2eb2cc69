/*
 * Serializable payload wrapping a list of RTTagWsModel entries under tags.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RTTagsWsModel(
    val tags: List<RTTagWsModel>
) {

    companion object
}
