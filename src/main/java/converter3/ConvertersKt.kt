/*
 * Converts web-service response models into the app's domain models for home, replay, discover,
 * category detail, product details and program details, and converts stores into storage entities
 * and back into domain stores. Nested lists are converted element by element: images go through
 * toGaiaSportImage and streams through toDrmMediaStream, and both return null for incomplete
 * entries so that mapNotNull drops them, while a null list becomes an empty list. String codes for
 * tile types, stream formats and DRM schemes are matched case-insensitively, and unknown codes
 * become null, UNKNOWN or NONE. The functions keep no state and can be called in any order. The
 * product and program converters assert required ids with !! and throw when one is missing.
 */
package converter3

import android.graphics.Color
import android.net.Uri
import com.dalrera.android.sport.gaia.model.Discover
import com.dalrera.android.sport.gaia.model.DiscoverBanner
import com.dalrera.android.sport.gaia.model.DiscoverVideo
import com.dalrera.android.sport.gaia.model.FaqItem
import com.dalrera.android.sport.gaia.model.GaiaSportImage
import com.dalrera.android.sport.gaia.model.GaiaSportStore
import com.dalrera.android.sport.gaia.model.HomeContents
import com.dalrera.android.sport.gaia.model.MobileCategoryDetail
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.MobileTileType
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.sport.gaia.model.ReplayHomeContents
import com.dalrera.android.sport.gaia.ws.model.EpgBroadcastWsModel
import com.dalrera.android.sport.gaia.ws.model.GaiaImageWsModel
import com.dalrera.android.sport.gaia.ws.model.GaiaStreamWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportDiscoverBannerWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportDiscoverProductWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportDiscoverWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportReplayWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportWsModel
import com.dalrera.android.sport.gaia.ws.model.MobileCategoryDetailWsModel
import com.dalrera.android.sport.gaia.ws.model.MobileCategoryTileWsModel
import com.dalrera.android.sport.gaia.ws.model.MobileTileWsModel
import com.dalrera.android.sport.gaia.ws.model.MovieWsModel
import com.dalrera.android.sport.gaia.ws.model.SeasonWsModel
import com.dalrera.android.sport.gaia.ws.model.SeriesWsModel
import com.dalrera.android.sport.gaia.ws.model.SportSettingItemWsModel
import com.dalrera.android.sport.gaia.ws.model.StoreWsModel
import com.dalrera.android.tv.v2.model.DrmMediaStream
import com.dalrera.android.tv.v2.model.MediaStream
import entity2.ImageEntity
import entity2.StoreEntity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val LOG: Logger = LoggerFactory.getLogger("Converters")

/**
 * highlightedCategoryIndex is copied as given and is not checked against the size of the rail
 * list. A missing category list gives an empty rail list.
 */
internal fun HomeSportWsModel.toHomeContents(): HomeContents {
    return HomeContents(
        highlightedCategoryIndex = this.highlightedCategoryIndex,
        railList = this.categories?.map(MobileCategoryTileWsModel::toMobileCategoryTile) ?: emptyList()
    )
}

/**
 * The preview type and action type are decoded independently, so a tile can have a known preview
 * type and a null action type when only the action string is unrecognized.
 */
internal fun MobileCategoryTileWsModel.toMobileCategoryTile(): MobileCategoryTile {
    return MobileCategoryTile(
        name = this.name,
        previewType = this.previewType?.toMobileCategoryTileType(),
        previewId = this.previewId,
        actionType = this.actionType?.toMobileCategoryTileType(),
        actionId = this.actionId
    )
}

// Case-insensitive match against the known category tile types
internal fun String?.toMobileCategoryTileType(): MobileCategoryTileType? {
    // A null string and an unrecognized one both yield null, so callers cannot tell a missing type
    // from an unknown one. The branches are tried in order and the first match wins.
    if (this == null) {
        return null
    }
    return when {
        MobileCategoryTileType.ANIMATION.value.equals(this, true) -> MobileCategoryTileType.ANIMATION
        MobileCategoryTileType.SUBCATEGORIES.value.equals(this, true) -> MobileCategoryTileType.SUBCATEGORIES
        MobileCategoryTileType.PRODUCTS.value.equals(this, true) -> MobileCategoryTileType.PRODUCTS
        MobileCategoryTileType.FAVORITES.value.equals(this, true) -> MobileCategoryTileType.FAVORITES
        MobileCategoryTileType.CONTINUE_WATCHING.value.equals(this, true) -> MobileCategoryTileType.CONTINUE_WATCHING
        MobileCategoryTileType.LIVE.value.equals(this, true) -> MobileCategoryTileType.LIVE
        MobileCategoryTileType.SETTINGS.value.equals(this, true) -> MobileCategoryTileType.SETTINGS
        else -> null
    }
}

