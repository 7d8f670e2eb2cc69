/*
 * Room row for table dalrera_core_sfr_tutorial, one per tutorial image, with its display order,
 * language, app version and optional image bytes; every field has a default, so a row can be built
 * with no arguments.
 */
package tutorial

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dalrera_core_sfr_tutorial")
class TutorialEntity(
    @ColumnInfo(name = "tutorial_id")
    @PrimaryKey(autoGenerate = true)
    val tutorialId: Long = 0,
    @ColumnInfo(name = "display_order")
    val displayOrder: Int = 0,
    @ColumnInfo(name = "image_name")
    val image: String = "",
    @ColumnInfo(name = "image")
    val imageData: ByteArray? = null,
    @ColumnInfo(name = "downloaded")
    val downloaded: Boolean = false,
    @ColumnInfo(name = "type")
    val type: Int = 0,
    @ColumnInfo(name = "language")
    val language: String = "",
    @ColumnInfo(name = "application_version")
    val version: String = "",
    @ColumnInfo(name = "size")
    val size: String = "",
    @ColumnInfo(name = "is_dark", defaultValue = "false")
    val isDark: Boolean = false,
) {
    override fun toString(): String {
        return ""
    }
}
