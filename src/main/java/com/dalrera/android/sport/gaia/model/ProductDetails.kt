/*
 * Models catalogue product details as parcelable values: a movie or episode, a season holding its
 * episodes, and a series holding its seasons, all sharing the common fields of a sealed base. Each
 * subclass writes its fields to a Parcel in a fixed order, and its Parcel constructor reads them
 * back in exactly that order. A nullable number is written as a 0/1 presence flag followed by the
 * value, and a list as its size followed by each element. Because a series writes each season in
 * full and each season writes each episode in full, one Series parcel carries the whole tree. The
 * base also answers access checks and picks landscape images by type.
 */
package com.dalrera.android.sport.gaia.model

import android.os.Parcel
import android.os.Parcelable
import com.dalrera.android.tv.v2.model.DrmMediaStream
import kotlinx.parcelize.parcelableCreator

/**
 * Sealed base holding the fields every product shares; each subclass shown here redeclares them as
 * constructor properties and supplies its own writeToParcel, describeContents and CREATOR, since
 * the base does not parcel anything itself.
 */
sealed class ProductDetails(
    open val id: String,
    open val title: String?,
    open val storeId: String?,
    open val groupId: String?,
    open val subTitle: String?,
    open val moralityLevel: Int?,
    open val definition: String?,
    open val context: String?,
    open val endDateMs: Long?,
    open val genre: String?,
    open val year: String?,
    open val audioVersion: String?,
    open val images: List<GaiaSportImage>,
    open val description: String?,
    open val customerRating: Int?,
    open val store: GaiaSportStore?
) : Parcelable {
    /**
     * The Elvis operator turns a missing store into false, so callers never get null.
     */
    fun hasAccess(): Boolean = store?.access ?: false
    /**
     * Recomputed on every read; returns the first image, in list order, whose type matches either
     * label ignoring case, and null when none match, including images whose type is null.
     */
    val landscapeImage: GaiaSportImage? get() =
        images.firstOrNull { "landscape".equals(it.type, true) || "jaqcu16x9h".equals(it.type, true) }
    /**
     * Same rule as landscapeImage but with a different pair of type labels; when several images
     * match, the earliest in the list wins.
     */
    val landscapeSmallImage: GaiaSportImage? get() =
        images.firstOrNull { "landpicture".equals(it.type, true) || "jaqcu16x9".equals(it.type, true) }

    /**
     * Season adds its number, the id of its series and its episodes as Movie values; in the parcel
     * these follow customerRating, and store comes last.
     */
    data class Season(
        override val id: String,
        override val title: String?,
        override val storeId: String?,
        override val groupId: String?,
        override val subTitle: String?,
        override val moralityLevel: Int?,
        override val definition: String?,
        override val context: String?,
        override val endDateMs: Long?,
        override val genre: String?,
        override val year: String?,
        override val audioVersion: String?,
        override val images: List<GaiaSportImage>,
        override val description: String?,
        override val customerRating: Int?,
        val number: Int?,
        val seriesId: String?,
        val episodes: List<Movie>,
        override val store: GaiaSportStore?) :
        ProductDetails(id, title, storeId, groupId, subTitle, moralityLevel, definition, context, endDateMs, genre, year, audioVersion, images, description, customerRating, store) {

        /**
         * Reads fields in the same order writeToParcel writes them, so any change to one side must
         * be mirrored on the other. The id is read with !!, so a parcel whose id was null throws
         * here. For flagged numbers, a 0 means null and nothing more is read; for example,
         * moralityLevel 12 was written as 1 then 12. Images are rebuilt through the parcelize
         * creator with no class header, and episodes through Movie.CREATOR.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                arrayListOf<GaiaSportImage>().apply { repeat(parcel.readInt()) { add(parcelableCreator<GaiaSportImage>().createFromParcel(parcel)) } },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                arrayListOf<Movie>().apply { repeat(parcel.readInt()) { add(Movie.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else GaiaSportStore.CREATOR.createFromParcel(parcel))

        /**
         * Zero declares no special contents such as file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The write order here is the parcel format; inserting or moving a field without changing
         * the Parcel constructor the same way shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(title)
                writeString(storeId)
                writeString(groupId)
                writeString(subTitle)
                // The flag lets the reader tell null from a real 0: null writes just 0, a value
                // writes 1 then the value.
                if (moralityLevel == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(moralityLevel)
                }
                writeString(definition)
                writeString(context)
                if (endDateMs == null) writeInt(0) else {
                    writeInt(1)
                    writeLong(endDateMs)
                }
                writeString(genre)
                writeString(year)
                writeString(audioVersion)
                // The count goes first so the reader knows how many items to read; an empty list
                // writes only 0.
                writeInt(images.size)
                // Each image writes only its body, with no class name, which is why the reader
                // calls the GaiaSportImage creator directly instead of readParcelable.
                images.forEach { it.writeToParcel(dest, flags) }
                writeString(description)
                if (customerRating == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(customerRating)
                }
                if (number == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(number)
                }
                writeString(seriesId)
                // Every episode is written in full through Movie's own writeToParcel, nested
                // inside this season's data.
                writeInt(episodes.size)
                episodes.forEach { it.writeToParcel(dest, flags) }
                // The store goes last, behind a presence flag, matching the final argument read by
                // the Parcel constructor.
                if (store == null) writeInt(0) else {
                    writeInt(1)
                    store.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Season> {
                override fun createFromParcel(parcel: Parcel): Season = Season(parcel)
                override fun newArray(size: Int): Array<Season?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Series adds a number and its seasons; it has no series id of its own, and its seasons carry
     * their episodes, so the parcel grows with the total episode count.
     */
    data class Series(
        override val id: String,
        override val title: String?,
        override val storeId: String?,
        override val groupId: String?,
        override val subTitle: String?,
        override val moralityLevel: Int?,
        override val definition: String?,
        override val context: String?,
        override val endDateMs: Long?,
        override val genre: String?,
        override val year: String?,
        override val audioVersion: String?,
        override val images: List<GaiaSportImage>,
        override val description: String?,
        override val customerRating: Int?,
        val number: Int?,
        val seasons: List<Season>,
        override val store: GaiaSportStore?) :
        ProductDetails(id, title, storeId, groupId, subTitle, moralityLevel, definition, context, endDateMs, genre, year, audioVersion, images, description, customerRating, store) {

        /**
         * Mirrors writeToParcel field by field; seasons are rebuilt through Season.CREATOR, each
         * of which in turn reads its own episodes.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                arrayListOf<GaiaSportImage>().apply { repeat(parcel.readInt()) { add(parcelableCreator<GaiaSportImage>().createFromParcel(parcel)) } },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                arrayListOf<Season>().apply { repeat(parcel.readInt()) { add(Season.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else GaiaSportStore.CREATOR.createFromParcel(parcel))

        override fun describeContents(): Int = 0

        /**
         * Same shared-field order as Season, then number, the seasons and the flagged store.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(title)
                writeString(storeId)
                writeString(groupId)
                writeString(subTitle)
                if (moralityLevel == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(moralityLevel)
                }
                writeString(definition)
                writeString(context)
                if (endDateMs == null) writeInt(0) else {
                    writeInt(1)
                    writeLong(endDateMs)
                }
                writeString(genre)
                writeString(year)
                writeString(audioVersion)
                writeInt(images.size)
                images.forEach { it.writeToParcel(dest, flags) }
                writeString(description)
                if (customerRating == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(customerRating)
                }
                if (number == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(number)
                }
                // Each season is written in full with its episodes, so the reader needs Season's
                // exact format here.
                writeInt(seasons.size)
                seasons.forEach { it.writeToParcel(dest, flags) }
                if (store == null) writeInt(0) else {
                    writeInt(1)
                    store.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Series> {
                override fun createFromParcel(parcel: Parcel): Series = Series(parcel)
                override fun newArray(size: Int): Array<Series?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Movie mixes its own fields in with the shared ones, so its parcel order differs from the
     * other subclasses: type and duration come right after subTitle, and offerId and streams come
     * before images.
     */
    data class Movie(
        override val id: String,
        override val title: String?,
        override val storeId: String?,
        override val groupId: String?,
        override val subTitle: String?,
        val type: String?,
        val durationInMn: Int?,
        override val moralityLevel: Int?,
        override val definition: String?,
        override val context: String?,
        override val endDateMs: Long?,
        override val genre: String?,
        override val year: String?,
        override val audioVersion: String?,
        val offerId: String?,
        val streams: List<DrmMediaStream>,
        override val images: List<GaiaSportImage>,
        override val description: String?,
        override val customerRating: Int?,
        val seasonId: String?,
        val seriesId: String?,
        val diffusionDateMs: Long?,
        val programType: String?,
        val number: Int?,
        override val store: GaiaSportStore?) :
        ProductDetails(id, title, storeId, groupId, subTitle, moralityLevel, definition, context, endDateMs, genre, year, audioVersion, images, description, customerRating, store) {

        /**
         * Reads in the same order as Movie.writeToParcel, which follows this class's constructor
         * order, not the base class's order.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                arrayListOf<DrmMediaStream>().apply {
                    // Streams are read with readParcelable, which expects the class name that
                    // writeParcelable writes first; Movie's class loader resolves that name.
                    repeat(parcel.readInt()) {
                        // The !! throws if a stream entry comes back null.
                        add(parcel.readParcelable<DrmMediaStream>(Movie::class.java.classLoader)!!)
                    }
                },
                arrayListOf<GaiaSportImage>().apply {
                    repeat(parcel.readInt()) {
                        // Images, unlike streams, carry no class header, so they go straight
                        // through the creator.
                        add(parcelableCreator<GaiaSportImage>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else GaiaSportStore.CREATOR.createFromParcel(parcel))

        /**
         * Converts minutes to milliseconds and keeps null as null; for example 90 gives 90 * 60 *
         * 1000 = 5,400,000.
         */
        val durationInMs: Long? get() = durationInMn?.let { it * 60 * 1000L }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(title)
                writeString(storeId)
                writeString(groupId)
                writeString(subTitle)
                writeString(type)
                if (durationInMn == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(durationInMn)
                }
                if (moralityLevel == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(moralityLevel)
                }
                writeString(definition)
                writeString(context)
                if (endDateMs == null) writeInt(0) else {
                    writeInt(1)
                    writeLong(endDateMs)
                }
                writeString(genre)
                writeString(year)
                writeString(audioVersion)
                writeString(offerId)
                writeInt(streams.size)
                // writeParcelable writes the class name before the body, which the readParcelable
                // call in the Parcel constructor relies on.
                streams.forEach { dest.writeParcelable(it, flags) }
                writeInt(images.size)
                // Images are written bare, as in the other subclasses, to match the creator-based
                // read.
                images.forEach { it.writeToParcel(dest, flags) }
                writeString(description)
                if (customerRating == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(customerRating)
                }
                writeString(seasonId)
                writeString(seriesId)
                // The flag keeps a missing diffusion date distinct from a real timestamp of 0.
                if (diffusionDateMs == null) writeInt(0) else {
                    writeInt(1)
                    writeLong(diffusionDateMs)
                }
                writeString(programType)
                if (number == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(number)
                }
                // The store is written last, behind a presence flag, so it matches the final
                // argument of the Parcel constructor.
                if (store == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    store.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            /**
             * Static CREATOR used by Android, and by Season's reader, to rebuild a Movie from a
             * parcel.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Movie> {
                override fun createFromParcel(parcel: Parcel): Movie = Movie(parcel)
                override fun newArray(size: Int): Array<Movie?> = arrayOfNulls(size)
            }
        }
    }
}