/**
 * The id comes from the caller rather than from the response. Products go through toMobileTile, so
 * each product keeps only its complete images and streams.
 */
internal fun MobileCategoryDetailWsModel.toMobileCategoryDetail(categoryId: String): MobileCategoryDetail {
    return MobileCategoryDetail(
        id = categoryId,
        name = this.name,
        description = this.description,
        imageList = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
        subCategoryList = this.subCategories?.map(MobileCategoryTileWsModel::toMobileCategoryTile) ?: emptyList(),
        productList = this.products?.map(MobileTileWsModel::toMobileTile) ?: emptyList()
    )
}


/**
 * The banner stays null when it is absent. Products without any offer are left out of videoList
 * because toDiscoverVideo returns null for them.
 */
internal fun HomeSportDiscoverWsModel.toDiscover(): Discover {
    return Discover(
        banner = this.banner?.toDiscoverBanner(),
        title = this.title,
        shortSynopsis = this.shortSynopsis,
        longSynopsis = this.longSynopsis,
        actionButtonText = this.textButton,
        imageList = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
        videoList = this.products?.mapNotNull(HomeSportDiscoverProductWsModel::toDiscoverVideo) ?: emptyList()
    )
}

internal fun HomeSportDiscoverBannerWsModel.toDiscoverBanner(): DiscoverBanner {
    // Two colour names map to fixed hex strings. Any other value goes to Color.parseColor
    // unchanged, which accepts "#RRGGBB", "#AARRGGBB" and a few colour names and throws
    // IllegalArgumentException otherwise, so the whole banner conversion fails. A null colour
    // gives a null colour.
    val backgroundColor = when (this.color) {
        "red" -> "#e30613"
        "blue" -> "#223986"
        else -> this.color
    }
    return DiscoverBanner(
        category = this.text,
        eventDate = this.textBold,
        logo = this.logo,
        color = backgroundColor?.let { Color.parseColor(it) }
    )
}

internal fun HomeSportDiscoverProductWsModel.toDiscoverVideo() : DiscoverVideo? {
    // Only the first offer is used. A null or empty offer list means the product produces no
    // video.
    val offer = this.offers?.firstOrNull()
    if (offer != null) {
        // An offer without an id still yields a video, with an empty-string id. A missing duration
        // becomes 0.
        val id = offer.id ?: ""
        return DiscoverVideo(
            id = id,
            title = this.title,
            subTitle = this.subTitle,
            durationInSeconds = this.duration ?: 0,
            mobileTileType = this.actionType?.toMobileTileType(),
            imageList = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
            streamList = offer.streams?.mapNotNull(GaiaStreamWsModel::toDrmMediaStream) ?: emptyList()
        )
    }

    return null
}

internal fun SportSettingItemWsModel.toFaqItem() : FaqItem {
    return FaqItem(
        question = this.title,
        answer = this.text
    )
}


/**
 * The header is converted as a single category tile and becomes the animation, which is null when
 * there is no header.
 */
internal fun HomeSportReplayWsModel.toReplayHomeContents(): ReplayHomeContents {
    return ReplayHomeContents(
        animation = this.header?.toMobileCategoryTile(),
        railList = this.body?.map(MobileCategoryTileWsModel::toMobileCategoryTile) ?: emptyList()
    )
}


/**
 * Only null is rejected here, so an empty url or type still produces an entity. Such entries are
 * dropped later by ImageEntity.toGaiaSportImage when stores are converted back.
 */
internal fun GaiaImageWsModel.toImageData(): ImageEntity? {
    val url = this.url
    val type = this.type
    return if (url != null && type != null) {
        ImageEntity(
            url = url,
            type = type
        )
    } else {
        null
    }
}


/**
 * A missing name becomes "" and a missing access flag becomes false. The id and channel id are
 * copied as they are, and images must have a non-null url and type.
 */
internal fun StoreWsModel.toStoreData(): StoreEntity {
    return StoreEntity(
        identifier = this.id,
        displayName = this.name ?: "",
        isAccessible = this.access ?: false,
        imageList = this.images?.mapNotNull(GaiaImageWsModel::toImageData) ?: emptyList(),
        channelEpg = this.channelId
    )
}

/**
 * Empty strings are rejected as well as null. Only the space character is stripped from the url,
 * so "img/a b.jpg" becomes "img/ab.jpg" while tabs or other whitespace stay.
 */
