package com.dalrera.android.services.core.sfr.ws.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * Model of a WS for Splash picture
 *
 * @property version Version of the WS response
 * @property index Index of the picture on a local scope (fit a given version, language and orientation)
 * @property language Language of the picture
 * @property orientation Orientation of the picture
 */
@Entity(tableName = "dalrera_core_sfr_splash_pictures", primaryKeys = ["version", "image_index", "language", "orientation"])
@Parcelize
class SplashPictureWsModel(@ColumnInfo(name = "version") @JvmField val version: Int, @ColumnInfo(name = "image_index")
@JvmField
val index: Int, @ColumnInfo(name = "language")
                           @JvmField
                           val language: String, @ColumnInfo(name = "orientation") @JvmField val orientation: String, @ColumnInfo(name = "image") @JvmField var image: ByteArray? = null) : Parcelable {

    /**
     * Rows are keyed by version, index, language and orientation, so index need only be unique
     * within one version, language and orientation. Returns "", so logging an instance prints no
     * fields or image bytes.
     */
    override fun toString(): String {
        return ""
    }
}
