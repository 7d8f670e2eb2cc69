/*
 * Keeps tutorial rows in dalrera_core_sfr_tutorial, each with an image name, optional image bytes,
 * a downloaded flag and the language, application version and dark setting it belongs to.
 * Tutorials are inserted as a list, and their bytes can be set later with updateTutorialImage,
 * which also sets downloaded. Reads filter by language, application version and is_dark and sort
 * by display_order, either once on the calling thread or as a Flow that Room re-queries when the
 * table changes. getTutorials selects only id, type and downloaded into the smaller Tutorial
 * model, while getTutorialImage reads the bytes for a single id.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.model.Tutorial
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import tutorial.TutorialEntity

/**
 * Room DAO for the dalrera_core_sfr_tutorial table. Each statement is prepared inside the
 * connection block and closed in finally, so a failing bind or step never leaves it open.
 */
@Suppress("UNCHECKED_CAST")
class TutorialDao_Impl(
  db: RoomDatabase,
) : TutorialDao {
  private val db: RoomDatabase

  /**
   * Shared by every insertTutorials call; the ten placeholders follow the column list, and bind
   * fills them in that order.
   */
  private val __insertAdapterOfTutorialEntity: EntityInsertAdapter<TutorialEntity>
  init {
    this.db = db
    this.__insertAdapterOfTutorialEntity = object : EntityInsertAdapter<TutorialEntity>() {
      // nullif(?, 0) writes NULL into tutorial_id when the bound id is 0, while any other id, such
      // as 7, is written as is.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `dalrera_core_sfr_tutorial` (`tutorial_id`,`display_order`,`image_name`,`image`,`downloaded`,`type`,`language`,`application_version`,`size`,`is_dark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TutorialEntity) {
        statement.bindLong(1, entity.tutorialId)
        statement.bindLong(2, entity.displayOrder.toLong())
        // The name goes into image_name, while the bytes from imageData go into the image column
        // that updateTutorialImage writes and getTutorialImage reads.
        statement.bindText(3, entity.image)
        // Missing bytes are stored as NULL, which countTutorialImages counts as no image.
        val _tmpImage: ByteArray? = entity.imageData
        if (_tmpImage == null) {
          statement.bindNull(4)
        } else {
          statement.bindBlob(4, _tmpImage)
        }
        // downloaded and isDark are stored as 1 or 0; the readers treat any non-zero value as
        // true, and the is_dark filters bind the same 1 or 0.
        val _tmp: Int = if (entity.downloaded) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.type.toLong())
        statement.bindText(7, entity.language)
        statement.bindText(8, entity.version)
        statement.bindText(9, entity.size)
        val _tmp_1: Int = if (entity.isDark) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
      }
    }
  }

  override fun insertTutorials(tutorialDataList: List<TutorialEntity>) {
    // Blocks the calling thread and inserts the whole list in one writable transaction, replacing
    // rows that clash on a key.
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfTutorialEntity.insert(_connection, tutorialDataList)
    }
  }

  override fun updateTutorialImage(
    tutorialId: Long,
    bitmap: ByteArray,
    downloaded: Boolean,
  ) {
    // Only the image bytes and downloaded change; a tutorialId with no row updates nothing and
    // raises no error.
    val _sql: String = "UPDATE dalrera_core_sfr_tutorial SET image=?, downloaded=? WHERE tutorial_id=?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound in the order the SQL names them: image, downloaded, then
        // tutorial_id.
        _stmt.bindBlob(_argIndex, bitmap)
        _argIndex = 2
        val _tmp: Int = if (downloaded) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, tutorialId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getTutorialList(
    language: String,
    version: String,
    isDark: Boolean,
  ): List<TutorialEntity> {
    // Reads full entities, image bytes included, sorted by display_order ascending; all three
    // filters must match exactly, so isDark true selects only rows stored with is_dark 1.
    val _sql: String = "SELECT * FROM dalrera_core_sfr_tutorial WHERE language=? AND application_version=? AND is_dark=? ORDER BY display_order ASC"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, language)
        _argIndex = 2
        _stmt.bindText(_argIndex, version)
        _argIndex = 3
        val _tmp: Int = if (isDark) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _columnIndexOfTutorialId: Int = getColumnIndexOrThrow(_stmt, "tutorial_id")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "display_order")
        val _columnIndexOfImageName: Int = getColumnIndexOrThrow(_stmt, "image_name")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfDownloaded: Int = getColumnIndexOrThrow(_stmt, "downloaded")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfApplicationVersion: Int = getColumnIndexOrThrow(_stmt, "application_version")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfIsDark: Int = getColumnIndexOrThrow(_stmt, "is_dark")
        val _result: MutableList<TutorialEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TutorialEntity
          val _tmpTutorialId: Long
          _tmpTutorialId = _stmt.getLong(_columnIndexOfTutorialId)
          val _tmpDisplayOrder: Int
          _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpImageName: String
          _tmpImageName = _stmt.getText(_columnIndexOfImageName)
          // image is the only nullable column read here, so a NULL becomes a null ByteArray
          // instead of going through getBlob.
          val _tmpImage: ByteArray?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getBlob(_columnIndexOfImage)
          }
          val _tmpDownloaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDownloaded).toInt()
          _tmpDownloaded = _tmp_1 != 0
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpApplicationVersion: String
          _tmpApplicationVersion = _stmt.getText(_columnIndexOfApplicationVersion)
          val _tmpSize: String
          _tmpSize = _stmt.getText(_columnIndexOfSize)
          val _tmpIsDark: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDark).toInt()
          _tmpIsDark = _tmp_2 != 0
          // Arguments follow TutorialEntity's constructor order: image_name fills the name and
          // image fills the bytes.
          _item = TutorialEntity(_tmpTutorialId,_tmpDisplayOrder,_tmpImageName,_tmpImage,_tmpDownloaded,_tmpType,_tmpLanguage,_tmpApplicationVersion,_tmpSize,_tmpIsDark)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun countTutorialImages(tutorialId: Long): Int {
    // Counts rows with this id that already hold bytes; e.g. a row inserted with null imageData
    // gives 0, and after updateTutorialImage stores bytes for that id it gives 1.
    val _sql: String = "SELECT count(tutorial_id) FROM dalrera_core_sfr_tutorial WHERE tutorial_id=? AND image NOT NULL"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tutorialId)
        val _result: Int
        // count always yields one row, so the 0 branch is taken only if the step returns nothing.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getTutorials(
    language: String,
    version: String,
    isDark: Boolean,
  ): Flow<List<Tutorial>> {
    val _sql: String =
        "SELECT tutorial_id, type, downloaded FROM dalrera_core_sfr_tutorial WHERE language=? AND application_version=? AND is_dark=? ORDER BY display_order ASC"
    // The flow re-runs the query and emits a fresh list whenever dalrera_core_sfr_tutorial changes,
    // including after deleteAllTutorials.
    return createFlow(db, false, arrayOf("dalrera_core_sfr_tutorial")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, language)
        _argIndex = 2
        _stmt.bindText(_argIndex, version)
        _argIndex = 3
        val _tmp: Int = if (isDark) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // Indexes are fixed by position in the SELECT list (tutorial_id, type, downloaded) rather
        // than looked up by name, so reordering those columns in the SQL would misread fields.
        val _columnIndexOfTutorialId: Int = 0
        val _columnIndexOfType: Int = 1
        val _columnIndexOfDownloaded: Int = 2
        val _result: MutableList<Tutorial> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tutorial
          val _tmpTutorialId: Long
          _tmpTutorialId = _stmt.getLong(_columnIndexOfTutorialId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpIsDownloaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDownloaded).toInt()
          _tmpIsDownloaded = _tmp_1 != 0
          // Only id, type and downloaded reach Tutorial; image bytes are never read by this query.
          _item = Tutorial(_tmpTutorialId,_tmpType,_tmpIsDownloaded)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getTutorialImage(tutorialId: Long): Flow<ByteArray?> {
    val _sql: String = "SELECT image FROM dalrera_core_sfr_tutorial WHERE tutorial_id=?"
    // Room tracks the whole table, so any write to dalrera_core_sfr_tutorial re-runs this query,
    // even a write to another tutorial id.
    return createFlow(db, false, arrayOf("dalrera_core_sfr_tutorial")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tutorialId)
        // A null emission means either that no row has this id or that the row's image is still
        // NULL.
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

  override fun deleteAllTutorials() {
    val _sql: String = "DELETE FROM dalrera_core_sfr_tutorial"
    // Blocks the calling thread and removes every row; any open getTutorialImage flow then emits
    // null, because its id no longer has a row.
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every field is bound as a plain type or blob with no type converter.
     */
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
