/*
 * Carries one season's web-service data, nesting its episodes and images as lists of other
 * serializable models.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key present, even as null, unless the Json
 * configuration allows missing ones.
 */
@Serializable
data class SeasonWsModel(
    val id: String?,
    val storeId: String?,
    val groupId: String?,
    val title: String?,
    val subTitle: String?,
    val moralityLevel: Int?,
    val definition: String?,
    val context: String?,
    val endDate: Long?,
    val genre: String?,
    val year: String?,
    val audioVersion: String?,
    val images: List<GaiaImageWsModel>?,
    val synopsis: String?,
    val customerRating: Int?,
    val number: Int?,
    val seriesId: String?,
    val episodes: List<MovieWsModel>?
)
