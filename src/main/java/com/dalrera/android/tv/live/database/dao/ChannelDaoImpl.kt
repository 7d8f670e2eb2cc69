/*
 * Stores and loads ChannelEntity objects in the SQLite table channel through Room, with service_id
 * as the key that deletes and updates match on. Writes go through three adapter fields. Each
 * adapter binds an entity's properties to numbered placeholders, using the converter fields for
 * the boolean flags and for the stream, category and image lists. Reads prepare a SELECT, resolve
 * every column index by name, step through the rows and rebuild entities with the reverse
 * conversions, and close the statement in a finally block. One-shot calls run through
 * performSuspending. The Flow and LiveData variants run their query again whenever Room reports
 * that the channel table changed.
 */
package com.dalrera.android.tv.live.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.tv.live.database.entity.ChannelImagesEntity
import com.dalrera.android.tv.live.database.entity.ChannelStreamEntity
import converter.BooleanConverter
import converter.BooleanConverter2
import converter.DateConverter
import converter.IntListConverter
import kotlinx.coroutines.flow.Flow
import entity.ChannelEntity
import kotlin.reflect.KClass

/**
 * Silences warnings caused by the underscore-prefixed names, such as the constructor parameter
 * __db that shares its name with the field it is copied into.
 */
@Suppress("NAME_SHADOWING", "LocalVariableName", "CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ChannelDaoImpl(
  __db: RoomDatabase,
) : ChannelDao {
  /**
   * Database handle for every operation here. It is assigned once in init and passed to
   * performSuspending, createFlow and the invalidation tracker, so all reads and writes share the
   * same database and its change notifications.
   */
  private val __db: RoomDatabase

  /**
   * Converts the thirteen Boolean flag properties to Int before binding, and back with
   * intToBoolean when reading. The flags are stored through bindLong and getLong, so booleanToInt
   * and intToBoolean must be exact inverses for a flag to survive a write followed by a read.
   */
  private val __booleanConverter: BooleanConverter = BooleanConverter()

  /**
   * Handles only the streams column. streamsToString turns the whole List<ChannelStreamEntity>
   * into one text value on write, and stringToStreams rebuilds the list on read. The list lives in
   * a single cell, so changing one stream means rewriting the whole value.
   */
  private val __streamListConverter: IntListConverter = IntListConverter()

  /**
   * Used only for the categories column: categoriesToString when binding, stringToCategories when
   * reading. The List<String> is kept as one text value per row.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Used only for the images column: imagesToString when binding, stringToImages when reading. The
   * List<ChannelImagesEntity> is kept as one text value per row.
   */
  private val __booleanConverter_1: BooleanConverter2 = BooleanConverter2()

  /**
   * Adapter behind insert. It prepares the INSERT text from createQuery and calls bind for each
   * entity in the array. Because the statement is INSERT OR REPLACE, an entity that collides with
   * an existing row on a unique or primary key deletes that row and writes the new one instead of
   * raising an error.
   */
  private val __insertAdapterOfChannelEntity: EntityInsertAdapter<ChannelEntity> = object :
      EntityInsertAdapter<ChannelEntity>() {
    // Contains 28 column names and 28 placeholders, and bind fills indices 1 to 28 in exactly this
    // column order. A new column must be added here, in bind, in the UPDATE text and its bind, and
    // in every read path. Otherwise values land in the wrong columns or a column-index lookup
    // throws.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `channel` (`service_id`,`id`,`epg_id`,`access`,`can_cast`,`uhd`,`npvr`,`npvr_id`,`is_adult`,`start_over`,`startover_id`,`timeshift`,`timeshift_id`,`session_controlled`,`stream_available`,`streams`,`title`,`description`,`number`,`categories`,`images`,`replay_catalog_id`,`is_fast`,`region_code`,`third_party_application_id`,`aff_on_npvr`,`aff_on_timeshift`,`aff_on_startover`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholders are 1-based. Non-null strings go straight to bindText. Each nullable string is
    // checked first, and bindNull stores SQL NULL when it is absent, which is what the read paths
    // test with isNull. Flags go through __booleanConverter and are widened to Long, because
    // integers are bound with bindLong.
    protected override fun bind(statement: SQLiteStatement, entity: ChannelEntity) {
      // serviceIdValue fills service_id, the same value that the delete and update adapters later
      // put in their WHERE clause to find this row again.
      statement.bindText(1, entity.serviceIdValue)
      statement.bindText(2, entity.id)
      statement.bindText(3, entity.epgId)
      // Every flag follows this pattern: convert to Int, widen to Long, bind. Reading reverses it
      // with getLong(...).toInt() and then intToBoolean.
      val _tmp: Int = __booleanConverter.booleanToInt(entity.isAccess)
      statement.bindLong(4, _tmp.toLong())
      val _tmp_1: Int = __booleanConverter.booleanToInt(entity.canCast)
      statement.bindLong(5, _tmp_1.toLong())
      val _tmp_2: Int = __booleanConverter.booleanToInt(entity.isUhdValue)
      statement.bindLong(6, _tmp_2.toLong())
      val _tmp_3: Int = __booleanConverter.booleanToInt(entity.isNpvr)
      statement.bindLong(7, _tmp_3.toLong())
      // npvr_id may be absent. A null property becomes SQL NULL at index 8, and on read isNull
      // turns it back into null rather than text.
      val _tmp_4: String? = entity.npvrIdField
      if (_tmp_4 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_4)
      }
      val _tmp_5: Int = __booleanConverter.booleanToInt(entity.isAdultValue)
      statement.bindLong(9, _tmp_5.toLong())
      val _tmp_6: Int = __booleanConverter.booleanToInt(entity.isStartOverValue)
      statement.bindLong(10, _tmp_6.toLong())
      // startover_id at index 11 uses the same null check, so a channel without a start-over id
      // stores NULL, not text.
      val _tmp_7: String? = entity.startOverId
      if (_tmp_7 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp_7)
      }
      val _tmp_8: Int = __booleanConverter.booleanToInt(entity.isTimeShift)
      statement.bindLong(12, _tmp_8.toLong())
      // timeshift_id at index 13 is nullable in the same way. The flag at index 12 is stored
      // independently, so the flag and the id are not forced to agree by this code.
      val _tmp_9: String? = entity.timeShiftId
      if (_tmp_9 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp_9)
      }
      val _tmp_10: Int = __booleanConverter.booleanToInt(entity.isSessionControlled)
      statement.bindLong(14, _tmp_10.toLong())
      val _tmp_11: Int = __booleanConverter.booleanToInt(entity.isStreamAvailable)
      statement.bindLong(15, _tmp_11.toLong())
      // The whole streams list is bound as a single text value at index 16. An empty list is still
      // passed through streamsToString rather than stored as NULL.
      val _tmp_12: String = __streamListConverter.streamsToString(entity.streams)
      statement.bindText(16, _tmp_12)
      // title at index 17 is bound without a null check, so the property is non-null by type. The
      // read side likewise calls getText for it without an isNull guard.
      statement.bindText(17, entity.title)
      // description at index 18 is optional. A null binds SQL NULL, and the read paths return null
      // for it.
      val _tmp_13: String? = entity.description
      if (_tmp_13 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp_13)
      }
      // The Int channel number is widened to Long for index 19. Reads narrow it back with toInt,
      // and the all-channels and by-service-id queries sort on this column.
      statement.bindLong(19, entity.number.toLong())
      // Categories are bound as one text value at index 20, produced by __dateConverter.
      val _tmp_14: String = __dateConverter.categoriesToString(entity.categories)
      statement.bindText(20, _tmp_14)
      // Images are bound as one text value at index 21, produced by __booleanConverter_1.
      val _tmp_15: String = __booleanConverter_1.imagesToString(entity.images)
      statement.bindText(21, _tmp_15)
      // replay_catalog_id at index 22 is nullable. Rows stored with NULL here are never returned
      // by getChannelsByReplayCatalogId, because SQL equality with NULL is not true.
      val _tmp_16: String? = entity.replayCatalogId
      if (_tmp_16 == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmp_16)
      }
      // is_fast at index 23 goes through the same boolean conversion as the earlier flags.
      val _tmp_17: Int = __booleanConverter.booleanToInt(entity.isFastValue)
      statement.bindLong(23, _tmp_17.toLong())
      // region_code at index 24 and third_party_application_id at index 25 are optional strings
      // with the same null-to-NULL handling.
      val _tmp_18: String? = entity.regionCode
      if (_tmp_18 == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmp_18)
      }
      val _tmp_19: String? = entity.thirdPartyApplicationId
      if (_tmp_19 == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmp_19)
      }
      // The last three flags fill indices 26, 27 and 28, matching the final three columns of the
      // INSERT column list. That keeps the placeholder count at exactly 28.
      val _tmp_20: Int = __booleanConverter.booleanToInt(entity.isAffOnNpvr)
      statement.bindLong(26, _tmp_20.toLong())
      val _tmp_21: Int = __booleanConverter.booleanToInt(entity.isAffOnTimeShift)
      statement.bindLong(27, _tmp_21.toLong())
      val _tmp_22: Int = __booleanConverter.booleanToInt(entity.isAffOnStartOver)
      statement.bindLong(28, _tmp_22.toLong())
    }
  }

  /**
   * Adapter behind delete. Only serviceIdValue of each entity is bound, so every other property of
   * the passed entity is ignored. An entity whose service_id has no row deletes nothing and raises
   * no error.
   */
  private val __deleteAdapterOfChannelEntity: EntityDeleteOrUpdateAdapter<ChannelEntity> = object :
      EntityDeleteOrUpdateAdapter<ChannelEntity>() {
    // The single placeholder is the key. Index 1 in bind must keep matching it.
    protected override fun createQuery(): String = "DELETE FROM `channel` WHERE `service_id` = ?"

    // Binds only index 1. If more columns were added to the WHERE clause, this method would need
    // matching binds in the same order.
    protected override fun bind(statement: SQLiteStatement, entity: ChannelEntity) {
      statement.bindText(1, entity.serviceIdValue)
    }
  }

  /**
   * Adapter behind update. It rewrites every column of the row whose service_id equals the
   * entity's serviceIdValue. Both SET and WHERE get that same value, so this update keeps a row on
   * its existing key. An entity with no matching row changes nothing and does not insert one.
   */
  private val __updateAdapterOfChannelEntity: EntityDeleteOrUpdateAdapter<ChannelEntity> = object :
      EntityDeleteOrUpdateAdapter<ChannelEntity>() {
    // OR ABORT makes a constraint violation stop the statement with an error and undo that
    // statement's changes. The update runs inside a transaction, so the exception reaches the
    // caller and the batch is rolled back. There are 29 placeholders: 28 for SET and one for
    // WHERE.
    protected override fun createQuery(): String = "UPDATE OR ABORT `channel` SET `service_id` = ?,`id` = ?,`epg_id` = ?,`access` = ?,`can_cast` = ?,`uhd` = ?,`npvr` = ?,`npvr_id` = ?,`is_adult` = ?,`start_over` = ?,`startover_id` = ?,`timeshift` = ?,`timeshift_id` = ?,`session_controlled` = ?,`stream_available` = ?,`streams` = ?,`title` = ?,`description` = ?,`number` = ?,`categories` = ?,`images` = ?,`replay_catalog_id` = ?,`is_fast` = ?,`region_code` = ?,`third_party_application_id` = ?,`aff_on_npvr` = ?,`aff_on_timeshift` = ?,`aff_on_startover` = ? WHERE `service_id` = ?"

    // Binds indices 1 to 28 exactly as the insert adapter does, then the key at 29. A change to
    // either bind order must be copied to the other, or an update would scramble columns that an
    // insert writes correctly.
    protected override fun bind(statement: SQLiteStatement, entity: ChannelEntity) {
      // Index 1 sets service_id to the same value the WHERE clause at index 29 uses, so the row's
      // key is rewritten to itself.
      statement.bindText(1, entity.serviceIdValue)
      statement.bindText(2, entity.id)
      statement.bindText(3, entity.epgId)
      val _tmp: Int = __booleanConverter.booleanToInt(entity.isAccess)
      statement.bindLong(4, _tmp.toLong())
      val _tmp_1: Int = __booleanConverter.booleanToInt(entity.canCast)
      statement.bindLong(5, _tmp_1.toLong())
      val _tmp_2: Int = __booleanConverter.booleanToInt(entity.isUhdValue)
      statement.bindLong(6, _tmp_2.toLong())
      val _tmp_3: Int = __booleanConverter.booleanToInt(entity.isNpvr)
      statement.bindLong(7, _tmp_3.toLong())
      val _tmp_4: String? = entity.npvrIdField
      if (_tmp_4 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_4)
      }
      val _tmp_5: Int = __booleanConverter.booleanToInt(entity.isAdultValue)
      statement.bindLong(9, _tmp_5.toLong())
      val _tmp_6: Int = __booleanConverter.booleanToInt(entity.isStartOverValue)
      statement.bindLong(10, _tmp_6.toLong())
      val _tmp_7: String? = entity.startOverId
      if (_tmp_7 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp_7)
      }
      val _tmp_8: Int = __booleanConverter.booleanToInt(entity.isTimeShift)
      statement.bindLong(12, _tmp_8.toLong())
      val _tmp_9: String? = entity.timeShiftId
      if (_tmp_9 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp_9)
      }
      val _tmp_10: Int = __booleanConverter.booleanToInt(entity.isSessionControlled)
      statement.bindLong(14, _tmp_10.toLong())
      val _tmp_11: Int = __booleanConverter.booleanToInt(entity.isStreamAvailable)
      statement.bindLong(15, _tmp_11.toLong())
      // The streams list is converted to text with the same converter call as in the insert
      // adapter, so an updated row reads back the same way as an inserted one.
      val _tmp_12: String = __streamListConverter.streamsToString(entity.streams)
      statement.bindText(16, _tmp_12)
      statement.bindText(17, entity.title)
      val _tmp_13: String? = entity.description
      if (_tmp_13 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp_13)
      }
      statement.bindLong(19, entity.number.toLong())
      val _tmp_14: String = __dateConverter.categoriesToString(entity.categories)
      statement.bindText(20, _tmp_14)
      val _tmp_15: String = __booleanConverter_1.imagesToString(entity.images)
      statement.bindText(21, _tmp_15)
      val _tmp_16: String? = entity.replayCatalogId
      if (_tmp_16 == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmp_16)
      }
      // is_fast and the three flags that follow use the same indices 23 and 26 to 28 as in the
      // insert adapter.
      val _tmp_17: Int = __booleanConverter.booleanToInt(entity.isFastValue)
      statement.bindLong(23, _tmp_17.toLong())
      val _tmp_18: String? = entity.regionCode
      if (_tmp_18 == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmp_18)
      }
      val _tmp_19: String? = entity.thirdPartyApplicationId
      if (_tmp_19 == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmp_19)
      }
      val _tmp_20: Int = __booleanConverter.booleanToInt(entity.isAffOnNpvr)
      statement.bindLong(26, _tmp_20.toLong())
      val _tmp_21: Int = __booleanConverter.booleanToInt(entity.isAffOnTimeShift)
      statement.bindLong(27, _tmp_21.toLong())
      val _tmp_22: Int = __booleanConverter.booleanToInt(entity.isAffOnStartOver)
      // Last SET placeholder. The next bind fills the WHERE placeholder, which is why the index
      // count here is one higher than in the insert adapter.
      statement.bindLong(28, _tmp_22.toLong())
      // Key of the row to update (WHERE clause)
      statement.bindText(29, entity.serviceIdValue)
    }
  }

  init {
    // Copies the constructor argument into the field. The adapters declared above only use __db
    // through their methods' connection argument, so this order causes no problem.
    this.__db = __db
  }

  /**
   * performSuspending(__db, false, true) runs the block on a writable connection inside a
   * transaction. An array insert is therefore all-or-nothing: if one entity's row fails, none of
   * the batch is kept. An empty array writes no rows. Writing to channel triggers the Flow and
   * LiveData queries below to run again.
   */
  public override suspend fun insert(channels: Array<ChannelEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfChannelEntity.insert(_connection, channels)
  }

  /**
   * Runs the DELETE once per entity inside one write transaction. handleMultiple adds up the rows
   * changed, but that count is dropped because this method returns Unit. Callers that need to know
   * whether anything was removed cannot learn it here.
   */
  public override suspend fun delete(channels: Array<ChannelEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfChannelEntity.handleMultiple(_connection, channels)
  }

  /**
   * Runs the UPDATE once per entity inside one write transaction. Entities with unknown keys are
   * silently skipped, and the changed-row total from handleMultiple is discarded.
   */
  public override suspend fun update(channels: Array<ChannelEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfChannelEntity.handleMultiple(_connection, channels)
  }

  /**
   * Empties the table in a single statement inside a write transaction and returns how many rows
   * were removed. Example: with 120 channels stored the result is 120; on an empty table it is 0.
   */
  public override suspend fun deleteAll(): Int {
    // Unconditional DELETE with no WHERE. Observers of channel through getAllChannelsFlow or
    // getAllChannelsLiveData will next emit an empty list.
    val _sql: String = "DELETE FROM channel"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // step executes the DELETE. A DELETE returns no rows, so the Boolean it returns is
        // ignored.
        _stmt.step()
        // Reads SQLite's count of rows changed by the most recent statement on this connection. It
        // must come straight after step and before any other write on the connection, or it would
        // report that write's count. It is the last expression, so it becomes the lambda's result.
        getTotalChangedRows(_connection)
      } finally {
        // The statement is closed in finally, so it is released even when step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads on a read-only connection without a transaction (performSuspending with true, false). It
   * returns the first row whose service_id equals serviceId, or null when no row matches.
   */
  public override suspend fun getChannelByServiceId(serviceId: String): ChannelEntity? {
    // The parameter is bound rather than pasted into the SQL text, so any characters in serviceId
    // are compared literally.
    val _sql: String = "SELECT * FROM channel WHERE service_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Starts at 1 because SQLite placeholders are 1-based. There is only one argument, so the
        // index is not advanced.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serviceId)
        // Column indexes are resolved by name from the prepared statement before any row is read.
        // getColumnIndexOrThrow throws when a name is missing, so a schema that lost a column
        // fails here instead of reading the wrong cell.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        // Several column names differ from the property names, such as access for isAccess and
        // number for the channel number. These lookups must follow the table's column names, not
        // the entity's.
        val _columnIndexOfIsAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfCanCast: Int = getColumnIndexOrThrow(_stmt, "can_cast")
        val _columnIndexOfIsUhd: Int = getColumnIndexOrThrow(_stmt, "uhd")
        val _columnIndexOfIsNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfNpvrId: Int = getColumnIndexOrThrow(_stmt, "npvr_id")
        val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
        val _columnIndexOfIsStartOver: Int = getColumnIndexOrThrow(_stmt, "start_over")
        val _columnIndexOfStartOverId: Int = getColumnIndexOrThrow(_stmt, "startover_id")
        val _columnIndexOfIsTimeShift: Int = getColumnIndexOrThrow(_stmt, "timeshift")
        val _columnIndexOfTimeShiftId: Int = getColumnIndexOrThrow(_stmt, "timeshift_id")
        // The names here must stay spelled exactly as in the INSERT column list, including
        // startover_id and timeshift_id above and the aff_on_ columns below.
        val _columnIndexOfIsSessionControlled: Int = getColumnIndexOrThrow(_stmt, "session_controlled")
        val _columnIndexOfIsStreamAvailable: Int = getColumnIndexOrThrow(_stmt, "stream_available")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfChannelNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfReplayCatalogId: Int = getColumnIndexOrThrow(_stmt, "replay_catalog_id")
        val _columnIndexOfIsFast: Int = getColumnIndexOrThrow(_stmt, "is_fast")
        val _columnIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _columnIndexOfThirdPartyApplicationId: Int = getColumnIndexOrThrow(_stmt, "third_party_application_id")
        val _columnIndexOfAffOnNpvr: Int = getColumnIndexOrThrow(_stmt, "aff_on_npvr")
        val _columnIndexOfAffOnTimeshift: Int = getColumnIndexOrThrow(_stmt, "aff_on_timeshift")
        val _columnIndexOfAffOnStartover: Int = getColumnIndexOrThrow(_stmt, "aff_on_startover")
        // Declared without a value so that each branch of the if below assigns it exactly once.
        val _result: ChannelEntity?
        if (_stmt.step()) {
          val _tmpServiceId: String
          // Key and other non-null text columns are read with getText and no isNull check,
          // matching how they were bound without bindNull.
          _tmpServiceId = _stmt.getText(_columnIndexOfServiceId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEpgId: String
          _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          val _tmpIsAccess: Boolean
          val _tmp: Int
          // Integers come back as 64-bit values and are narrowed with toInt before intToBoolean. A
          // stored value outside Int range would lose its high bits in toInt.
          _tmp = _stmt.getLong(_columnIndexOfIsAccess).toInt()
          _tmpIsAccess = __booleanConverter.intToBoolean(_tmp)
          val _tmpCanCast: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanCast).toInt()
          _tmpCanCast = __booleanConverter.intToBoolean(_tmp_1)
          val _tmpIsUhd: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsUhd).toInt()
          _tmpIsUhd = __booleanConverter.intToBoolean(_tmp_2)
          val _tmpIsNpvr: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNpvr).toInt()
          _tmpIsNpvr = __booleanConverter.intToBoolean(_tmp_3)
          val _tmpNpvrId: String?
          if (_stmt.isNull(_columnIndexOfNpvrId)) {
            _tmpNpvrId = null
          } else {
            _tmpNpvrId = _stmt.getText(_columnIndexOfNpvrId)
          }
          val _tmpIsAdult: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = __booleanConverter.intToBoolean(_tmp_4)
          val _tmpIsStartOver: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStartOver).toInt()
          _tmpIsStartOver = __booleanConverter.intToBoolean(_tmp_5)
          val _tmpStartOverId: String?
          if (_stmt.isNull(_columnIndexOfStartOverId)) {
            _tmpStartOverId = null
          } else {
            _tmpStartOverId = _stmt.getText(_columnIndexOfStartOverId)
          }
          val _tmpIsTimeShift: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsTimeShift).toInt()
          _tmpIsTimeShift = __booleanConverter.intToBoolean(_tmp_6)
          val _tmpTimeShiftId: String?
          if (_stmt.isNull(_columnIndexOfTimeShiftId)) {
            _tmpTimeShiftId = null
          } else {
            _tmpTimeShiftId = _stmt.getText(_columnIndexOfTimeShiftId)
          }
          val _tmpIsSessionControlled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSessionControlled).toInt()
          _tmpIsSessionControlled = __booleanConverter.intToBoolean(_tmp_7)
          val _tmpIsStreamAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStreamAvailable).toInt()
          _tmpIsStreamAvailable = __booleanConverter.intToBoolean(_tmp_8)
          val _tmpStreams: List<ChannelStreamEntity>
          val _tmp_9: String
          // The streams cell is parsed back into a list by stringToStreams. What an empty or
          // malformed value turns into depends on that converter.
          _tmp_9 = _stmt.getText(_columnIndexOfStreams)
          _tmpStreams = __streamListConverter.stringToStreams(_tmp_9)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpChannelNumber: Int
          // number is narrowed from Long to Int. Values written through bind started as Int, so
          // they fit.
          _tmpChannelNumber = _stmt.getLong(_columnIndexOfChannelNumber).toInt()
          val _tmpCategories: List<String>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfCategories)
          // Categories are rebuilt from their single text cell by __dateConverter.
          _tmpCategories = __dateConverter.stringToCategories(_tmp_10)
          val _tmpImages: List<ChannelImagesEntity>
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          // Images are rebuilt from their single text cell by __booleanConverter_1.
          _tmpImages = __booleanConverter_1.stringToImages(_tmp_11)
          val _tmpReplayCatalogId: String?
          if (_stmt.isNull(_columnIndexOfReplayCatalogId)) {
            _tmpReplayCatalogId = null
          } else {
            _tmpReplayCatalogId = _stmt.getText(_columnIndexOfReplayCatalogId)
          }
          val _tmpIsFast: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsFast).toInt()
          _tmpIsFast = __booleanConverter.intToBoolean(_tmp_12)
          val _tmpRegionCode: String?
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegionCode = null
          } else {
            _tmpRegionCode = _stmt.getText(_columnIndexOfRegionCode)
          }
          val _tmpThirdPartyApplicationId: String?
          if (_stmt.isNull(_columnIndexOfThirdPartyApplicationId)) {
            _tmpThirdPartyApplicationId = null
          } else {
            _tmpThirdPartyApplicationId = _stmt.getText(_columnIndexOfThirdPartyApplicationId)
          }
          val _tmpIsAffOnNpvr: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAffOnNpvr).toInt()
          _tmpIsAffOnNpvr = __booleanConverter.intToBoolean(_tmp_13)
          val _tmpIsAffOnTimeShift: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAffOnTimeshift).toInt()
          _tmpIsAffOnTimeShift = __booleanConverter.intToBoolean(_tmp_14)
          val _tmpIsAffOnStartOver: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAffOnStartover).toInt()
          _tmpIsAffOnStartOver = __booleanConverter.intToBoolean(_tmp_15)
          // Arguments are positional and must follow ChannelEntity's constructor order, which here
          // mirrors the INSERT column order. If the constructor were reordered, same-typed values
          // such as the three leading strings or the flags would be swapped without any compile
          // error.
          _result = ChannelEntity(_tmpServiceId,_tmpId,_tmpEpgId,_tmpIsAccess,_tmpCanCast,_tmpIsUhd,_tmpIsNpvr,_tmpNpvrId,_tmpIsAdult,_tmpIsStartOver,_tmpStartOverId,_tmpIsTimeShift,_tmpTimeShiftId,_tmpIsSessionControlled,_tmpIsStreamAvailable,_tmpStreams,_tmpTitle,_tmpDescription,_tmpChannelNumber,_tmpCategories,_tmpImages,_tmpReplayCatalogId,_tmpIsFast,_tmpRegionCode,_tmpThirdPartyApplicationId,_tmpIsAffOnNpvr,_tmpIsAffOnTimeShift,_tmpIsAffOnStartOver)
        } else {
          // No matching row: null is returned instead of throwing.
          _result = null
        }
        // The try block's value is the lambda's result. finally still runs and closes the
        // statement before performSuspending hands the value back.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the SQL at call time with one placeholder per id, because an IN list needs a fixed
   * number of parameters when it is prepared. Results are ordered by channel number, not by the
   * order of serviceIds, and ids with no row are simply absent.
   */
  public override suspend fun getChannelsByServiceIds(serviceIds: List<String>): List<ChannelEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Example: for ids [a, b, c] the finished text is SELECT * FROM channel WHERE service_id IN
    // (?,?,?) ORDER BY number ASC, and a, b, c bind to indices 1, 2 and 3.
    _stringBuilder.append("SELECT * FROM channel WHERE service_id IN (")
    // An empty list gives IN (), which SQLite accepts and which matches nothing, so the call
    // returns an empty list. Each id uses one host parameter, which counts against SQLite's limit
    // on parameters per statement.
    val _inputSize: Int = serviceIds.size
    // Appends _inputSize question marks separated by commas. The binding loop below must bind
    // exactly that many values.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY number ASC")
    val _sql: String = _stringBuilder.toString()
    // Read-only connection, no transaction. The statement text is already final here, so
    // preparation happens only once per call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order, starting at 1. A duplicate id takes its own placeholder,
        // but the IN test still returns each matching row only once.
        for (_item: String in serviceIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Index lookups happen once per call, before the loop, and are reused for every row.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfIsAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfCanCast: Int = getColumnIndexOrThrow(_stmt, "can_cast")
        val _columnIndexOfIsUhd: Int = getColumnIndexOrThrow(_stmt, "uhd")
        val _columnIndexOfIsNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfNpvrId: Int = getColumnIndexOrThrow(_stmt, "npvr_id")
        val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
        val _columnIndexOfIsStartOver: Int = getColumnIndexOrThrow(_stmt, "start_over")
        val _columnIndexOfStartOverId: Int = getColumnIndexOrThrow(_stmt, "startover_id")
        val _columnIndexOfIsTimeShift: Int = getColumnIndexOrThrow(_stmt, "timeshift")
        val _columnIndexOfTimeShiftId: Int = getColumnIndexOrThrow(_stmt, "timeshift_id")
        val _columnIndexOfIsSessionControlled: Int = getColumnIndexOrThrow(_stmt, "session_controlled")
        val _columnIndexOfIsStreamAvailable: Int = getColumnIndexOrThrow(_stmt, "stream_available")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfChannelNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfReplayCatalogId: Int = getColumnIndexOrThrow(_stmt, "replay_catalog_id")
        val _columnIndexOfIsFast: Int = getColumnIndexOrThrow(_stmt, "is_fast")
        val _columnIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _columnIndexOfThirdPartyApplicationId: Int = getColumnIndexOrThrow(_stmt, "third_party_application_id")
        val _columnIndexOfAffOnNpvr: Int = getColumnIndexOrThrow(_stmt, "aff_on_npvr")
        val _columnIndexOfAffOnTimeshift: Int = getColumnIndexOrThrow(_stmt, "aff_on_timeshift")
        val _columnIndexOfAffOnStartover: Int = getColumnIndexOrThrow(_stmt, "aff_on_startover")
        // A mutable list is collected and returned as List<ChannelEntity>, so callers get a list
        // even when nothing matches.
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Each successful step positions the statement on the next row. The loop ends when step
        // returns false, so zero matches produce an empty list rather than null.
        while (_stmt.step()) {
          val _item_1: ChannelEntity
          val _tmpServiceId: String
          // Every getter in this loop reads from the current row only, so all columns of one
          // entity come from the same row.
          _tmpServiceId = _stmt.getText(_columnIndexOfServiceId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEpgId: String
          _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          val _tmpIsAccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAccess).toInt()
          _tmpIsAccess = __booleanConverter.intToBoolean(_tmp)
          val _tmpCanCast: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanCast).toInt()
          _tmpCanCast = __booleanConverter.intToBoolean(_tmp_1)
          val _tmpIsUhd: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsUhd).toInt()
          _tmpIsUhd = __booleanConverter.intToBoolean(_tmp_2)
          val _tmpIsNpvr: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNpvr).toInt()
          _tmpIsNpvr = __booleanConverter.intToBoolean(_tmp_3)
          val _tmpNpvrId: String?
          if (_stmt.isNull(_columnIndexOfNpvrId)) {
            _tmpNpvrId = null
          } else {
            _tmpNpvrId = _stmt.getText(_columnIndexOfNpvrId)
          }
          val _tmpIsAdult: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = __booleanConverter.intToBoolean(_tmp_4)
          val _tmpIsStartOver: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStartOver).toInt()
          _tmpIsStartOver = __booleanConverter.intToBoolean(_tmp_5)
          val _tmpStartOverId: String?
          if (_stmt.isNull(_columnIndexOfStartOverId)) {
            _tmpStartOverId = null
          } else {
            _tmpStartOverId = _stmt.getText(_columnIndexOfStartOverId)
          }
          val _tmpIsTimeShift: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsTimeShift).toInt()
          _tmpIsTimeShift = __booleanConverter.intToBoolean(_tmp_6)
          val _tmpTimeShiftId: String?
          if (_stmt.isNull(_columnIndexOfTimeShiftId)) {
            _tmpTimeShiftId = null
          } else {
            _tmpTimeShiftId = _stmt.getText(_columnIndexOfTimeShiftId)
          }
          val _tmpIsSessionControlled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSessionControlled).toInt()
          _tmpIsSessionControlled = __booleanConverter.intToBoolean(_tmp_7)
          val _tmpIsStreamAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStreamAvailable).toInt()
          _tmpIsStreamAvailable = __booleanConverter.intToBoolean(_tmp_8)
          val _tmpStreams: List<ChannelStreamEntity>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfStreams)
          // Each row's streams text is parsed separately, so many channels mean many converter
          // calls per query.
          _tmpStreams = __streamListConverter.stringToStreams(_tmp_9)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpChannelNumber: Int
          _tmpChannelNumber = _stmt.getLong(_columnIndexOfChannelNumber).toInt()
          val _tmpCategories: List<String>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfCategories)
          _tmpCategories = __dateConverter.stringToCategories(_tmp_10)
          val _tmpImages: List<ChannelImagesEntity>
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __booleanConverter_1.stringToImages(_tmp_11)
          val _tmpReplayCatalogId: String?
          if (_stmt.isNull(_columnIndexOfReplayCatalogId)) {
            _tmpReplayCatalogId = null
          } else {
            _tmpReplayCatalogId = _stmt.getText(_columnIndexOfReplayCatalogId)
          }
          val _tmpIsFast: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsFast).toInt()
          _tmpIsFast = __booleanConverter.intToBoolean(_tmp_12)
          val _tmpRegionCode: String?
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegionCode = null
          } else {
            _tmpRegionCode = _stmt.getText(_columnIndexOfRegionCode)
          }
          val _tmpThirdPartyApplicationId: String?
          if (_stmt.isNull(_columnIndexOfThirdPartyApplicationId)) {
            _tmpThirdPartyApplicationId = null
          } else {
            _tmpThirdPartyApplicationId = _stmt.getText(_columnIndexOfThirdPartyApplicationId)
          }
          val _tmpIsAffOnNpvr: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAffOnNpvr).toInt()
          _tmpIsAffOnNpvr = __booleanConverter.intToBoolean(_tmp_13)
          val _tmpIsAffOnTimeShift: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAffOnTimeshift).toInt()
          _tmpIsAffOnTimeShift = __booleanConverter.intToBoolean(_tmp_14)
          val _tmpIsAffOnStartOver: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAffOnStartover).toInt()
          _tmpIsAffOnStartOver = __booleanConverter.intToBoolean(_tmp_15)
          // Built with the same positional argument order as the single-row read; the two must
          // change together with the ChannelEntity constructor.
          _item_1 = ChannelEntity(_tmpServiceId,_tmpId,_tmpEpgId,_tmpIsAccess,_tmpCanCast,_tmpIsUhd,_tmpIsNpvr,_tmpNpvrId,_tmpIsAdult,_tmpIsStartOver,_tmpStartOverId,_tmpIsTimeShift,_tmpTimeShiftId,_tmpIsSessionControlled,_tmpIsStreamAvailable,_tmpStreams,_tmpTitle,_tmpDescription,_tmpChannelNumber,_tmpCategories,_tmpImages,_tmpReplayCatalogId,_tmpIsFast,_tmpRegionCode,_tmpThirdPartyApplicationId,_tmpIsAffOnNpvr,_tmpIsAffOnTimeShift,_tmpIsAffOnStartOver)
          // Rows are appended in the order SQLite returns them, which the ORDER BY number ASC
          // clause fixes by channel number.
          _result.add(_item_1)
        }
        _result
      } finally {
        // Closes the statement even if a converter or getColumnIndexOrThrow throws while rows are
        // read.
        _stmt.close()
      }
    }
  }

  /**
   * Not suspend: the Flow is returned at once and the query only runs when it is collected.
   * createFlow(__db, false, arrayOf("channel")) runs the block outside a transaction, then runs it
   * again each time Room's invalidation tracker sees the channel table change, emitting a full new
   * list each time.
   */
  public override fun getAllChannelsFlow(): Flow<List<ChannelEntity>> {
    // Same SQL as getAllChannels and getAllChannelsLiveData, so all three produce the same
    // ordering by channel number.
    val _sql: String = "SELECT * FROM channel ORDER BY number ASC"
    // The table-name array is what Room watches. A query reading another table would need that
    // table listed here too, or changes to it would not cause a new emission.
    return createFlow(__db, false, arrayOf("channel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up again on every run of the query, so each emission reads the
        // table's columns afresh.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfIsAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfCanCast: Int = getColumnIndexOrThrow(_stmt, "can_cast")
        val _columnIndexOfIsUhd: Int = getColumnIndexOrThrow(_stmt, "uhd")
        val _columnIndexOfIsNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfNpvrId: Int = getColumnIndexOrThrow(_stmt, "npvr_id")
        val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
        val _columnIndexOfIsStartOver: Int = getColumnIndexOrThrow(_stmt, "start_over")
        val _columnIndexOfStartOverId: Int = getColumnIndexOrThrow(_stmt, "startover_id")
        val _columnIndexOfIsTimeShift: Int = getColumnIndexOrThrow(_stmt, "timeshift")
        val _columnIndexOfTimeShiftId: Int = getColumnIndexOrThrow(_stmt, "timeshift_id")
        val _columnIndexOfIsSessionControlled: Int = getColumnIndexOrThrow(_stmt, "session_controlled")
        val _columnIndexOfIsStreamAvailable: Int = getColumnIndexOrThrow(_stmt, "stream_available")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfChannelNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfReplayCatalogId: Int = getColumnIndexOrThrow(_stmt, "replay_catalog_id")
        val _columnIndexOfIsFast: Int = getColumnIndexOrThrow(_stmt, "is_fast")
        val _columnIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _columnIndexOfThirdPartyApplicationId: Int = getColumnIndexOrThrow(_stmt, "third_party_application_id")
        val _columnIndexOfAffOnNpvr: Int = getColumnIndexOrThrow(_stmt, "aff_on_npvr")
        val _columnIndexOfAffOnTimeshift: Int = getColumnIndexOrThrow(_stmt, "aff_on_timeshift")
        val _columnIndexOfAffOnStartover: Int = getColumnIndexOrThrow(_stmt, "aff_on_startover")
        // A new list is built on every run, so each emitted list is a separate object from the
        // ones emitted before.
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // An empty table produces an empty list emission, not an absent one, so collectors see the
        // table becoming empty, for example after deleteAll.
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpServiceId: String
          _tmpServiceId = _stmt.getText(_columnIndexOfServiceId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEpgId: String
          _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          val _tmpIsAccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAccess).toInt()
          _tmpIsAccess = __booleanConverter.intToBoolean(_tmp)
          val _tmpCanCast: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanCast).toInt()
          _tmpCanCast = __booleanConverter.intToBoolean(_tmp_1)
          val _tmpIsUhd: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsUhd).toInt()
          _tmpIsUhd = __booleanConverter.intToBoolean(_tmp_2)
          val _tmpIsNpvr: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNpvr).toInt()
          _tmpIsNpvr = __booleanConverter.intToBoolean(_tmp_3)
          val _tmpNpvrId: String?
          if (_stmt.isNull(_columnIndexOfNpvrId)) {
            _tmpNpvrId = null
          } else {
            _tmpNpvrId = _stmt.getText(_columnIndexOfNpvrId)
          }
          val _tmpIsAdult: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = __booleanConverter.intToBoolean(_tmp_4)
          val _tmpIsStartOver: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStartOver).toInt()
          _tmpIsStartOver = __booleanConverter.intToBoolean(_tmp_5)
          val _tmpStartOverId: String?
          if (_stmt.isNull(_columnIndexOfStartOverId)) {
            _tmpStartOverId = null
          } else {
            _tmpStartOverId = _stmt.getText(_columnIndexOfStartOverId)
          }
          val _tmpIsTimeShift: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsTimeShift).toInt()
          _tmpIsTimeShift = __booleanConverter.intToBoolean(_tmp_6)
          val _tmpTimeShiftId: String?
          if (_stmt.isNull(_columnIndexOfTimeShiftId)) {
            _tmpTimeShiftId = null
          } else {
            _tmpTimeShiftId = _stmt.getText(_columnIndexOfTimeShiftId)
          }
          val _tmpIsSessionControlled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSessionControlled).toInt()
          _tmpIsSessionControlled = __booleanConverter.intToBoolean(_tmp_7)
          val _tmpIsStreamAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStreamAvailable).toInt()
          _tmpIsStreamAvailable = __booleanConverter.intToBoolean(_tmp_8)
          val _tmpStreams: List<ChannelStreamEntity>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfStreams)
          // Streams, categories and images are rebuilt through the converters on every emission,
          // including when only another row changed, since any change to channel reruns the whole
          // query.
          _tmpStreams = __streamListConverter.stringToStreams(_tmp_9)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpChannelNumber: Int
          _tmpChannelNumber = _stmt.getLong(_columnIndexOfChannelNumber).toInt()
          val _tmpCategories: List<String>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfCategories)
          _tmpCategories = __dateConverter.stringToCategories(_tmp_10)
          val _tmpImages: List<ChannelImagesEntity>
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __booleanConverter_1.stringToImages(_tmp_11)
          val _tmpReplayCatalogId: String?
          if (_stmt.isNull(_columnIndexOfReplayCatalogId)) {
            _tmpReplayCatalogId = null
          } else {
            _tmpReplayCatalogId = _stmt.getText(_columnIndexOfReplayCatalogId)
          }
          val _tmpIsFast: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsFast).toInt()
          _tmpIsFast = __booleanConverter.intToBoolean(_tmp_12)
          val _tmpRegionCode: String?
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegionCode = null
          } else {
            _tmpRegionCode = _stmt.getText(_columnIndexOfRegionCode)
          }
          val _tmpThirdPartyApplicationId: String?
          if (_stmt.isNull(_columnIndexOfThirdPartyApplicationId)) {
            _tmpThirdPartyApplicationId = null
          } else {
            _tmpThirdPartyApplicationId = _stmt.getText(_columnIndexOfThirdPartyApplicationId)
          }
          val _tmpIsAffOnNpvr: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAffOnNpvr).toInt()
          _tmpIsAffOnNpvr = __booleanConverter.intToBoolean(_tmp_13)
          val _tmpIsAffOnTimeShift: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAffOnTimeshift).toInt()
          _tmpIsAffOnTimeShift = __booleanConverter.intToBoolean(_tmp_14)
          val _tmpIsAffOnStartOver: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAffOnStartover).toInt()
          _tmpIsAffOnStartOver = __booleanConverter.intToBoolean(_tmp_15)
          // Same positional construction as in the other read paths.
          _item = ChannelEntity(_tmpServiceId,_tmpId,_tmpEpgId,_tmpIsAccess,_tmpCanCast,_tmpIsUhd,_tmpIsNpvr,_tmpNpvrId,_tmpIsAdult,_tmpIsStartOver,_tmpStartOverId,_tmpIsTimeShift,_tmpTimeShiftId,_tmpIsSessionControlled,_tmpIsStreamAvailable,_tmpStreams,_tmpTitle,_tmpDescription,_tmpChannelNumber,_tmpCategories,_tmpImages,_tmpReplayCatalogId,_tmpIsFast,_tmpRegionCode,_tmpThirdPartyApplicationId,_tmpIsAffOnNpvr,_tmpIsAffOnTimeShift,_tmpIsAffOnStartOver)
          _result.add(_item)
        }
        // The finished list is what the Flow emits for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot snapshot of all channels ordered by number, read on a read-only connection without a
   * transaction. Unlike the Flow and LiveData variants, it does not run again when the table
   * changes afterwards.
   */
  public override suspend fun getAllChannels(): List<ChannelEntity> {
    // Same ordering clause as the observable variants, so a snapshot and a later emission list
    // channels in the same order.
    val _sql: String = "SELECT * FROM channel ORDER BY number ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes resolved by name, exactly as in the other list readers. A renamed column must be
        // updated in every one of them.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfIsAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfCanCast: Int = getColumnIndexOrThrow(_stmt, "can_cast")
        val _columnIndexOfIsUhd: Int = getColumnIndexOrThrow(_stmt, "uhd")
        val _columnIndexOfIsNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfNpvrId: Int = getColumnIndexOrThrow(_stmt, "npvr_id")
        val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
        val _columnIndexOfIsStartOver: Int = getColumnIndexOrThrow(_stmt, "start_over")
        val _columnIndexOfStartOverId: Int = getColumnIndexOrThrow(_stmt, "startover_id")
        val _columnIndexOfIsTimeShift: Int = getColumnIndexOrThrow(_stmt, "timeshift")
        val _columnIndexOfTimeShiftId: Int = getColumnIndexOrThrow(_stmt, "timeshift_id")
        val _columnIndexOfIsSessionControlled: Int = getColumnIndexOrThrow(_stmt, "session_controlled")
        val _columnIndexOfIsStreamAvailable: Int = getColumnIndexOrThrow(_stmt, "stream_available")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfChannelNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfReplayCatalogId: Int = getColumnIndexOrThrow(_stmt, "replay_catalog_id")
        val _columnIndexOfIsFast: Int = getColumnIndexOrThrow(_stmt, "is_fast")
        val _columnIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _columnIndexOfThirdPartyApplicationId: Int = getColumnIndexOrThrow(_stmt, "third_party_application_id")
        val _columnIndexOfAffOnNpvr: Int = getColumnIndexOrThrow(_stmt, "aff_on_npvr")
        val _columnIndexOfAffOnTimeshift: Int = getColumnIndexOrThrow(_stmt, "aff_on_timeshift")
        val _columnIndexOfAffOnStartover: Int = getColumnIndexOrThrow(_stmt, "aff_on_startover")
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Zero rows give an empty list. Each row becomes one ChannelEntity appended in
        // channel-number order.
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpServiceId: String
          _tmpServiceId = _stmt.getText(_columnIndexOfServiceId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEpgId: String
          _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          val _tmpIsAccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAccess).toInt()
          _tmpIsAccess = __booleanConverter.intToBoolean(_tmp)
          val _tmpCanCast: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanCast).toInt()
          _tmpCanCast = __booleanConverter.intToBoolean(_tmp_1)
          val _tmpIsUhd: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsUhd).toInt()
          _tmpIsUhd = __booleanConverter.intToBoolean(_tmp_2)
          val _tmpIsNpvr: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNpvr).toInt()
          _tmpIsNpvr = __booleanConverter.intToBoolean(_tmp_3)
          val _tmpNpvrId: String?
          if (_stmt.isNull(_columnIndexOfNpvrId)) {
            _tmpNpvrId = null
          } else {
            _tmpNpvrId = _stmt.getText(_columnIndexOfNpvrId)
          }
          val _tmpIsAdult: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = __booleanConverter.intToBoolean(_tmp_4)
          val _tmpIsStartOver: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStartOver).toInt()
          _tmpIsStartOver = __booleanConverter.intToBoolean(_tmp_5)
          val _tmpStartOverId: String?
          if (_stmt.isNull(_columnIndexOfStartOverId)) {
            _tmpStartOverId = null
          } else {
            _tmpStartOverId = _stmt.getText(_columnIndexOfStartOverId)
          }
          val _tmpIsTimeShift: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsTimeShift).toInt()
          _tmpIsTimeShift = __booleanConverter.intToBoolean(_tmp_6)
          val _tmpTimeShiftId: String?
          if (_stmt.isNull(_columnIndexOfTimeShiftId)) {
            _tmpTimeShiftId = null
          } else {
            _tmpTimeShiftId = _stmt.getText(_columnIndexOfTimeShiftId)
          }
          val _tmpIsSessionControlled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSessionControlled).toInt()
          _tmpIsSessionControlled = __booleanConverter.intToBoolean(_tmp_7)
          val _tmpIsStreamAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStreamAvailable).toInt()
          _tmpIsStreamAvailable = __booleanConverter.intToBoolean(_tmp_8)
          val _tmpStreams: List<ChannelStreamEntity>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfStreams)
          // stringToStreams runs once per row.
          _tmpStreams = __streamListConverter.stringToStreams(_tmp_9)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpChannelNumber: Int
          // Narrowed to Int. Ties in number keep whatever order SQLite produces, since number is
          // the only sort key.
          _tmpChannelNumber = _stmt.getLong(_columnIndexOfChannelNumber).toInt()
          val _tmpCategories: List<String>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfCategories)
          _tmpCategories = __dateConverter.stringToCategories(_tmp_10)
          val _tmpImages: List<ChannelImagesEntity>
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __booleanConverter_1.stringToImages(_tmp_11)
          val _tmpReplayCatalogId: String?
          if (_stmt.isNull(_columnIndexOfReplayCatalogId)) {
            _tmpReplayCatalogId = null
          } else {
            _tmpReplayCatalogId = _stmt.getText(_columnIndexOfReplayCatalogId)
          }
          val _tmpIsFast: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsFast).toInt()
          _tmpIsFast = __booleanConverter.intToBoolean(_tmp_12)
          val _tmpRegionCode: String?
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegionCode = null
          } else {
            _tmpRegionCode = _stmt.getText(_columnIndexOfRegionCode)
          }
          val _tmpThirdPartyApplicationId: String?
          if (_stmt.isNull(_columnIndexOfThirdPartyApplicationId)) {
            _tmpThirdPartyApplicationId = null
          } else {
            _tmpThirdPartyApplicationId = _stmt.getText(_columnIndexOfThirdPartyApplicationId)
          }
          val _tmpIsAffOnNpvr: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAffOnNpvr).toInt()
          _tmpIsAffOnNpvr = __booleanConverter.intToBoolean(_tmp_13)
          val _tmpIsAffOnTimeShift: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAffOnTimeshift).toInt()
          _tmpIsAffOnTimeShift = __booleanConverter.intToBoolean(_tmp_14)
          val _tmpIsAffOnStartOver: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAffOnStartover).toInt()
          _tmpIsAffOnStartOver = __booleanConverter.intToBoolean(_tmp_15)
          // Same positional construction as in the other read paths.
          _item = ChannelEntity(_tmpServiceId,_tmpId,_tmpEpgId,_tmpIsAccess,_tmpCanCast,_tmpIsUhd,_tmpIsNpvr,_tmpNpvrId,_tmpIsAdult,_tmpIsStartOver,_tmpStartOverId,_tmpIsTimeShift,_tmpTimeShiftId,_tmpIsSessionControlled,_tmpIsStreamAvailable,_tmpStreams,_tmpTitle,_tmpDescription,_tmpChannelNumber,_tmpCategories,_tmpImages,_tmpReplayCatalogId,_tmpIsFast,_tmpRegionCode,_tmpThirdPartyApplicationId,_tmpIsAffOnNpvr,_tmpIsAffOnTimeShift,_tmpIsAffOnStartOver)
          _result.add(_item)
        }
        // Returned as the result of performSuspending once the statement is closed in finally.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * createLiveData(arrayOf("channel"), false) watches the same table as the Flow variant and runs
   * the block without a transaction. Under the LiveData contract the query runs while the LiveData
   * has active observers and runs again after each change to channel, and the new list is posted
   * to those observers.
   */
  public override fun getAllChannelsLiveData(): LiveData<List<ChannelEntity>> {
    // Same SQL and ordering as the Flow variant. Only the delivery mechanism differs.
    val _sql: String = "SELECT * FROM channel ORDER BY number ASC"
    // The lambda receives a connection from Room. It must not keep _stmt beyond this call, since
    // the statement is closed in finally.
    return __db.invalidationTracker.createLiveData(arrayOf("channel"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Index lookups are repeated on each run, like the Flow variant, so schema and read code
        // are checked together on every refresh.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfIsAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfCanCast: Int = getColumnIndexOrThrow(_stmt, "can_cast")
        val _columnIndexOfIsUhd: Int = getColumnIndexOrThrow(_stmt, "uhd")
        val _columnIndexOfIsNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfNpvrId: Int = getColumnIndexOrThrow(_stmt, "npvr_id")
        val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
        val _columnIndexOfIsStartOver: Int = getColumnIndexOrThrow(_stmt, "start_over")
        val _columnIndexOfStartOverId: Int = getColumnIndexOrThrow(_stmt, "startover_id")
        val _columnIndexOfIsTimeShift: Int = getColumnIndexOrThrow(_stmt, "timeshift")
        val _columnIndexOfTimeShiftId: Int = getColumnIndexOrThrow(_stmt, "timeshift_id")
        val _columnIndexOfIsSessionControlled: Int = getColumnIndexOrThrow(_stmt, "session_controlled")
        val _columnIndexOfIsStreamAvailable: Int = getColumnIndexOrThrow(_stmt, "stream_available")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfChannelNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfReplayCatalogId: Int = getColumnIndexOrThrow(_stmt, "replay_catalog_id")
        val _columnIndexOfIsFast: Int = getColumnIndexOrThrow(_stmt, "is_fast")
        val _columnIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _columnIndexOfThirdPartyApplicationId: Int = getColumnIndexOrThrow(_stmt, "third_party_application_id")
        val _columnIndexOfAffOnNpvr: Int = getColumnIndexOrThrow(_stmt, "aff_on_npvr")
        val _columnIndexOfAffOnTimeshift: Int = getColumnIndexOrThrow(_stmt, "aff_on_timeshift")
        val _columnIndexOfAffOnStartover: Int = getColumnIndexOrThrow(_stmt, "aff_on_startover")
        // A new list is created per run, and it is this list instance that observers receive.
        val _result: MutableList<ChannelEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpServiceId: String
          _tmpServiceId = _stmt.getText(_columnIndexOfServiceId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEpgId: String
          _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          val _tmpIsAccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAccess).toInt()
          _tmpIsAccess = __booleanConverter.intToBoolean(_tmp)
          val _tmpCanCast: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanCast).toInt()
          _tmpCanCast = __booleanConverter.intToBoolean(_tmp_1)
          val _tmpIsUhd: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsUhd).toInt()
          _tmpIsUhd = __booleanConverter.intToBoolean(_tmp_2)
          val _tmpIsNpvr: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNpvr).toInt()
          _tmpIsNpvr = __booleanConverter.intToBoolean(_tmp_3)
          val _tmpNpvrId: String?
          if (_stmt.isNull(_columnIndexOfNpvrId)) {
            _tmpNpvrId = null
          } else {
            _tmpNpvrId = _stmt.getText(_columnIndexOfNpvrId)
          }
          val _tmpIsAdult: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = __booleanConverter.intToBoolean(_tmp_4)
          val _tmpIsStartOver: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStartOver).toInt()
          _tmpIsStartOver = __booleanConverter.intToBoolean(_tmp_5)
          val _tmpStartOverId: String?
          if (_stmt.isNull(_columnIndexOfStartOverId)) {
            _tmpStartOverId = null
          } else {
            _tmpStartOverId = _stmt.getText(_columnIndexOfStartOverId)
          }
          val _tmpIsTimeShift: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsTimeShift).toInt()
          _tmpIsTimeShift = __booleanConverter.intToBoolean(_tmp_6)
          val _tmpTimeShiftId: String?
          if (_stmt.isNull(_columnIndexOfTimeShiftId)) {
            _tmpTimeShiftId = null
          } else {
            _tmpTimeShiftId = _stmt.getText(_columnIndexOfTimeShiftId)
          }
          val _tmpIsSessionControlled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSessionControlled).toInt()
          _tmpIsSessionControlled = __booleanConverter.intToBoolean(_tmp_7)
          val _tmpIsStreamAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStreamAvailable).toInt()
          _tmpIsStreamAvailable = __booleanConverter.intToBoolean(_tmp_8)
          val _tmpStreams: List<ChannelStreamEntity>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfStreams)
          // Streams text is parsed back per row, exactly as in the other readers.
          _tmpStreams = __streamListConverter.stringToStreams(_tmp_9)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpChannelNumber: Int
          _tmpChannelNumber = _stmt.getLong(_columnIndexOfChannelNumber).toInt()
          val _tmpCategories: List<String>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfCategories)
          _tmpCategories = __dateConverter.stringToCategories(_tmp_10)
          val _tmpImages: List<ChannelImagesEntity>
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __booleanConverter_1.stringToImages(_tmp_11)
          val _tmpReplayCatalogId: String?
          if (_stmt.isNull(_columnIndexOfReplayCatalogId)) {
            _tmpReplayCatalogId = null
          } else {
            _tmpReplayCatalogId = _stmt.getText(_columnIndexOfReplayCatalogId)
          }
          val _tmpIsFast: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsFast).toInt()
          _tmpIsFast = __booleanConverter.intToBoolean(_tmp_12)
          val _tmpRegionCode: String?
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegionCode = null
          } else {
            _tmpRegionCode = _stmt.getText(_columnIndexOfRegionCode)
          }
          val _tmpThirdPartyApplicationId: String?
          if (_stmt.isNull(_columnIndexOfThirdPartyApplicationId)) {
            _tmpThirdPartyApplicationId = null
          } else {
            _tmpThirdPartyApplicationId = _stmt.getText(_columnIndexOfThirdPartyApplicationId)
          }
          val _tmpIsAffOnNpvr: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAffOnNpvr).toInt()
          _tmpIsAffOnNpvr = __booleanConverter.intToBoolean(_tmp_13)
          val _tmpIsAffOnTimeShift: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAffOnTimeshift).toInt()
          _tmpIsAffOnTimeShift = __booleanConverter.intToBoolean(_tmp_14)
          val _tmpIsAffOnStartOver: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAffOnStartover).toInt()
          _tmpIsAffOnStartOver = __booleanConverter.intToBoolean(_tmp_15)
          // Same positional construction as in the other read paths.
          _item = ChannelEntity(_tmpServiceId,_tmpId,_tmpEpgId,_tmpIsAccess,_tmpCanCast,_tmpIsUhd,_tmpIsNpvr,_tmpNpvrId,_tmpIsAdult,_tmpIsStartOver,_tmpStartOverId,_tmpIsTimeShift,_tmpTimeShiftId,_tmpIsSessionControlled,_tmpIsStreamAvailable,_tmpStreams,_tmpTitle,_tmpDescription,_tmpChannelNumber,_tmpCategories,_tmpImages,_tmpReplayCatalogId,_tmpIsFast,_tmpRegionCode,_tmpThirdPartyApplicationId,_tmpIsAffOnNpvr,_tmpIsAffOnTimeShift,_tmpIsAffOnStartOver)
          _result.add(_item)
        }
        // The list becomes the LiveData's next value.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose replay_catalog_id equals the given id, read on a read-only connection
   * without a transaction. There is no ORDER BY, so the row order is whatever SQLite produces
   * rather than channel number.
   */
  public override suspend fun getChannelsByReplayCatalogId(replayCatalogId: String):
      List<ChannelEntity> {
    // Equality against a bound value. Rows stored with NULL in replay_catalog_id never match,
    // because comparing NULL with = is not true in SQL.
    val _sql: String = "SELECT * FROM channel WHERE replay_catalog_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // replayCatalogId is a non-null String, so this call cannot be used to look up channels
        // that have no replay catalog.
        _stmt.bindText(_argIndex, replayCatalogId)
        // Column lookups mirror the other readers. A missing column throws before any row is read.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfIsAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfCanCast: Int = getColumnIndexOrThrow(_stmt, "can_cast")
        val _columnIndexOfIsUhd: Int = getColumnIndexOrThrow(_stmt, "uhd")
        val _columnIndexOfIsNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfNpvrId: Int = getColumnIndexOrThrow(_stmt, "npvr_id")
        val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
        val _columnIndexOfIsStartOver: Int = getColumnIndexOrThrow(_stmt, "start_over")
        val _columnIndexOfStartOverId: Int = getColumnIndexOrThrow(_stmt, "startover_id")
        val _columnIndexOfIsTimeShift: Int = getColumnIndexOrThrow(_stmt, "timeshift")
        val _columnIndexOfTimeShiftId: Int = getColumnIndexOrThrow(_stmt, "timeshift_id")
        val _columnIndexOfIsSessionControlled: Int = getColumnIndexOrThrow(_stmt, "session_controlled")
        val _columnIndexOfIsStreamAvailable: Int = getColumnIndexOrThrow(_stmt, "stream_available")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfChannelNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfReplayCatalogId: Int = getColumnIndexOrThrow(_stmt, "replay_catalog_id")
        val _columnIndexOfIsFast: Int = getColumnIndexOrThrow(_stmt, "is_fast")
        val _columnIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _columnIndexOfThirdPartyApplicationId: Int = getColumnIndexOrThrow(_stmt, "third_party_application_id")
        val _columnIndexOfAffOnNpvr: Int = getColumnIndexOrThrow(_stmt, "aff_on_npvr")
        val _columnIndexOfAffOnTimeshift: Int = getColumnIndexOrThrow(_stmt, "aff_on_timeshift")
        val _columnIndexOfAffOnStartover: Int = getColumnIndexOrThrow(_stmt, "aff_on_startover")
        // No match gives an empty list rather than null, like the other list queries.
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Several channels may share one replay catalog id, and each matching row becomes its own
        // entity.
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpServiceId: String
          _tmpServiceId = _stmt.getText(_columnIndexOfServiceId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEpgId: String
          _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          val _tmpIsAccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAccess).toInt()
          _tmpIsAccess = __booleanConverter.intToBoolean(_tmp)
          val _tmpCanCast: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanCast).toInt()
          _tmpCanCast = __booleanConverter.intToBoolean(_tmp_1)
          val _tmpIsUhd: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsUhd).toInt()
          _tmpIsUhd = __booleanConverter.intToBoolean(_tmp_2)
          val _tmpIsNpvr: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNpvr).toInt()
          _tmpIsNpvr = __booleanConverter.intToBoolean(_tmp_3)
          val _tmpNpvrId: String?
          if (_stmt.isNull(_columnIndexOfNpvrId)) {
            _tmpNpvrId = null
          } else {
            _tmpNpvrId = _stmt.getText(_columnIndexOfNpvrId)
          }
          val _tmpIsAdult: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = __booleanConverter.intToBoolean(_tmp_4)
          val _tmpIsStartOver: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStartOver).toInt()
          _tmpIsStartOver = __booleanConverter.intToBoolean(_tmp_5)
          val _tmpStartOverId: String?
          if (_stmt.isNull(_columnIndexOfStartOverId)) {
            _tmpStartOverId = null
          } else {
            _tmpStartOverId = _stmt.getText(_columnIndexOfStartOverId)
          }
          val _tmpIsTimeShift: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsTimeShift).toInt()
          _tmpIsTimeShift = __booleanConverter.intToBoolean(_tmp_6)
          val _tmpTimeShiftId: String?
          if (_stmt.isNull(_columnIndexOfTimeShiftId)) {
            _tmpTimeShiftId = null
          } else {
            _tmpTimeShiftId = _stmt.getText(_columnIndexOfTimeShiftId)
          }
          val _tmpIsSessionControlled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSessionControlled).toInt()
          _tmpIsSessionControlled = __booleanConverter.intToBoolean(_tmp_7)
          val _tmpIsStreamAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStreamAvailable).toInt()
          _tmpIsStreamAvailable = __booleanConverter.intToBoolean(_tmp_8)
          val _tmpStreams: List<ChannelStreamEntity>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfStreams)
          // Stream parsing is the same as in the other readers.
          _tmpStreams = __streamListConverter.stringToStreams(_tmp_9)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpChannelNumber: Int
          _tmpChannelNumber = _stmt.getLong(_columnIndexOfChannelNumber).toInt()
          val _tmpCategories: List<String>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfCategories)
          _tmpCategories = __dateConverter.stringToCategories(_tmp_10)
          val _tmpImages: List<ChannelImagesEntity>
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __booleanConverter_1.stringToImages(_tmp_11)
          val _tmpReplayCatalogId: String?
          if (_stmt.isNull(_columnIndexOfReplayCatalogId)) {
            _tmpReplayCatalogId = null
          } else {
            _tmpReplayCatalogId = _stmt.getText(_columnIndexOfReplayCatalogId)
          }
          val _tmpIsFast: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsFast).toInt()
          _tmpIsFast = __booleanConverter.intToBoolean(_tmp_12)
          val _tmpRegionCode: String?
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegionCode = null
          } else {
            _tmpRegionCode = _stmt.getText(_columnIndexOfRegionCode)
          }
          val _tmpThirdPartyApplicationId: String?
          if (_stmt.isNull(_columnIndexOfThirdPartyApplicationId)) {
            _tmpThirdPartyApplicationId = null
          } else {
            _tmpThirdPartyApplicationId = _stmt.getText(_columnIndexOfThirdPartyApplicationId)
          }
          val _tmpIsAffOnNpvr: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAffOnNpvr).toInt()
          _tmpIsAffOnNpvr = __booleanConverter.intToBoolean(_tmp_13)
          val _tmpIsAffOnTimeShift: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAffOnTimeshift).toInt()
          _tmpIsAffOnTimeShift = __booleanConverter.intToBoolean(_tmp_14)
          val _tmpIsAffOnStartOver: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAffOnStartover).toInt()
          _tmpIsAffOnStartOver = __booleanConverter.intToBoolean(_tmp_15)
          // Same positional construction as in the other read paths.
          _item = ChannelEntity(_tmpServiceId,_tmpId,_tmpEpgId,_tmpIsAccess,_tmpCanCast,_tmpIsUhd,_tmpIsNpvr,_tmpNpvrId,_tmpIsAdult,_tmpIsStartOver,_tmpStartOverId,_tmpIsTimeShift,_tmpTimeShiftId,_tmpIsSessionControlled,_tmpIsStreamAvailable,_tmpStreams,_tmpTitle,_tmpDescription,_tmpChannelNumber,_tmpCategories,_tmpImages,_tmpReplayCatalogId,_tmpIsFast,_tmpRegionCode,_tmpThirdPartyApplicationId,_tmpIsAffOnNpvr,_tmpIsAffOnTimeShift,_tmpIsAffOnStartOver)
          _result.add(_item)
        }
        // Returned without sorting. Callers that need channel-number order must sort it
        // themselves.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every channel whose epg_id equals the given value. epg_id is not the key used by
   * delete or update, so more than one row can match, which is why a list is returned. There is no
   * ORDER BY clause.
   */
  public override suspend fun getChannelsByEpgId(epgId: String): List<ChannelEntity> {
    // epg_id is bound as a non-null String and compared by exact equality.
    val _sql: String = "SELECT * FROM channel WHERE epg_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only parameter, at index 1.
        _stmt.bindText(_argIndex, epgId)
        // Column lookups are identical to the other readers. All of them must change together when
        // the table gains or loses a column.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epg_id")
        val _columnIndexOfIsAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _columnIndexOfCanCast: Int = getColumnIndexOrThrow(_stmt, "can_cast")
        val _columnIndexOfIsUhd: Int = getColumnIndexOrThrow(_stmt, "uhd")
        val _columnIndexOfIsNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfNpvrId: Int = getColumnIndexOrThrow(_stmt, "npvr_id")
        val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
        val _columnIndexOfIsStartOver: Int = getColumnIndexOrThrow(_stmt, "start_over")
        val _columnIndexOfStartOverId: Int = getColumnIndexOrThrow(_stmt, "startover_id")
        val _columnIndexOfIsTimeShift: Int = getColumnIndexOrThrow(_stmt, "timeshift")
        val _columnIndexOfTimeShiftId: Int = getColumnIndexOrThrow(_stmt, "timeshift_id")
        val _columnIndexOfIsSessionControlled: Int = getColumnIndexOrThrow(_stmt, "session_controlled")
        val _columnIndexOfIsStreamAvailable: Int = getColumnIndexOrThrow(_stmt, "stream_available")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfChannelNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfReplayCatalogId: Int = getColumnIndexOrThrow(_stmt, "replay_catalog_id")
        val _columnIndexOfIsFast: Int = getColumnIndexOrThrow(_stmt, "is_fast")
        val _columnIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _columnIndexOfThirdPartyApplicationId: Int = getColumnIndexOrThrow(_stmt, "third_party_application_id")
        val _columnIndexOfAffOnNpvr: Int = getColumnIndexOrThrow(_stmt, "aff_on_npvr")
        val _columnIndexOfAffOnTimeshift: Int = getColumnIndexOrThrow(_stmt, "aff_on_timeshift")
        val _columnIndexOfAffOnStartover: Int = getColumnIndexOrThrow(_stmt, "aff_on_startover")
        // Zero matches yield an empty list.
        val _result: MutableList<ChannelEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpServiceId: String
          _tmpServiceId = _stmt.getText(_columnIndexOfServiceId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEpgId: String
          _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          val _tmpIsAccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAccess).toInt()
          _tmpIsAccess = __booleanConverter.intToBoolean(_tmp)
          val _tmpCanCast: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanCast).toInt()
          _tmpCanCast = __booleanConverter.intToBoolean(_tmp_1)
          val _tmpIsUhd: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsUhd).toInt()
          _tmpIsUhd = __booleanConverter.intToBoolean(_tmp_2)
          val _tmpIsNpvr: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNpvr).toInt()
          _tmpIsNpvr = __booleanConverter.intToBoolean(_tmp_3)
          val _tmpNpvrId: String?
          if (_stmt.isNull(_columnIndexOfNpvrId)) {
            _tmpNpvrId = null
          } else {
            _tmpNpvrId = _stmt.getText(_columnIndexOfNpvrId)
          }
          val _tmpIsAdult: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = __booleanConverter.intToBoolean(_tmp_4)
          val _tmpIsStartOver: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsStartOver).toInt()
          _tmpIsStartOver = __booleanConverter.intToBoolean(_tmp_5)
          val _tmpStartOverId: String?
          if (_stmt.isNull(_columnIndexOfStartOverId)) {
            _tmpStartOverId = null
          } else {
            _tmpStartOverId = _stmt.getText(_columnIndexOfStartOverId)
          }
          val _tmpIsTimeShift: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsTimeShift).toInt()
          _tmpIsTimeShift = __booleanConverter.intToBoolean(_tmp_6)
          val _tmpTimeShiftId: String?
          if (_stmt.isNull(_columnIndexOfTimeShiftId)) {
            _tmpTimeShiftId = null
          } else {
            _tmpTimeShiftId = _stmt.getText(_columnIndexOfTimeShiftId)
          }
          val _tmpIsSessionControlled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsSessionControlled).toInt()
          _tmpIsSessionControlled = __booleanConverter.intToBoolean(_tmp_7)
          val _tmpIsStreamAvailable: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStreamAvailable).toInt()
          _tmpIsStreamAvailable = __booleanConverter.intToBoolean(_tmp_8)
          val _tmpStreams: List<ChannelStreamEntity>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfStreams)
          // Stream parsing is the same as in the other readers.
          _tmpStreams = __streamListConverter.stringToStreams(_tmp_9)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpChannelNumber: Int
          _tmpChannelNumber = _stmt.getLong(_columnIndexOfChannelNumber).toInt()
          val _tmpCategories: List<String>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfCategories)
          _tmpCategories = __dateConverter.stringToCategories(_tmp_10)
          val _tmpImages: List<ChannelImagesEntity>
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __booleanConverter_1.stringToImages(_tmp_11)
          val _tmpReplayCatalogId: String?
          if (_stmt.isNull(_columnIndexOfReplayCatalogId)) {
            _tmpReplayCatalogId = null
          } else {
            _tmpReplayCatalogId = _stmt.getText(_columnIndexOfReplayCatalogId)
          }
          val _tmpIsFast: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsFast).toInt()
          _tmpIsFast = __booleanConverter.intToBoolean(_tmp_12)
          val _tmpRegionCode: String?
          if (_stmt.isNull(_columnIndexOfRegionCode)) {
            _tmpRegionCode = null
          } else {
            _tmpRegionCode = _stmt.getText(_columnIndexOfRegionCode)
          }
          val _tmpThirdPartyApplicationId: String?
          if (_stmt.isNull(_columnIndexOfThirdPartyApplicationId)) {
            _tmpThirdPartyApplicationId = null
          } else {
            _tmpThirdPartyApplicationId = _stmt.getText(_columnIndexOfThirdPartyApplicationId)
          }
          val _tmpIsAffOnNpvr: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAffOnNpvr).toInt()
          _tmpIsAffOnNpvr = __booleanConverter.intToBoolean(_tmp_13)
          val _tmpIsAffOnTimeShift: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAffOnTimeshift).toInt()
          _tmpIsAffOnTimeShift = __booleanConverter.intToBoolean(_tmp_14)
          val _tmpIsAffOnStartOver: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAffOnStartover).toInt()
          _tmpIsAffOnStartOver = __booleanConverter.intToBoolean(_tmp_15)
          // Same positional construction as in the other read paths.
          _item = ChannelEntity(_tmpServiceId,_tmpId,_tmpEpgId,_tmpIsAccess,_tmpCanCast,_tmpIsUhd,_tmpIsNpvr,_tmpNpvrId,_tmpIsAdult,_tmpIsStartOver,_tmpStartOverId,_tmpIsTimeShift,_tmpTimeShiftId,_tmpIsSessionControlled,_tmpIsStreamAvailable,_tmpStreams,_tmpTitle,_tmpDescription,_tmpChannelNumber,_tmpCategories,_tmpImages,_tmpReplayCatalogId,_tmpIsFast,_tmpRegionCode,_tmpThirdPartyApplicationId,_tmpIsAffOnNpvr,_tmpIsAffOnTimeShift,_tmpIsAffOnStartOver)
          _result.add(_item)
        }
        // Returned in SQLite's row order, not sorted by channel number.
        _result
      } finally {
        // The statement is released here whether the loop finished or a converter threw.
        _stmt.close()
      }
    }
  }

  /**
   * Holds only getRequiredConverters and no state shared between instances.
   */
  public companion object {
    /**
     * Returns an empty list, so no converter instances have to be supplied to the database for
     * this DAO. The four converters it uses are created directly as fields above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
