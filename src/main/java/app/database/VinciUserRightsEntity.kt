/*
 * Room stores one row of optional rights per login: geolocation and the rmc_sport offer and
 * status.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * login is the primary key, so each login has at most one row; the other columns default to null
 * when omitted.
 */
@Entity(tableName = "vinci_user_rights")
data class VinciUserRightsEntity(
    @PrimaryKey
    @ColumnInfo(name = "login") val login: String,
    @ColumnInfo(name = "geolocation") val geolocation: String? = null,
    @ColumnInfo(name = "rmc_sport_offer") val rmcSportOffer: String? = null,
    @ColumnInfo(name = "rmc_sport_status") val rmcSportStatus: String? = null
)
