/*
 * Holds the metadata of one content item, derives type flags and display titles from it, and makes
 * it Parcelable so it can cross process or component boundaries. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel has
 * no field names, only a position. Each nullable number is written as a 0/1 presence flag followed
 * by its value when present. Each list of child objects is written as its size followed by each
 * item's own parcel form. displayTitle relies on isSportive and eventOrTitle, so changing either
 * one changes the title shown.
 */
package com.dalrera.android.tv.gen8.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import enums.Context
import enums.Universe
import org.slf4j.LoggerFactory

/**
 * As a data class, equals, hashCode, copy and toString use every constructor property. context is
 * the only var, so reassigning it changes the object's equality and hash.
 */
data class ContentDetails(
        val id: String,
        val universe: Universe,
        val storeId: String?,
        val groupId: String?,
        val publicId: String?,
        val productLiveId: String?,
        var context: Context?,
        val type: String?,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val parentalRating: Int?,
        val ratings: Int?,
        val duration: Int?,
        val genres: List<String>,
        val images: List<Image>,
        val seriesId: String?,
        val seasonId: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        val seasons: List<Season>,
        val casting: List<Casting>,
        val releaseDate: String?,
        val year: String?,
        val trailers: List<Gen8Stream>,
        val episodeCount: Int?,
        val seasonCount: Int?,
        val eventName: String?,
        val eventDate: String?,
        val eventPlace: String?,
        val championShipName: String?,
        val championShipRound: String?,
        val programType: String?,
        val criticalDescription: String?,
        val countries: List<String>,
        val diffusionDate: Long?,
        val natures: List<String>,
        val tags: List<String>,
        val seriesTitle: String?,
        val seasonTitle: String?,
        val availabilityBeginDate: Long?,
        val availabilityEndDate: Long?,
        val bonusStreams: List<Gen8Stream>,
        val bonusParentId: String?,
        val bonusParentTitle: String?,
        val collectionType: String?,
        val seasonCollectionType: String?,
        val notations: List<Notation>,
        val packIds: List<String>
) : Parcelable {

    /**
     * A Content is bonus if it has Content Type : Bonus.
     */
    val isBonus: Boolean
        get() = "Bonus".equals(type, ignoreCase = true)

    /**
     * A Content is episode if it has Content Type : Episode.
     */
    val isEpisode: Boolean
        get() = "Episode".equals(type, ignoreCase = true)

    // Depends only on packIds being non-empty and is independent of isPack, which checks type
    // instead.
    val hasPacks: Boolean
        get() = !packIds.isEmpty()

    /**
     * A Content is Movie if it has Content Type : Movie.
     */
    val isMovie: Boolean
        get() = "Movie".equals(type, ignoreCase = true)

    /**
     * A Content is pack if it has Content Type : Pack.
     */
    val isPack: Boolean
        get() = "Pack".equals(type, ignoreCase = true)

    /**
     * A Content is season if it has Content Type : Season.
     */
    val isSeason: Boolean
        get() = "Season".equals(type, ignoreCase = true)

    /**
     * A Content is Serie if it has Content Type : Serie.
     */
    val isSerie: Boolean
        get() = "Serie".equals(type, ignoreCase = true)

    /**
     * A Content is sportive if its program type is a sport emission or it has a championship name.
     */
    val isSportive: Boolean
        get() = isEmissionSportive(programType) || !TextUtils.isEmpty(championShipName)

    /**
     * For sportive contents, built from the first genre and the championship name (or the title);
     * falls back to the subtitle when nothing was built.
     */
    val displayTitle: String?
        get() {
            // Starts as an empty string rather than null, so appending the championship name below
            // builds a real string.
            var displayTitle: String? = ""
            // Non-sportive content skips straight to the subtitle fallback, so a movie always gets
            // its subtitle here, which may be null.
            if (isSportive) {
                if (genres.isNotEmpty()) {
                    // Only the first genre is used; any other genres are ignored for the title.
                    displayTitle = genres.first()
                }

                if (!TextUtils.isEmpty(championShipName)) {
                    // The separator is added only when a genre already fills the title. For
                    // example, genres ["Football"] with championship "Cup" give "Football - Cup",
                    // while empty genres give just "Cup".
                    if (displayTitle != null && !displayTitle.isBlank()) {
                        displayTitle += " - "
                    }

                    displayTitle += championShipName
                }

                // The title is used only when nothing was built and the title differs from
                // eventOrTitle. That happens only for sportive content with a non-empty eventName
                // that is not the title. For example, eventName "Final" with title "Match" gives
                // "Match". With an empty eventName, eventOrTitle equals the title, so this step is
                // skipped and the subtitle is used instead.
                if ((displayTitle == null || displayTitle.isBlank())
                        && !TextUtils.isEmpty(title)
                        && eventOrTitle != title) {
                    displayTitle = title
                }
            }

            // Blank counts as empty, so a first genre made only of spaces still falls back to the
            // subtitle. The subtitle itself may be null or blank.
            if (displayTitle == null || displayTitle.isBlank()) {
                displayTitle = subtitle
            }
            return displayTitle
        }

    /**
     * The event name for sportive contents that have one, the title otherwise.
     */
    val eventOrTitle: String?
        get() = if (isSportive && !TextUtils.isEmpty(eventName)) {
            // Taken only when the content is sportive and the event name is non-empty; every other
            // case returns the title, possibly null.
            eventName
        } else title

    companion object {
        private val LOGGER = LoggerFactory.getLogger(ContentDetails::class.java)
        private const val PROGRAM_ID_PREFIX = "EpgRefDiffusion::"
        private const val GENRE_EMISSION_SPORTIVE = "Emission sportive"

        /**
         * Needs an exact, case-sensitive match, unlike the type checks above, which ignore case. A
         * null programType returns false.
         */
        fun isEmissionSportive(
                programType: String?
        ): Boolean {
            return GENRE_EMISSION_SPORTIVE == programType
        }

        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<ContentDetails> = object : Parcelable.Creator<ContentDetails> {
            // Reads the fields in the same sequence writeToParcel writes them. Any mismatch shifts
            // every later read and produces garbage values or exceptions.
            override fun createFromParcel(parcel: Parcel): ContentDetails {
                // id is non-nullable and always written, so the !! holds for parcels made by
                // writeToParcel. Universe.valueOf throws IllegalArgumentException if the stored
                // name is not a current constant.
                val id = parcel.readString()!!
                val universe = Universe.valueOf(parcel.readString()!!)
                val storeId = parcel.readString()
                val groupId = parcel.readString()
                val publicId = parcel.readString()
                val productLiveId = parcel.readString()
                // The presence flag is read first, and the enum name is read only when the flag is
                // non-zero.
                val context: Context? = if (parcel.readInt() != 0) Context.valueOf(parcel.readString()!!) else null
                val type = parcel.readString()
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val description = parcel.readString()
                // The flag and the value are two separate reads; a stored null uses only the flag
                // slot.
                val parentalRating = if (parcel.readInt() != 0) parcel.readInt() else null
                val ratings = if (parcel.readInt() != 0) parcel.readInt() else null
                val duration = if (parcel.readInt() != 0) parcel.readInt() else null
                // writeStringList on a non-null list never stores a null list, so the !! holds for
                // parcels made by writeToParcel.
                val genres = parcel.createStringArrayList()!!
                // The count written before the items tells how many child records to read, and it
                // also presizes the list.
                val imagesSize = parcel.readInt()
                val images: MutableList<Image> = ArrayList(imagesSize)
                for (i in 0 until imagesSize) {
                    images.add(Image.CREATOR.createFromParcel(parcel))
                }
                val seriesId = parcel.readString()
                val seasonId = parcel.readString()
                val seasonNumber = if (parcel.readInt() != 0) parcel.readInt() else null
                val episodeNumber = if (parcel.readInt() != 0) parcel.readInt() else null
                // Same count-then-items layout as the images, delegated to each child's CREATOR.
                val seasonsSize = parcel.readInt()
                val seasons: MutableList<Season> = ArrayList(seasonsSize)
                for (i in 0 until seasonsSize) {
                    seasons.add(Season.CREATOR.createFromParcel(parcel))
                }
                val castingSize = parcel.readInt()
                val casting: MutableList<Casting> = ArrayList(castingSize)
                for (i in 0 until castingSize) {
                    casting.add(Casting.CREATOR.createFromParcel(parcel))
                }
                val releaseDate = parcel.readString()
                val year = parcel.readString()
                val trailersSize = parcel.readInt()
                val trailers: MutableList<Gen8Stream> = ArrayList(trailersSize)
                for (i in 0 until trailersSize) {
                    trailers.add(Gen8Stream.CREATOR.createFromParcel(parcel))
                }
                val episodeCount = if (parcel.readInt() != 0) parcel.readInt() else null
                val seasonCount = if (parcel.readInt() != 0) parcel.readInt() else null
                val eventName = parcel.readString()
                val eventDate = parcel.readString()
                val eventPlace = parcel.readString()
                val championShipName = parcel.readString()
                val championShipRound = parcel.readString()
                val programType = parcel.readString()
                val criticalDescription = parcel.readString()
                val countries = parcel.createStringArrayList()!!
                // The dates are stored as longs, with the same 0/1 presence flag as the nullable
                // ints.
                val diffusionDate = if (parcel.readInt() != 0) parcel.readLong() else null
                val natures = parcel.createStringArrayList()!!
                val tags = parcel.createStringArrayList()!!
                val seriesTitle = parcel.readString()
                val seasonTitle = parcel.readString()
                val availabilityBeginDate = if (parcel.readInt() != 0) parcel.readLong() else null
                val availabilityEndDate = if (parcel.readInt() != 0) parcel.readLong() else null
                // This slot holds bonusStreams, which writeToParcel writes just after
                // availabilityEndDate.
                val bonusSize = parcel.readInt()
                val bonus: MutableList<Gen8Stream> = ArrayList(bonusSize)
                for (i in 0 until bonusSize) {
                    bonus.add(Gen8Stream.CREATOR.createFromParcel(parcel))
                }
                val bonusParentId = parcel.readString()
                val bonusParentTitle = parcel.readString()
                val collectionType = parcel.readString()
                val seasonCollectionType = parcel.readString()
                val notationSize = parcel.readInt()
                val notations: MutableList<Notation> = ArrayList(notationSize)
                for (i in 0 until notationSize) {
                    notations.add(Notation.CREATOR.createFromParcel(parcel))
                }
                // packIds is the last field in the parcel, matching the final write in
                // writeToParcel.
                val packIds = parcel.createStringArrayList()!!

                // The arguments are positional, so their order must follow the constructor
                // declaration, not the parcel order.
                return ContentDetails(
                        id,
                        universe,
                        storeId,
                        groupId,
                        publicId,
                        productLiveId,
                        context,
                        type,
                        title,
                        subtitle,
                        description,
                        parentalRating,
                        ratings,
                        duration,
                        genres,
                        images,
                        seriesId,
                        seasonId,
                        seasonNumber,
                        episodeNumber,
                        seasons,
                        casting,
                        releaseDate,
                        year,
                        trailers,
                        episodeCount,
                        seasonCount,
                        eventName,
                        eventDate,
                        eventPlace,
                        championShipName,
                        championShipRound,
                        programType,
                        criticalDescription,
                        countries,
                        diffusionDate,
                        natures,
                        tags,
                        seriesTitle,
                        seasonTitle,
                        availabilityBeginDate,
                        availabilityEndDate,
                        bonus,
                        bonusParentId,
                        bonusParentTitle,
                        collectionType,
                        seasonCollectionType,
                        notations,
                        packIds)
            }

            // Lets the framework allocate typed arrays for Parcelable arrays; the slots start as
            // null.
            override fun newArray(size: Int): Array<ContentDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0, declaring no special objects such as file descriptors in this parcel form.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in the order createFromParcel reads them. Adding a field means inserting
    // it at the same position in both methods and in the constructor call.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(universe.name)
        dest.writeString(storeId)
        dest.writeString(groupId)
        dest.writeString(publicId)
        dest.writeString(productLiveId)
        // context is a var, so Kotlin will not smart-cast the property after a null check. The
        // local copy gives a stable value to test and write.
        val context = context
        if (context == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(context.name)
        }
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        // A null value writes a single 0; a value such as 12 writes 1 and then 12.
        // createFromParcel reads the flag the same way to know whether a second int follows.
        val parentalRating = parentalRating
        if (parentalRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parentalRating)
        }
        val ratings = ratings
        if (ratings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ratings)
        }
        val duration = duration
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        dest.writeStringList(genres)
        // The size comes first so the reader knows how many Image records follow. Each child
        // writes itself with the same flags.
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }
        dest.writeString(seriesId)
        dest.writeString(seasonId)
        val seasonNumber = seasonNumber
        if (seasonNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seasonNumber)
        }
        val episodeNumber = episodeNumber
        if (episodeNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(episodeNumber)
        }
        // Seasons and cast entries use the same size-then-items layout, each child handling its
        // own fields.
        dest.writeInt(seasons.size)
        for (season in seasons) {
            season.writeToParcel(dest, flags)
        }
        dest.writeInt(casting.size)
        for (casting1 in casting) {
            casting1.writeToParcel(dest, flags)
        }
        dest.writeString(releaseDate)
        dest.writeString(year)
        dest.writeInt(trailers.size)
        for (trailer in trailers) {
            trailer.writeToParcel(dest, flags)
        }
        // Counts follow the same 0/1 flag pattern as the other nullable ints.
        val episodeCount = episodeCount
        if (episodeCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(episodeCount)
        }
        val seasonCount = seasonCount
        if (seasonCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seasonCount)
        }
        dest.writeString(eventName)
        dest.writeString(eventDate)
        dest.writeString(eventPlace)
        dest.writeString(championShipName)
        dest.writeString(championShipRound)
        dest.writeString(programType)
        dest.writeString(criticalDescription)
        dest.writeStringList(countries)
        // The nullable dates are written as a flag followed by a long, matching the readLong calls
        // in createFromParcel.
        val diffusionDate = diffusionDate
        if (diffusionDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(diffusionDate)
        }
        dest.writeStringList(natures)
        dest.writeStringList(tags)
        dest.writeString(seriesTitle)
        dest.writeString(seasonTitle)
        val availabilityBeginDate = availabilityBeginDate
        if (availabilityBeginDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(availabilityBeginDate)
        }
        val availabilityEndDate = availabilityEndDate
        if (availabilityEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(availabilityEndDate)
        }
        // bonusStreams is written after the availability dates and before bonusParentId, in the
        // slot createFromParcel fills as bonus.
        dest.writeInt(bonusStreams.size)
        for (bonus in bonusStreams) {
            bonus.writeToParcel(dest, flags)
        }
        dest.writeString(bonusParentId)
        dest.writeString(bonusParentTitle)
        dest.writeString(collectionType)
        dest.writeString(seasonCollectionType)
        // The size comes first, then each Notation's own parcel form, which createFromParcel reads
        // back through Notation.CREATOR.
        dest.writeInt(notations.size)
        for (notation in notations) {
            notation.writeToParcel(dest, flags)
        }
        dest.writeStringList(packIds)
    }
}
