/*
 * Room maps each instance to one row of table vinci_line, one column per property under its
 * ColumnInfo name. The row holds a line's login and its optional account, offer, TV and identifier
 * details.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to null so a new instance can be inserted without a key, and autoGenerate lets
 * SQLite assign the next row id. Only login, type, operator, status and tv have no default and
 * must be passed; login and npvr are the only non-null columns, and npvr defaults to false.
 */
@Entity(tableName = "vinci_line")
data class VinciLineEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "login") val login: String,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "operator") val operator: String?,
    @ColumnInfo(name = "status") val status: String?,
    @ColumnInfo(name = "tv") val tv: Boolean?,
    @ColumnInfo(name = "pseudo") val pseudo: String? = null,
    @ColumnInfo(name = "zip_code") val zipCode: String? = null,
    @ColumnInfo(name = "npvr") val npvr: Boolean = false,
    @ColumnInfo(name = "siebel_id") val siebelId: String? = null,
    @ColumnInfo(name = "activation_date") val activationDate: Long? = null,
    @ColumnInfo(name = "original_siebel_id") val originalSiebelId: String? = null,
    @ColumnInfo(name = "procable_id") val procableId: String? = null,
    @ColumnInfo(name = "infrastructure") val infrastructure: String? = null,
    @ColumnInfo(name = "offer_type") val offerType: String? = null,
    @ColumnInfo(name = "login_radius") val loginRadius: String? = null,
    @ColumnInfo(name = "idur") val idur: String? = null,
    @ColumnInfo(name = "max_allowed_tv_apps") val maxAllowedTvApps: Int? = null,
    @ColumnInfo(name = "max_allowed_main_tv_apps") val maxAllowedMainTvApps: Int? = null,
    @ColumnInfo(name = "msisdn") val msisdn: String? = null,
    @ColumnInfo(name = "csu_id") val csuId: String? = null,
    @ColumnInfo(name = "ott_id") val ottId: String? = null,
    @ColumnInfo(name = "omt_id") val omtId: String? = null,
    @ColumnInfo(name = "rmc_id") val rmcId: String? = null
)