internal fun GaiaImageWsModel.toGaiaSportImage(): GaiaSportImage? {
    val url = this.url
    val type = this.type
    return if (
        url.isNullOrEmpty() ||
        type.isNullOrEmpty()
    ) {
        null
    } else {
        GaiaSportImage(
            url = url.replace(" ", ""),
            type = type,
            withTitle = this.withTitle
        )
    }
}

/**
 * This applies the same completeness rule as the web-service variant. withTitle is not passed, so
 * the GaiaSportImage constructor's default value is used.
 */
internal fun ImageEntity.toGaiaSportImage(): GaiaSportImage? {
    return if (
        this.url.isNullOrEmpty() ||
        this.type.isNullOrEmpty()
    ) {
        null
    } else {
        GaiaSportImage(
            url = this.url,
            type = this.type
        )
    }
}

/**
 * This reverses toStoreData. Stored images with an empty url or type are dropped at this point.
 */
internal fun StoreEntity.toGaiaSportStore(): GaiaSportStore {
    return GaiaSportStore(
        id = this.identifier,
        name = this.displayName,
        access = this.isAccessible,
        images = this.imageList.mapNotNull(ImageEntity::toGaiaSportImage),
        channelEpgId = this.channelEpg
    )
}



// Movie & Season & Series


internal fun MobileTileWsModel.toMobileTile() : MobileTile {
    // The tile id is taken from actionId. An unrecognized actionType gives a null type, and a tile
    // is kept even when all of its images and streams are dropped.
    return MobileTile(
        id = this.actionId,
        type = this.actionType?.toMobileTileType(),
        title = this.title,
        subtitle = this.subTitle,
        startDate = this.startDate,
        endDate = this.endDate,
        duration = this.duration,
        imageList = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
        mediaList = this.streams?.mapNotNull(GaiaStreamWsModel::toDrmMediaStream) ?: emptyList()
    )
}

// Case-insensitive match against the known tile types
internal fun String?.toMobileTileType(): MobileTileType? {
    // This is the tile-type counterpart of toMobileCategoryTileType: a null or unrecognized string
    // gives null, and the first matching branch wins.
    if (this == null) {
        return null
    }
    return when {
        MobileTileType.MOVIE.value.equals(this, true) -> MobileTileType.MOVIE
        MobileTileType.SEASON.value.equals(this, true) -> MobileTileType.SEASON
        MobileTileType.SERIES.value.equals(this, true) -> MobileTileType.SERIES
        MobileTileType.CLIP.value.equals(this, true) -> MobileTileType.CLIP
        MobileTileType.SUBCATEGORIES.value.equals(this, true) -> MobileTileType.SUBCATEGORIES
        MobileTileType.PRODUCTS.value.equals(this, true) -> MobileTileType.PRODUCTS
        MobileTileType.CATEGORY.value.equals(this, true) -> MobileTileType.CATEGORY
        else -> null
    }
}


/**
 * The given store is attached unchanged and may be null. id must be non-null, or !! throws
 * NullPointerException.
 */
internal fun MovieWsModel.toProductMovie(
    identifier: GaiaSportStore?
) : ProductDetails.Movie {
    // A null offer list is treated as empty. Only the first offer supplies offerId and streams,
    // and with no offer both are empty or null.
    val offer = (this.offers ?: emptyList()).firstOrNull()
    // durationInMn uses integer division by 60, so 150 becomes 2 and 59 becomes 0. A missing
    // duration gives 0.
    return ProductDetails.Movie(
        id = this.id!!,
        title = this.title,
        storeId = this.storeId,
        groupId = this.groupId,
        subTitle = this.subTitle,
        type = this.type,
        durationInMn = (this.duration ?: 0) / 60,
        moralityLevel = this.moralityLevel,
        definition = this.definition,
        context = this.context,
        endDateMs = this.endDate,
        genre = this.genre,
        year = this.year,
        audioVersion = this.audioVersion,
        offerId = offer?.id,
        images = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
        description = this.synopsis,
        customerRating = this.customerRating,
        seasonId = this.seasonId,
        seriesId = this.seriesId,
        diffusionDateMs = this.diffusionDate,
        programType = this.programType,
        number = this.number,
        streams = offer?.streams?.mapNotNull(GaiaStreamWsModel::toDrmMediaStream) ?: emptyList(),
        store = identifier
    )
}

/**
 * Each episode is converted with the same store through toProductMovie. An episode with a null id
 * throws for the whole season, just as a null season id does.
 */
