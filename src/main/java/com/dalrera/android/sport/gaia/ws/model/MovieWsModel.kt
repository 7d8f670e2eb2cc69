/*
 * Holds one movie record as read from the web service through kotlinx.serialization, with catalog
 * text, numeric ratings and durations, Long timestamps and nested offer and image lists.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer maps each constructor property to a JSON key of the same name, and
 * because every property is nullable, an explicit null for any key decodes without error.
 */
@Serializable
data class MovieWsModel(
    val id : String?,
    val storeId : String?,
    val groupId : String?,
    val title : String?,
    val subTitle : String?,
    val type : String?,
    val duration : Int?,
    val moralityLevel : Int?,
    val definition : String?,
    val context : String?,
    val endDate : Long?,
    val genre : String?,
    val year : String?,
    val audioVersion : String?,
    val offers : List<GaiaOfferWsModel>?,
    val images : List<GaiaImageWsModel>?,
    val synopsis : String?,
    val customerRating: Int?,
    val seasonId : String?,
    val seriesId : String?,
    val diffusionDate : Long?,
    val programType : String?,
    val number : Int?,
)
