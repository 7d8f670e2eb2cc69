/*
 * Room maps each instance to a row of table vinci_ups_landline that links a siebel_id and login to
 * an ndi.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All three text columns are required; a null id lets Room generate the key.
 */
@Entity(tableName = "vinci_ups_landline")
data class VinciUpsLandlineEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "siebel_id") val siebelId: String,
    @ColumnInfo(name = "login") val login: String,
    @ColumnInfo(name = "ndi") val ndi: String,
)
