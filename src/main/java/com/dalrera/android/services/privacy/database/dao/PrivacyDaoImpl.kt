/*
 * Implements PrivacyDao on Room. Each method wraps one SQL statement in a lambda over a
 * SQLiteConnection and passes it to performSuspending, which runs reads as read-only and writes
 * inside a transaction. Rows are mapped by hand to and from the session, privacy and purpose
 * entities, with booleans stored as 0 or 1 and any non-zero value read back as true. Inserts go
 * through private adapters that use INSERT OR REPLACE, and purpose values change through an UPDATE
 * adapter keyed by session_id and type_consent. Two composite methods run several of the
 * single-statement methods in one transaction, so their steps commit or roll back together.
 */
package com.dalrera.android.services.privacy.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.privacy.PrivacyEntity
import app.privacy.PrivacyPurposeEntity
import app.privacy.PrivacyPurposeValueDbModel
import app.privacy.PrivacySessionEntity
import app.privacy.mapping.PrivacyConverter
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacySession
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PrivacyDaoImpl(
  database: RoomDatabase,
) : PrivacyDao {
  /**
   * The database every statement runs on. It is assigned once in init from the constructor
   * argument and never reassigned.
   */
  private val db: RoomDatabase

  /**
   * Writes whole purpose rows for insertPurposes, and so also for insertPrivacyDataResponse. A row
   * that clashes on a key replaces the existing one.
   */
  private val __purposeInsertAdapter: EntityInsertAdapter<PrivacyPurposeEntity> =
      PrivacyPurposeInsertAdapter()

  /**
   * Writes the single Privacy row for insertPrivacy, replacing any row that clashes on a key.
   */
  private val __privacyInsertAdapter: EntityInsertAdapter<PrivacyEntity> = PrivacyInsertAdapter()

  /**
   * Shared by insertSessions and upsertPrivacySession, so both replace a clashing session row as a
   * whole.
   */
  private val __sessionInsertAdapter: EntityInsertAdapter<PrivacySessionEntity> =
      PrivacySessionInsertAdapter()

  /**
   * Used only by updatePurposes. It changes current_value on rows that match an element's
   * session_id and type_consent.
   */
  private val __purposeUpdateAdapter: EntityDeleteOrUpdateAdapter<PrivacyPurposeValueDbModel> =
      PrivacyPurposeUpdateAdapter()
  init {
    this.db = database
  }

  public override suspend fun getDistinctSessionIds(): List<String> {
    // DISTINCT collapses repeats. Three purpose rows for session "a" and one for "b" give two ids.
    // There is no ORDER BY, so the order of the list is not fixed.
    val _functionSource: (SQLiteConnection) -> List<String> = { _connection ->
      val _sql: String = "SELECT distinct session_id FROM PrivacyPurpose"
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      }
    }
    // The second argument marks the work as read-only and the third asks for no transaction. Write
    // methods pass the opposite pair.
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun insertPurposes(purposes: List<PrivacyPurposeEntity>): Unit {
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      __purposeInsertAdapter.insert(_connection, purposes)
    }
    // The write runs in a transaction, so if one row fails, the rows already written by this call
    // roll back with it.
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun insertSessions(sessions: List<PrivacySessionEntity>): Unit {
    // Same path as insertPurposes. All sessions in the list commit together or not at all.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      __sessionInsertAdapter.insert(_connection, sessions)
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun insertPrivacy(privacy: PrivacyEntity): Unit {
    // Inserts one row. A Privacy row already stored with a clashing key is replaced rather than
    // rejected.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      __privacyInsertAdapter.insert(_connection, privacy)
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun getAllSessions(): List<PrivacySessionEntity> {
    val _functionSource: (SQLiteConnection) -> List<PrivacySessionEntity> = { _connection ->
      val _sql: String = "SELECT * FROM PrivacySession"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfPseudo: Int = getColumnIndexOrThrow(_stmt, "pseudo")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _result: MutableList<PrivacySessionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PrivacySessionEntity
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpPseudo: String?
          if (_stmt.isNull(_columnIndexOfPseudo)) {
            _tmpPseudo = null
          } else {
            _tmpPseudo = _stmt.getText(_columnIndexOfPseudo)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpActive: Boolean
          val _tmp: Int
          // Active is stored as an integer, and any non-zero value counts as true, so 1 or 2 both
          // give true.
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          _item = PrivacySessionEntity(_tmpSessionId,_tmpPseudo,_tmpType,_tmpActive)
          _result.add(_item)
        }
        _result
      }
    }
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun deletePurposes(sessionId: String): Unit {
    // Deletes every purpose row of one session. An id with no rows deletes nothing and does not
    // fail.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      val _sql: String = "DELETE FROM PrivacyPurpose WHERE session_id=?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        // A single step executes the DELETE. Its result is not needed.
        _stmt.step()
      }
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun getPurposeValue(sessionId: String, typeConsent: String): Boolean {
    val _functionSource: (SQLiteConnection) -> Boolean = { _connection ->
      val _sql: String =
          "SELECT current_value FROM PrivacyPurpose WHERE session_id=? AND type_consent=? AND consent_expired!=1"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _argIndex = 2
        _stmt.bindText(_argIndex, typeConsent)
        val _result: Boolean
        // Only the first row is read. When no row matches, including a missing or expired purpose,
        // the result is false, so absence reads as not granted.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else  {
          _result = false
        }
        _result
      }
    }
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun deleteAllPrivacy(): Unit {
    // Clears the Privacy table in one statement. deleteAllPrivacies pairs it with
    // deleteAllPurposes.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      val _sql: String = "DELETE FROM Privacy"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun updatePurposes(purposes: List<PrivacyPurposeValueDbModel>): Unit {
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      __purposeUpdateAdapter.handleMultiple(_connection, purposes)
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun getTimestamp(sessionId: String): Long? {
    // Returns null in two cases: no Privacy row for the id, or a row whose timestamp column is
    // NULL.
    val _functionSource: (SQLiteConnection) -> Long? = { _connection ->
      val _sql: String = "SELECT timestamp FROM Privacy WHERE session_id=?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else  {
          _result = null
        }
        _result
      }
    }
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun getSessionPurposes(sessionId: String): List<PrivacyPurposeValueDbModel> {
    val _functionSource: (SQLiteConnection) -> List<PrivacyPurposeValueDbModel> = { _connection ->
      val _sql: String =
          "SELECT P.session_id,P.type_consent,P.current_value FROM PrivacySession S LEFT JOIN PrivacyPurpose P ON S.session_id=P.session_id WHERE S.session_id=? AND consent_expired!=1"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _result: MutableList<PrivacyPurposeValueDbModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: PrivacyPurposeValueDbModel
          val _tmpSessionId: String
          // Columns are read by position, matching the order in the SELECT list: session id, type,
          // value.
          _tmpSessionId = _stmt.getText(0)
          val _tmpTypeConsent: String
          _tmpTypeConsent = _stmt.getText(1)
          val _tmpCurrentValue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpCurrentValue = _tmp != 0
          _item = PrivacyPurposeValueDbModel(_tmpSessionId,_tmpTypeConsent,_tmpCurrentValue)
          _result.add(_item)
        }
        _result
      }
    }
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun getActiveSession(): PrivacySessionEntity? {
    // Matches sessions flagged active=1. If several rows are active, only the first is returned,
    // and the query does not fix which one that is.
    val _functionSource: (SQLiteConnection) -> PrivacySessionEntity? = { _connection ->
      val _sql: String = "SELECT * FROM PrivacySession WHERE active=1"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfPseudo: Int = getColumnIndexOrThrow(_stmt, "pseudo")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _result: PrivacySessionEntity?
        if (_stmt.step()) {
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpPseudo: String?
          if (_stmt.isNull(_columnIndexOfPseudo)) {
            _tmpPseudo = null
          } else {
            _tmpPseudo = _stmt.getText(_columnIndexOfPseudo)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          _result = PrivacySessionEntity(_tmpSessionId,_tmpPseudo,_tmpType,_tmpActive)
        } else  {
          _result = null
        }
        _result
      }
    }
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun deleteAllSessions(): Unit {
    // Empties PrivacySession. Privacy and purpose rows are not named in this statement.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      val _sql: String = "DELETE FROM PrivacySession"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun deleteAllPurposes(): Unit {
    // Empties PrivacyPurpose for every session at once. deleteAllPrivacies calls it before
    // clearing Privacy.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      val _sql: String = "DELETE FROM PrivacyPurpose"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun deletePrivacy(sessionId: String): Unit {
    // Deletes the Privacy row or rows for one session id. It is a no-op when none exist.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      val _sql: String = "DELETE FROM Privacy WHERE session_id=?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _stmt.step()
      }
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun getActivePurposeValue(typeConsent: String): Boolean {
    val _functionSource: (SQLiteConnection) -> Boolean = { _connection ->
      val _sql: String =
          "SELECT current_value FROM PrivacySession S LEFT JOIN PrivacyPurpose P ON S.session_id=P.session_id WHERE S.active=1 AND type_consent=? AND consent_expired!=1"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, typeConsent)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else  {
          _result = false
        }
        _result
      }
    }
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun getPurposeValues(sessionId: String): List<PrivacyPurposeValueDbModel> {
    // Unlike getSessionPurposes, this has no expiry filter and no join with PrivacySession.
    // Expired purposes, and purposes whose session row is gone, are still returned.
    val _functionSource: (SQLiteConnection) -> List<PrivacyPurposeValueDbModel> = { _connection ->
      val _sql: String =
          "SELECT session_id,type_consent,current_value FROM PrivacyPurpose WHERE session_id=?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _result: MutableList<PrivacyPurposeValueDbModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: PrivacyPurposeValueDbModel
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(0)
          val _tmpTypeConsent: String
          _tmpTypeConsent = _stmt.getText(1)
          val _tmpCurrentValue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpCurrentValue = _tmp != 0
          _item = PrivacyPurposeValueDbModel(_tmpSessionId,_tmpTypeConsent,_tmpCurrentValue)
          _result.add(_item)
        }
        _result
      }
    }
    return performSuspending(db, true, false, _functionSource)
  }

  public override suspend fun deletePrivacySessionByUserId(sessionId: String): Unit {
    // Removes the one PrivacySession row whose session_id equals the argument.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      val _sql: String = "DELETE FROM PrivacySession WHERE session_id=?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _stmt.step()
      }
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun deleteOtherSessions(sessionId: String): Unit {
    // Deletes every session except the given one. Passing "a" with sessions "a", "b" and "c"
    // leaves only "a", and passing an id that no row has empties the table.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      val _sql: String = "DELETE FROM PrivacySession WHERE session_id!=?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _stmt.step()
      }
    }
    return performSuspending(db, false, true, _functionSource)
  }

  /**
   * The session row is written with INSERT OR REPLACE, so an existing row with the same id is
   * replaced as a whole.
   */
  public override suspend fun upsertPrivacySession(session: PrivacySessionEntity): Unit {
    // Reuses the session adapter, so this writes a single entity instead of a list.
    val _functionSource: (SQLiteConnection) -> Unit = { _connection ->
      __sessionInsertAdapter.insert(_connection, session)
    }
    return performSuspending(db, false, true, _functionSource)
  }

  public override suspend fun insertPrivacyDataResponse(sessionId: String, response: PrivacyDataResponse): Unit =
      performInTransactionSuspending(db) {
    // The converter needs a PrivacySession built from the id, so every written row carries this
    // sessionId.
    val session = PrivacySession(sessionId)
    // Old purposes are removed first. INSERT OR REPLACE only overwrites rows whose key clashes, so
    // purpose types missing from the new response would otherwise remain.
    deletePurposes(sessionId)
    with(PrivacyConverter) {
      // The Privacy row needs no prior delete, because its insert replaces a clashing row.
      insertPrivacy(response.convertResponse(session))
      insertPurposes(response.convertPurposes(session))
    }
  }

  /**
   * Clears purposes, then Privacy rows, together. Sessions are not cleared; deleteAllSessions does
   * that separately.
   */
  public override suspend fun deleteAllPrivacies(): Unit = performInTransactionSuspending(db) {
    deleteAllPurposes()
    deleteAllPrivacy()
  }

  private class PrivacyPurposeInsertAdapter : EntityInsertAdapter<PrivacyPurposeEntity>() {
    /**
     * The eleven placeholders are bound in this column order by bind below. Adding a column means
     * changing both places together.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `PrivacyPurpose` (`session_id`,`type_consent`,`current_value`,`label`,`question`,`short_question`,`long_question`,`about`,`default_value`,`last_modification_date`,`consent_expired`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PrivacyPurposeEntity) {
      var _argIndex: Int = 1
      statement.bindText(_argIndex, entity.sessionId)
      _argIndex = 2
      statement.bindText(_argIndex, entity.typeConsent)
      _argIndex = 3
      // Booleans are stored as 1 or 0, the form that the readers' `!= 0` checks expect.
      val _tmp: Int = if (entity.currentValue) 1 else 0
      statement.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      val _tmpLabel: String? = entity.label
      if (_tmpLabel == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpLabel)
      }
      _argIndex = 5
      val _tmpQuestion: String? = entity.question
      if (_tmpQuestion == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpQuestion)
      }
      _argIndex = 6
      val _tmpShortQuestion: String? = entity.shortQuestion
      if (_tmpShortQuestion == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpShortQuestion)
      }
      _argIndex = 7
      val _tmpLongQuestion: String? = entity.longQuestion
      if (_tmpLongQuestion == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpLongQuestion)
      }
      _argIndex = 8
      val _tmpAbout: String? = entity.about
      if (_tmpAbout == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpAbout)
      }
      _argIndex = 9
      val _tmp_1: Int = if (entity.defaultValue) 1 else 0
      statement.bindLong(_argIndex, _tmp_1.toLong())
      _argIndex = 10
      val _tmpLastModificationDate: String? = entity.lastModificationDate
      if (_tmpLastModificationDate == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpLastModificationDate)
      }
      _argIndex = 11
      // A nullable flag maps null to SQL NULL, true to 1 and false to 0. A stored NULL is later
      // excluded by every consent_expired!=1 filter.
      val _tmpConsentExpired: Int? = entity.isConsentExpired?.let { it ->
          val _tmp_2: Int = if (it) 1 else 0
          _tmp_2
      }
      if (_tmpConsentExpired == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindLong(_argIndex, _tmpConsentExpired.toLong())
      }
    }
  }

  private class PrivacyInsertAdapter : EntityInsertAdapter<PrivacyEntity>() {
    /**
     * The seven placeholders follow this column list in the order that bind fills them.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Privacy` (`session_id`,`timestamp`,`title`,`header`,`footer`,`is_display`,`need_cgu_display`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PrivacyEntity) {
      var _argIndex: Int = 1
      statement.bindText(_argIndex, entity.sessionId)
      _argIndex = 2
      // The timestamp is bound as a plain long, so rows written here never have a NULL timestamp.
      statement.bindLong(_argIndex, entity.timestamp)
      _argIndex = 3
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpTitle)
      }
      _argIndex = 4
      val _tmpHeader: String? = entity.header
      if (_tmpHeader == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpHeader)
      }
      _argIndex = 5
      val _tmpFooter: String? = entity.footer
      if (_tmpFooter == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpFooter)
      }
      _argIndex = 6
      // Both display flags are stored as 1 or 0.
      val _tmp: Int = if (entity.isDisplay) 1 else 0
      statement.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 7
      val _tmp_1: Int = if (entity.needCguDisplay) 1 else 0
      statement.bindLong(_argIndex, _tmp_1.toLong())
    }
  }

  private class PrivacySessionInsertAdapter : EntityInsertAdapter<PrivacySessionEntity>() {
    /**
     * Any existing row with a clashing key is replaced whole, including its active flag.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `PrivacySession` (`session_id`,`pseudo`,`type`,`active`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PrivacySessionEntity) {
      var _argIndex: Int = 1
      statement.bindText(_argIndex, entity.sessionId)
      _argIndex = 2
      val _tmpPseudo: String? = entity.pseudo
      if (_tmpPseudo == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindText(_argIndex, _tmpPseudo)
      }
      _argIndex = 3
      statement.bindText(_argIndex, entity.type)
      _argIndex = 4
      // Storing exactly 1 for true is what lets the active=1 queries find this session.
      val _tmp: Int = if (entity.active) 1 else 0
      statement.bindLong(_argIndex, _tmp.toLong())
    }
  }

  private class PrivacyPurposeUpdateAdapter : EntityDeleteOrUpdateAdapter<PrivacyPurposeValueDbModel>() {
    /**
     * The SET rewrites the key columns with the same values the WHERE matches on, so only
     * current_value actually changes. OR ABORT stops the statement on a constraint conflict.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `PrivacyPurpose` SET `session_id` = ?,`type_consent` = ?,`current_value` = ? WHERE `session_id` = ? AND `type_consent` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: PrivacyPurposeValueDbModel) {
      var _argIndex: Int = 1
      statement.bindText(_argIndex, entity.sessionId)
      _argIndex = 2
      statement.bindText(_argIndex, entity.typeConsent)
      _argIndex = 3
      val _tmp: Int = if (entity.currentValue) 1 else 0
      statement.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      // Parameters 4 and 5 repeat the key for the WHERE clause. Parameters 1 and 2 fill the SET.
      statement.bindText(_argIndex, entity.sessionId)
      _argIndex = 5
      statement.bindText(_argIndex, entity.typeConsent)
    }
  }

  public companion object {
    /**
     * Returns an empty list, because every column here is mapped by hand and no converter class is
     * used.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