internal fun SeasonWsModel.toProductSeason(
    identifier: GaiaSportStore?
) : ProductDetails.Season {
    return ProductDetails.Season(
        id = this.id!!,
        title = this.title,
        storeId = this.storeId,
        groupId = this.groupId,
        subTitle = this.subTitle,
        moralityLevel = this.moralityLevel,
        definition = this.definition,
        context = this.context,
        endDateMs = this.endDate,
        genre = this.genre,
        year = this.year,
        audioVersion = this.audioVersion,
        images = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
        description = this.synopsis,
        customerRating = this.customerRating,
        number = this.number,
        seriesId = this.seriesId,
        episodes = this.episodes?.map { it.toProductMovie(identifier) } ?: emptyList(),
        store = identifier
    )
}

/**
 * The conversion nests from series to seasons to episodes and shares the same store at every
 * level. A null id at any level throws NullPointerException for the whole series.
 */
internal fun SeriesWsModel.toProductSeries(
    identifier: GaiaSportStore?
) : ProductDetails.Series {
    return ProductDetails.Series(
        id = this.id!!,
        title = this.title,
        storeId = this.storeId,
        groupId = this.groupId,
        subTitle = this.subTitle,
        moralityLevel = this.moralityLevel,
        definition = this.definition,
        context = this.context,
        endDateMs = this.endDate,
        genre = this.genre,
        year = this.year,
        audioVersion = this.audioVersion,
        images = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
        description = this.synopsis,
        customerRating = this.customerRating,
        number = this.number,
        seasons = this.seasons?.map { it.toProductSeason(identifier) } ?: emptyList(),
        store = identifier
    )
}

/**
 * url, format and drm must all be non-empty, or the stream is dropped. An unrecognized format or
 * DRM value still yields a stream, marked UNKNOWN or NONE.
 */
internal fun GaiaStreamWsModel.toDrmMediaStream() : DrmMediaStream? {
    val url = this.url
    val format = this.format
    val drm = this.drm
    if (url.isNullOrEmpty() || format.isNullOrEmpty() || drm.isNullOrEmpty()) {
        return null
    }
    return DrmMediaStream(
        streamUri = Uri.parse(url),
        protocolType = format.toStreamFormat(),
        protectionType = drm.toDrmType()
    )
}

// Program

internal fun EpgBroadcastWsModel.toProgramDetails() : ProgramDetails? {
    // An invalid broadcast returns null. For a valid one, id, channelId, startDate and endDate are
    // asserted with !! and throw if null. The three flags default to false, and the duration is
    // divided by 60 with integer division, with 0 when it is missing.
    if (this.isValid) {
        return ProgramDetails(
            id = this.id!!,
            channelEpgId = this.channelId!!,
            title = this.title,
            genre = this.genre,
            type = this.type,
            description = this.description,
            startDateMs = this.startDate!!,
            endDateMs = this.endDate!!,
            isRestartable = this.isRestartable ?: false,
            isMultiplexable = this.isMultiplexable ?: false,
            moralityLevel = this.moralityLevel,
            isLive = this.isLive ?: false,
            nextDiffusionDate = this.nextDiffusionDate,
            images = this.images?.mapNotNull(GaiaImageWsModel::toGaiaSportImage) ?: emptyList(),
            seasonId = this.seasonId,
            championshipName = this.championShipName,
            championshipRound = this.championShipRound,
            eventName = this.eventName,
            eventPlace = this.eventPlace,
            optaId = this.optaId,
            optaSdApiId = this.sdApiId,
            competitionId = this.competitionId,
            durationInMn = (this.duration ?: 0) / 60
        )
    } else {
        return null
    }
}

internal fun String.toStreamFormat() : MediaStream.Protocol {
    // The format is lowercased first, so "DASH" and "Dash" both map to DASH. Every other value is
    // UNKNOWN.
    return when (this.lowercase()) {
        "dash" -> MediaStream.Protocol.DASH
        else -> MediaStream.Protocol.UNKNOWN
    }
}

internal fun String.toDrmType(): MediaStream.Protection {
    return when {
        // "pr" is accepted as an alias for PlayReady, and because matching ignores case, "PR" also
        // works. Unmatched schemes give NONE.
        this.equals("WIDEVINE",  true) -> MediaStream.Protection.WIDEVINE
        this.equals("PLAYREADY", true) -> MediaStream.Protection.PLAYREADY
        this.equals("pr", true) -> MediaStream.Protection.PLAYREADY
        else -> MediaStream.Protection.NONE
    }
}
