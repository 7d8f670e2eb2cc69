/*
 * Reads and writes splash settings and splash pictures in two Room tables. In
 * dalrera_core_sfr_splash_settings the newest row is chosen by splash_version, and in
 * dalrera_core_sfr_splash_pictures images are found by index, version, language and orientation.
 * Every write runs through performSuspending on a writable connection inside a transaction, and
 * every read runs on a read-only connection outside one. The settings list fields pass through
 * Converter on the way in (SplashSettingsInsertAdapter) and on the way out
 * (getLatestSplashSettings), so both sides must agree on the stored text. The two insert adapters
 * are created once and reused, and nothing else is held between calls.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.database.Converter
import com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class SplashDaoImpl(
    private val __db: RoomDatabase
) : com.dalrera.android.services.core.sfr.database.dao.SplashDao {
    /**
     * Reused by insertSplashSettings; the adapter serializes the list fields to text before
     * binding them.
     */
    private val __insertAdapterOfSplashSettingsWsModel: EntityInsertAdapter<SplashSettingsWsModel> =
        SplashSettingsInsertAdapter()

    private val __insertAdapterOfSplashPictureWsModel: EntityInsertAdapter<SplashPictureWsModel> =
        SplashPictureInsertAdapter()

    /**
     * Writes a single entity in its own transaction; an existing row with the same key is
     * replaced, following the adapter's INSERT OR REPLACE.
     */
    public override suspend fun insertSplashSettings(settings: SplashSettingsWsModel): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSplashSettingsWsModel.insert(_connection, settings)
        }

    public override suspend fun insertSplashPicture(picture: SplashPictureWsModel): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSplashPictureWsModel.insert(_connection, picture)
        }

    public override suspend fun getLatestSplashSettings(): SplashSettingsWsModel? {
        // The highest splash_version wins: with versions 2 and 5 stored, the row for 5 is
        // returned, and LIMIT 1 drops the rest.
        val _sql: String = "SELECT * FROM dalrera_core_sfr_splash_settings ORDER BY splash_version DESC LIMIT 1"
        // The arguments are isReadOnly = true and inTransaction = false, so this single SELECT
        // runs without a write transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfSplashVersion: Int = getColumnIndexOrThrow(_stmt, "splash_version")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfSplashRun: Int = getColumnIndexOrThrow(_stmt, "splash_run")
                // Stays null when the table is empty, and that null is what the caller receives.
                var _result: SplashSettingsWsModel? = null
                if (_stmt.step()) {
                    val _tmpSplashVersion: Int
                    _tmpSplashVersion = _stmt.getLong(_columnIndexOfSplashVersion).toInt()
                    val _tmpLanguage: List<String>
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfLanguage)
                    }
                    _tmpLanguage = Converter.getStringListFrom(_tmp)
                    val _tmpSize: List<String>
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfSize)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfSize)
                    }
                    _tmpSize = Converter.getStringListFrom(_tmp_1)
                    val _tmpOrientation: List<String>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfOrientation)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfOrientation)
                    }
                    _tmpOrientation = Converter.getStringListFrom(_tmp_2)
                    val _tmpImages: List<String>
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfImages)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfImages)
                    }
                    _tmpImages = Converter.getStringListFrom(_tmp_3)
                    val _tmpSplashRun: Int
                    // splash_run is narrowed from Long to Int after the read.
                    _tmpSplashRun = _stmt.getLong(_columnIndexOfSplashRun).toInt()
                    _result = SplashSettingsWsModel()
                    _result.splashVersion = _tmpSplashVersion
                    _result.language = _tmpLanguage
                    _result.size = _tmpSize
                    _result.orientation = _tmpOrientation
                    _result.images = _tmpImages
                    _result.splashRun = _tmpSplashRun
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun incrementSplashRunCount() {
        // There is no WHERE clause, so every settings row is incremented, not only the latest one:
        // a row at 2 becomes 3. With no rows, nothing changes.
        val _sql: String = "UPDATE dalrera_core_sfr_splash_settings SET splash_run=splash_run+1"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteSplashPicturesBelowVersion(version: Int) {
        // The test is strictly less than: with version 3, pictures of versions 1 and 2 are deleted
        // and version 3 stays. Versions above the argument are kept as well.
        val _sql: String = "DELETE FROM dalrera_core_sfr_splash_pictures WHERE version < ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Bound as a 64-bit integer at position 1, the only placeholder.
                _stmt.bindLong(_argIndex, version.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears all settings rows, so a following getLatestSplashSettings returns null until
     * insertSplashSettings runs again; picture rows are not touched.
     */
    public override suspend fun deleteAllSplashSettings() {
        val _sql: String = "DELETE FROM dalrera_core_sfr_splash_settings"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun countSplashPictures(
        index: Int,
        version: Int,
        language: String?,
        orientation: String?,
    ): Int {
        // count always yields exactly one row, so LIMIT 1 changes nothing. The result is the
        // number of matching rows whose image is not NULL, so a row stored with a NULL image
        // counts as 0.
        val _sql: String =
            "SELECT count(image_index) FROM dalrera_core_sfr_splash_pictures WHERE image_index=? AND version=? AND language=? AND orientation=? AND image NOT NULL LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, index.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, version.toLong())
                _argIndex = 3
                // A null language is bound as SQL NULL, and since language=NULL is never true in
                // SQL, no row matches and the count is 0; the same holds for orientation.
                if (language == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, language)
                }
                _argIndex = 4
                if (orientation == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, orientation)
                }
                val _result: Int
                // The aggregate always yields a row, so step succeeds; the else branch is a
                // fallback that gives 0.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the bytes of the first matching picture. A null language or orientation matches no
     * row, for the same reason as in countSplashPictures.
     */
    public override suspend fun getSplashPicture(
        index: Int,
        version: Int,
        language: String?,
        orientation: String?,
    ): ByteArray? {
        // Uses the same filter as countSplashPictures but without the image NOT NULL test, so a
        // matching row with a NULL image still returns a row.
        val _sql: String =
            "SELECT image FROM dalrera_core_sfr_splash_pictures WHERE image_index=? AND version=? AND language=? AND orientation=? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, index.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, version.toLong())
                _argIndex = 3
                if (language == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, language)
                }
                _argIndex = 4
                if (orientation == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, orientation)
                }
                val _result: ByteArray?
                if (_stmt.step()) {
                    val _tmp: ByteArray?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
