package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Sport settings Model containing only lists of Sport item Model
 *
 * See {@link SportSettingItemWsModel} for more details
 */
@Serializable
data class SportSettingsWsModel(
    val license: List<SportSettingItemWsModel>?,

    val confidentiality: List<SportSettingItemWsModel>?,

    val body: List<SportSettingItemWsModel>?
)
