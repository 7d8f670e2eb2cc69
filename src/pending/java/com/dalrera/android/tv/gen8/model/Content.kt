package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import enums.Context2
import enums.Universe
import q8.d

/**
 * Each of isMovie, isSeason, isSerie, isBonus and isEpisode compares type with one fixed word,
 * ignoring case, so "MOVIE" or "movie" also count as a movie. A null or unrecognised type makes
 * every flag false. Because the words differ, at most one flag can be true for a given content.
 */
@d
data class Content(
    val id : String,
    val title : String,
    val universe: Universe?,
    val context: Context2?,
    val type : String?,
    val images : List<Image>,
    val action : Action?,
    val preferredImageRatio : String?,
    val storeId : String?,
    val channelId : String?,
    val beginDate : Long?,
    val watchingOffset : Long?,
    val language : String?,
    val duration : Long?,
    val shortDescription : String?,
    val longDescription : String?,
    val diffusionDate : Long?,
    val genres : List<String>,
    val seriesTitle : String?,
    val seasonTitle : String?,
    val seriesId : String?,
    val seasonId : String?,
    val seasonNumber : Int?,
    val episodeNumber : Int?,
    val natures : List<String>,
    val trailers : List<Gen8Stream>,
    val accroche: String?,
    val availabilityEndDate : Long?,
    val bonusStreams : List<Gen8Stream>,
    val collectionType : String?,
    val groupId : String?,
    val seasonCollectionType : String?,
    val parentalRating : Int?): Parcelable {

    //region Public methods

    /**
     * Value indicating if the content is a movie
     */
    val isMovie: Boolean
        get() = "Movie".equals(type, ignoreCase = true)

    /**
     * Value indicating if the content is a season
     */
    val isSeason: Boolean
        get() = "Season".equals(type, ignoreCase = true)

    /**
     * Value indicating if the content is a serie
     */
    val isSerie: Boolean
        get() = "Serie".equals(type, ignoreCase = true)

    /**
     * Value indicating if the content is a bonus
     */
    val isBonus: Boolean
        get() = "Bonus".equals(type, ignoreCase = true)

    /**
     * Value indicating if the content is a episode
     */
    val isEpisode: Boolean
        get() = "Episode".equals(type, ignoreCase = true)

    //endregion

}
