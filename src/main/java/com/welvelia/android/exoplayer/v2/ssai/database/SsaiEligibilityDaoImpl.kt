package com.welvelia.android.exoplayer.v2.ssai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ssai.database.SSAIEligibilityEntity
import ssai.database.SSAIEligibilityWithChannels
import ssai.database.SSAIEligibleChannelEntity
import ssai.database.TimeRestrictionEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SsaiEligibilityDaoImpl(
  __db: RoomDatabase,
) : EligibilityDao {
  private val __db: RoomDatabase

  private val __converters: ChannelListConverter = ChannelListConverter()

  private val __insertAdapterOfSsaiEligibilityEntity: EntityInsertAdapter<SSAIEligibilityEntity>

  private val __insertAdapterOfSsaiEligibleChannelEntity: EntityInsertAdapter<SSAIEligibleChannelEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSsaiEligibilityEntity = object : EntityInsertAdapter<SSAIEligibilityEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ssai_eligibility` (`id`,`update_ts`,`user_id`,`date_string`,`eligible`,`client_test`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SSAIEligibilityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestampOfUpdate)
        statement.bindText(3, entity.userId)
        statement.bindText(4, entity.dateString)
        val _tmp: Int = if (entity.eligible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.clientTest) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    }
    this.__insertAdapterOfSsaiEligibleChannelEntity = object : EntityInsertAdapter<SSAIEligibleChannelEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ssai_eligible_channel` (`id`,`ssai_eligibility_id`,`service_id`,`live_restrictions`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SSAIEligibleChannelEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.ssaiEligibilityId)
        statement.bindText(3, entity.serviceId)
        val _tmp: String? = __converters.encodeChannels(entity.liveRestrictions)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
      }
    }
  }

  public override suspend fun insertEligibility(eligibility: SSAIEligibilityEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSsaiEligibilityEntity.insertAndReturnId(_connection, eligibility)
    _result
  }

  public override suspend fun getEligibility(userId: String, dateString: String): SSAIEligibilityEntity? {
    val _sql: String = "SELECT * FROM ssai_eligibility WHERE user_id = ? AND date_string = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, dateString)
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUpdateTimestamp: Int = getColumnIndexOrThrow(_stmt, "update_ts")
        val _columnIndexOfUser: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfDateValue: Int = getColumnIndexOrThrow(_stmt, "date_string")
        val _columnIndexOfIsEligible: Int = getColumnIndexOrThrow(_stmt, "eligible")
        val _columnIndexOfIsClientTest2: Int = getColumnIndexOrThrow(_stmt, "client_test")
        val _result: SSAIEligibilityEntity?
        if (_stmt.step()) {
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpUpdateTimestamp: Long
          _tmpUpdateTimestamp = _stmt.getLong(_columnIndexOfUpdateTimestamp)
          val _tmpUser: String
          _tmpUser = _stmt.getText(_columnIndexOfUser)
          val _tmpDateValue: String
          _tmpDateValue = _stmt.getText(_columnIndexOfDateValue)
          val _tmpIsEligible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEligible).toInt()
          _tmpIsEligible = _tmp != 0
          val _tmpIsClientTest2: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsClientTest2).toInt()
          _tmpIsClientTest2 = _tmp_1 != 0
          _result = SSAIEligibilityEntity(_tmpRowId,_tmpUpdateTimestamp,_tmpUser,_tmpDateValue,_tmpIsEligible,_tmpIsClientTest2)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getEligibilityByUser(userId: String): SSAIEligibilityEntity? {
    val _sql: String = "SELECT * FROM ssai_eligibility WHERE user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUpdateTimestamp: Int = getColumnIndexOrThrow(_stmt, "update_ts")
        val _columnIndexOfUser: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfDateValue: Int = getColumnIndexOrThrow(_stmt, "date_string")
        val _columnIndexOfIsEligible: Int = getColumnIndexOrThrow(_stmt, "eligible")
        val _columnIndexOfIsClientTest2: Int = getColumnIndexOrThrow(_stmt, "client_test")
        val _result: SSAIEligibilityEntity?
        if (_stmt.step()) {
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpUpdateTimestamp: Long
          _tmpUpdateTimestamp = _stmt.getLong(_columnIndexOfUpdateTimestamp)
          val _tmpUser: String
          _tmpUser = _stmt.getText(_columnIndexOfUser)
          val _tmpDateValue: String
          _tmpDateValue = _stmt.getText(_columnIndexOfDateValue)
          val _tmpIsEligible: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEligible).toInt()
          _tmpIsEligible = _tmp != 0
          val _tmpIsClientTest2: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsClientTest2).toInt()
          _tmpIsClientTest2 = _tmp_1 != 0
          _result = SSAIEligibilityEntity(_tmpRowId,_tmpUpdateTimestamp,_tmpUser,_tmpDateValue,_tmpIsEligible,_tmpIsClientTest2)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM ssai_eligibility"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getEligibilityWithChannels(userId: String, dateString: String):
      SSAIEligibilityWithChannels? {
    return performInTransactionSuspending(__db) {
      super<EligibilityDao>.getEligibilityWithChannels(userId, dateString)
    }
  }

  public override suspend fun getChannelsForEligibility(eligibilityId: Long):
      List<SSAIEligibleChannelEntity> {
    val _sql: String = "SELECT * FROM ssai_eligible_channel WHERE ssai_eligibility_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eligibilityId)
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEligibilityId: Int = getColumnIndexOrThrow(_stmt, "ssai_eligibility_id")
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "service_id")
        val _columnIndexOfRestrictions: Int = getColumnIndexOrThrow(_stmt, "live_restrictions")
        val _result: MutableList<SSAIEligibleChannelEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SSAIEligibleChannelEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpEligibilityKey: Long
          _tmpEligibilityKey = _stmt.getLong(_columnIndexOfEligibilityId)
          val _tmpServiceIdValue: String
          _tmpServiceIdValue = _stmt.getText(_columnIndexOfServiceId)
          val _tmpRestrictions: List<TimeRestrictionEntity>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfRestrictions)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfRestrictions)
          }
          val _tmp_1: List<TimeRestrictionEntity>? = __converters.decodeChannels(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.welvelia.android.exoplayer.v2.ssai.database.entity.TimeRestrictionEntity>', but it was NULL.")
          } else {
            _tmpRestrictions = _tmp_1
          }
          _item = SSAIEligibleChannelEntity(_tmpRowId,_tmpEligibilityKey,_tmpServiceIdValue,_tmpRestrictions)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertChannels(channels: List<SSAIEligibleChannelEntity>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSsaiEligibleChannelEntity.insert(_connection, channels)
  }

  public override suspend fun insertEligibilityWithChannels(eligibility: SSAIEligibilityEntity,
      channels: List<SSAIEligibleChannelEntity>): Unit = performInTransactionSuspending(__db) {
    super<EligibilityDao>.insertEligibilityWithChannels(eligibility, channels)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
