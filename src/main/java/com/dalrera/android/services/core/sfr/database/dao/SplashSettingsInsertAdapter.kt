/*
 * Writes SplashSettingsWsModel rows into dalrera_core_sfr_splash_settings, turning each of the
 * four string lists into one text value with Converter before binding. That text must be what
 * Converter.getStringListFrom parses in SplashDaoImpl.getLatestSplashSettings, so the two
 * Converter functions have to change together. Placeholders 1 to 6 follow the column order in the
 * query.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.database.Converter
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel

@Suppress("CAST_NEVER_SUCCEEDS")
internal class SplashSettingsInsertAdapter : EntityInsertAdapter<SplashSettingsWsModel>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `dalrera_core_sfr_splash_settings` (`splash_version`,`language`,`size`,`orientation`,`images`,`splash_run`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SplashSettingsWsModel) {
        statement.bindLong(1, entity.splashVersion.toLong())
        // Converter may return null; that is stored as SQL NULL, and when the row is read it is
        // handed back to Converter as null.
        val _tmp: String? = Converter.toSerializedStringList(entity.language)
        if (_tmp == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = Converter.toSerializedStringList(entity.size)
        if (_tmp_1 == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmp_1)
        }
        val _tmp_2: String? = Converter.toSerializedStringList(entity.orientation)
        if (_tmp_2 == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmp_2)
        }
        val _tmp_3: String? = Converter.toSerializedStringList(entity.images)
        if (_tmp_3 == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmp_3)
        }
        // splash_run is written as given; later counts come from incrementSplashRunCount, which
        // updates the stored value in place.
        statement.bindLong(6, entity.splashRun.toLong())
    }
}
