package com.dalrera.android.services.core.sfr.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.annotation.Keep
import androidx.room.ColumnInfo

/**
 * Tutorial representation
 * @property id its identifier
 * @property type type Background or WireFrame
 * @property isDownloaded its download state
 */
@Keep
class Tutorial(
    @ColumnInfo(name = "tutorial_id") private var id: Long,
    @ColumnInfo(name = "type") private var type: Int,
    @ColumnInfo(name = "downloaded") private var isDownloaded: Boolean = false
) : Parcelable {

    /**
     * Companion.
     * Contains tutorial type constants
     */
    companion object {
        /**
         * These are the values that TutorialType allows for the type column.
         */
        const val TYPE_BACKGROUND = 0
        const val TYPE_WIRE_FRAME = 1

        /**
         * Static CREATOR field that the Parcelable framework requires when recreating a Tutorial.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Tutorial> = TutorialCreator()
    }

    /**
     * List of [Tutorial] types
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        flag = true,
        value = [
            TYPE_BACKGROUND,
            TYPE_WIRE_FRAME
        ]
    )
    /**
     * SOURCE retention means the check happens only at lint time, so setType still accepts any Int
     * at runtime.
     */
    annotation class TutorialType

    override fun describeContents(): Int = 0

    override fun toString() = ""

    /**
     * Fields are written in the order id, type, downloaded, and createFromParcel must read them in
     * that order. The boolean is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(type)
        dest.writeInt(if (isDownloaded) 1 else 0)
    }

    /**
     * Getter id
     * @return id
     */
    fun getId() = id

    /**
     * Getter type
     * @return type
     */
    fun getType() = type

    /**
     * Getter downloadState
     * @return download state
     */
    fun isDownloaded() = isDownloaded

    /**
     * Setter downloadState
     * @param downloadState new downloadState
     */
    fun setDownloaded(downloadState: Boolean) {
        isDownloaded = downloadState
    }

    /**
     * Setter id
     * @param id new id
     */
    fun setId(id: Long){
        this.id = id
    }

    /**
     * Setter type
     * @param type new type
     */
    fun setType(type: Int){
        this.type = type
    }

    /**
     * Creator class
     */
    class TutorialCreator : Parcelable.Creator<Tutorial> {
        /**
         * Any non-zero int reads back as true.
         */
        override fun createFromParcel(source: Parcel) = Tutorial(
            source.readLong(),
            source.readInt(),
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Tutorial>(size)
    }
}
