/*
 * Supplies the INSERT OR REPLACE statement and the binding for SplashPictureWsModel rows in
 * dalrera_core_sfr_splash_pictures. bind fills the five placeholders in the column order of the
 * query, so adding or moving a column means changing both.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel

@Suppress("CAST_NEVER_SUCCEEDS")
internal class SplashPictureInsertAdapter : EntityInsertAdapter<SplashPictureWsModel>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `dalrera_core_sfr_splash_pictures` (`version`,`image_index`,`language`,`orientation`,`image`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SplashPictureWsModel) {
        statement.bindLong(1, entity.version.toLong())
        statement.bindLong(2, entity.index.toLong())
        // language and orientation are always bound as text, so rows written here hold text values
        // that the lookups in SplashDaoImpl can match.
        statement.bindText(3, entity.language)
        statement.bindText(4, entity.orientation)
        val _tmpImage: ByteArray? = entity.image
        // A missing image is stored as NULL; countSplashPictures skips such rows, and
        // getSplashPicture reads them back as null.
        if (_tmpImage == null) {
            statement.bindNull(5)
        } else {
            statement.bindBlob(5, _tmpImage)
        }
    }
}
