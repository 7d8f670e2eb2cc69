/*
 * Reads and writes rows of the `vinci_line` table as VinciLineEntity objects through a
 * RoomDatabase. The init block builds four reusable statement adapters: an insert that replaces on
 * conflict, an insert that aborts on conflict, a delete by id and an update by id. Each adapter
 * pairs an SQL string with a bind routine that copies the entity's 24 properties into 1-based
 * placeholders in the same order as the column list. The suspend methods get a connection from
 * performSuspending and hand it to an adapter, or prepare their own statement. Writes run in a
 * transaction, and the one query runs read-only without one. Nullable properties become SQL NULL
 * and come back as null, the tv flag is encoded inline as 1/0, and npvr passes through the shared
 * BooleanIntConverter in both directions.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.converter.BooleanIntConverter
import app.database.VinciLineEntity
import kotlin.reflect.KClass

/**
 * Implements VinciLinesDao over the given RoomDatabase. Every method reaches SQLite only through
 * the connection lent by performSuspending or performInTransactionSuspending, never through a
 * connection it keeps itself.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class VinciLinesDao_Impl(
  __db: RoomDatabase,
) : VinciLinesDao {
  /**
   * Database passed to every performSuspending call; the adapters below hold no connection of
   * their own and get one per call.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insert(Array); its SQL uses INSERT OR REPLACE, so a row that breaks a uniqueness
   * constraint replaces the stored row instead of failing.
   */
  private val __insertOrReplaceAdapterOfVinciLineEntity:
      EntityInsertAdapter<VinciLineEntity>

  /**
   * Used only by insertLines(List); its SQL uses INSERT OR ABORT, so a constraint conflict throws
   * instead of overwriting.
   */
  private val __insertAdapterOfVinciLineEntity: EntityInsertAdapter<VinciLineEntity>

  /**
   * Used only by delete; it binds just the id, so any other property of the passed entity has no
   * effect on which row goes.
   */
  private val __deleteAdapterOfVinciLineEntity: EntityDeleteOrUpdateAdapter<VinciLineEntity>

  /**
   * Used only by update; rows are matched on id and every column, id included, is rewritten from
   * the entity.
   */
  private val __updateAdapterOfVinciLineEntity: EntityDeleteOrUpdateAdapter<VinciLineEntity>

  /**
   * Only the npvr column goes through this converter; the tv column is encoded and decoded inline
   * instead.
   */
  private val __converters: BooleanIntConverter = BooleanIntConverter()

  /**
   * Builds the adapters once per DAO instance. The SQL text and bind routines stay fixed, and each
   * DAO call passes in its own connection.
   */
  init {
    this.__db = __db
    this.__insertOrReplaceAdapterOfVinciLineEntity = object :
        EntityInsertAdapter<VinciLineEntity>() {
      // The column list and the 24 placeholders must stay in the same order as the bind positions
      // below. A column added to the table has to be added here, in the other insert and update
      // strings, in every bind routine and in getLinesByLogin.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vinci_line` (`id`,`login`,`type`,`operator`,`status`,`tv`,`pseudo`,`zip_code`,`npvr`,`siebel_id`,`activation_date`,`original_siebel_id`,`procable_id`,`infrastructure`,`offer_type`,`login_radius`,`idur`,`max_allowed_tv_apps`,`max_allowed_main_tv_apps`,`msisdn`,`csu_id`,`ott_id`,`omt_id`,`rmc_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based. A null id is bound as SQL NULL rather than skipped, so every
      // position from 1 to 24 gets a value on each row.
      protected override fun bind(statement: SQLiteStatement, entity: VinciLineEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // login has no null branch: bindText takes a non-null String, so entity.login is always
        // bound as text.
        statement.bindText(2, entity.login)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        val _tmpOperator: String? = entity.operator
        if (_tmpOperator == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpOperator)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        // tv is Boolean? and keeps three states. null binds NULL, true binds 1 and false binds 0,
        // so a false flag is stored as 0, not as NULL.
        val _tmpTv: Boolean? = entity.tv
        val _tmp: Int?
        _tmp = if (_tmpTv == null) {
          null
        } else {
          if (_tmpTv) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpPseudo: String? = entity.pseudo
        if (_tmpPseudo == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPseudo)
        }
        val _tmpZipCode: String? = entity.zipCode
        if (_tmpZipCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZipCode)
        }
        // npvr is non-null, so it is always bound, and the converter's Int result is widened to
        // Long for bindLong.
        val _tmpNpvr: Int = __converters.booleanToInt(entity.npvr)
        statement.bindLong(9, _tmpNpvr.toLong())
        val _tmpSiebelId: String? = entity.siebelId
        if (_tmpSiebelId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSiebelId)
        }
        // activationDate is stored as the raw Long the entity holds, with no date conversion in
        // this class.
        val _tmpActivationDate: Long? = entity.activationDate
        if (_tmpActivationDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpActivationDate)
        }
        val _tmpOriginalSiebelId: String? = entity.originalSiebelId
        if (_tmpOriginalSiebelId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpOriginalSiebelId)
        }
        val _tmpProcableId: String? = entity.procableId
        if (_tmpProcableId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpProcableId)
        }
        val _tmpInfrastructure: String? = entity.infrastructure
        if (_tmpInfrastructure == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpInfrastructure)
        }
        val _tmpOfferType: String? = entity.offerType
        if (_tmpOfferType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpOfferType)
        }
        val _tmpLoginRadius: String? = entity.loginRadius
        if (_tmpLoginRadius == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpLoginRadius)
        }
        val _tmpIdur: String? = entity.idur
        if (_tmpIdur == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpIdur)
        }
        // The Int? limits widen to Long through toLong(), which loses nothing; null stays NULL.
        val _tmpMaxAllowedTvApps: Int? = entity.maxAllowedTvApps
        if (_tmpMaxAllowedTvApps == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpMaxAllowedTvApps.toLong())
        }
        val _tmpMaxAllowedMainTvApps: Int? = entity.maxAllowedMainTvApps
        if (_tmpMaxAllowedMainTvApps == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpMaxAllowedMainTvApps.toLong())
        }
        val _tmpMsisdn: String? = entity.msisdn
        if (_tmpMsisdn == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpMsisdn)
        }
        val _tmpCsuId: String? = entity.csuId
        if (_tmpCsuId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCsuId)
        }
        val _tmpOttId: String? = entity.ottId
        if (_tmpOttId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpOttId)
        }
        val _tmpOmtId: String? = entity.omtId
        if (_tmpOmtId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpOmtId)
        }
        val _tmpRmcId: String? = entity.rmcId
        if (_tmpRmcId == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpRmcId)
        }
      }
    }
    this.__insertAdapterOfVinciLineEntity = object : EntityInsertAdapter<VinciLineEntity>() {
      // Same column list as the replace adapter, but with OR ABORT. A conflicting row throws from
      // the statement. Because insertLines runs inside a transaction, earlier rows of the same
      // list are not committed either: for a list of three whose second row conflicts, none of the
      // three stay.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `vinci_line` (`id`,`login`,`type`,`operator`,`status`,`tv`,`pseudo`,`zip_code`,`npvr`,`siebel_id`,`activation_date`,`original_siebel_id`,`procable_id`,`infrastructure`,`offer_type`,`login_radius`,`idur`,`max_allowed_tv_apps`,`max_allowed_main_tv_apps`,`msisdn`,`csu_id`,`ott_id`,`omt_id`,`rmc_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds positions 1 to 24 exactly as the replace adapter does. The two routines must be
      // changed together, or the same entity would be stored differently by insert and
      // insertLines.
      protected override fun bind(statement: SQLiteStatement, entity: VinciLineEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.login)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        val _tmpOperator: String? = entity.operator
        if (_tmpOperator == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpOperator)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        val _tmpTv: Boolean? = entity.tv
        val _tmp: Int?
        _tmp = if (_tmpTv == null) {
          null
        } else {
          if (_tmpTv) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpPseudo: String? = entity.pseudo
        if (_tmpPseudo == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPseudo)
        }
        val _tmpZipCode: String? = entity.zipCode
        if (_tmpZipCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZipCode)
        }
        val _tmpNpvr: Int = __converters.booleanToInt(entity.npvr)
        statement.bindLong(9, _tmpNpvr.toLong())
        val _tmpSiebelId: String? = entity.siebelId
        if (_tmpSiebelId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSiebelId)
        }
        val _tmpActivationDate: Long? = entity.activationDate
        if (_tmpActivationDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpActivationDate)
        }
        val _tmpOriginalSiebelId: String? = entity.originalSiebelId
        if (_tmpOriginalSiebelId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpOriginalSiebelId)
        }
        val _tmpProcableId: String? = entity.procableId
        if (_tmpProcableId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpProcableId)
        }
        val _tmpInfrastructure: String? = entity.infrastructure
        if (_tmpInfrastructure == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpInfrastructure)
        }
        val _tmpOfferType: String? = entity.offerType
        if (_tmpOfferType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpOfferType)
        }
        val _tmpLoginRadius: String? = entity.loginRadius
        if (_tmpLoginRadius == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpLoginRadius)
        }
        val _tmpIdur: String? = entity.idur
        if (_tmpIdur == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpIdur)
        }
        val _tmpMaxAllowedTvApps: Int? = entity.maxAllowedTvApps
        if (_tmpMaxAllowedTvApps == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpMaxAllowedTvApps.toLong())
        }
        val _tmpMaxAllowedMainTvApps: Int? = entity.maxAllowedMainTvApps
        if (_tmpMaxAllowedMainTvApps == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpMaxAllowedMainTvApps.toLong())
        }
        val _tmpMsisdn: String? = entity.msisdn
        if (_tmpMsisdn == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpMsisdn)
        }
        val _tmpCsuId: String? = entity.csuId
        if (_tmpCsuId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCsuId)
        }
        val _tmpOttId: String? = entity.ottId
        if (_tmpOttId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpOttId)
        }
        val _tmpOmtId: String? = entity.omtId
        if (_tmpOmtId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpOmtId)
        }
        val _tmpRmcId: String? = entity.rmcId
        if (_tmpRmcId == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpRmcId)
        }
      }
    }
    this.__deleteAdapterOfVinciLineEntity = object :
        EntityDeleteOrUpdateAdapter<VinciLineEntity>() {
      // Matching is by id alone. An entity whose id is null binds NULL, and `id = NULL` is never
      // true in SQL, so such an entity deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `vinci_line` WHERE `id` = ?"

      // Only placeholder 1 exists in this SQL, so only the id is bound.
      protected override fun bind(statement: SQLiteStatement, entity: VinciLineEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfVinciLineEntity = object : EntityDeleteOrUpdateAdapter<VinciLineEntity>()
    {
      // SETs all 24 columns, id included, from the entity, then finds the row by the id bound
      // again at position 25.
      protected override fun createQuery(): String = "UPDATE OR ABORT `vinci_line` SET `id` = ?,`login` = ?,`type` = ?,`operator` = ?,`status` = ?,`tv` = ?,`pseudo` = ?,`zip_code` = ?,`npvr` = ?,`siebel_id` = ?,`activation_date` = ?,`original_siebel_id` = ?,`procable_id` = ?,`infrastructure` = ?,`offer_type` = ?,`login_radius` = ?,`idur` = ?,`max_allowed_tv_apps` = ?,`max_allowed_main_tv_apps` = ?,`msisdn` = ?,`csu_id` = ?,`ott_id` = ?,`omt_id` = ?,`rmc_id` = ? WHERE `id` = ?"

      // Positions 1 to 24 follow the SET list in the same order as the insert adapters; position
      // 25 feeds the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: VinciLineEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.login)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        val _tmpOperator: String? = entity.operator
        if (_tmpOperator == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpOperator)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        val _tmpTv: Boolean? = entity.tv
        val _tmp: Int?
        _tmp = if (_tmpTv == null) {
          null
        } else {
          if (_tmpTv) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpPseudo: String? = entity.pseudo
        if (_tmpPseudo == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPseudo)
        }
        val _tmpZipCode: String? = entity.zipCode
        if (_tmpZipCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZipCode)
        }
        val _tmpNpvr: Int = __converters.booleanToInt(entity.npvr)
        statement.bindLong(9, _tmpNpvr.toLong())
        val _tmpSiebelId: String? = entity.siebelId
        if (_tmpSiebelId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSiebelId)
        }
        val _tmpActivationDate: Long? = entity.activationDate
        if (_tmpActivationDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpActivationDate)
        }
        val _tmpOriginalSiebelId: String? = entity.originalSiebelId
        if (_tmpOriginalSiebelId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpOriginalSiebelId)
        }
        val _tmpProcableId: String? = entity.procableId
        if (_tmpProcableId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpProcableId)
        }
        val _tmpInfrastructure: String? = entity.infrastructure
        if (_tmpInfrastructure == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpInfrastructure)
        }
        val _tmpOfferType: String? = entity.offerType
        if (_tmpOfferType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpOfferType)
        }
        val _tmpLoginRadius: String? = entity.loginRadius
        if (_tmpLoginRadius == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpLoginRadius)
        }
        val _tmpIdur: String? = entity.idur
        if (_tmpIdur == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpIdur)
        }
        val _tmpMaxAllowedTvApps: Int? = entity.maxAllowedTvApps
        if (_tmpMaxAllowedTvApps == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpMaxAllowedTvApps.toLong())
        }
        val _tmpMaxAllowedMainTvApps: Int? = entity.maxAllowedMainTvApps
        if (_tmpMaxAllowedMainTvApps == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpMaxAllowedMainTvApps.toLong())
        }
        val _tmpMsisdn: String? = entity.msisdn
        if (_tmpMsisdn == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpMsisdn)
        }
        val _tmpCsuId: String? = entity.csuId
        if (_tmpCsuId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCsuId)
        }
        val _tmpOttId: String? = entity.ottId
        if (_tmpOttId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpOttId)
        }
        val _tmpOmtId: String? = entity.omtId
        if (_tmpOmtId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpOmtId)
        }
        val _tmpRmcId: String? = entity.rmcId
        if (_tmpRmcId == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpRmcId)
        }
        // Position 25 reads entity.id again, so the SET value and the WHERE value are equal and an
        // updated row keeps its id. With id 7, the statement rewrites the row whose id is 7 and
        // leaves id at 7. A null id matches no row, so nothing changes.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpId_1)
        }
      }
    }
  }

  /**
   * The arguments false and true mean a writable connection inside a transaction, so the whole
   * array is written together. A row that clashes with a stored one replaces it instead of
   * failing.
   */
  public override suspend fun insert(lines: Array<VinciLineEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertOrReplaceAdapterOfVinciLineEntity.insert(_connection, lines)
  }

  /**
   * Same transaction setup as insert, but through the OR ABORT adapter, so one conflicting row
   * throws and rolls back the whole list instead of replacing the stored row.
   */
  public override suspend fun insertLines(lines: List<VinciLineEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVinciLineEntity.insert(_connection, lines)
  }

  /**
   * handleMultiple runs the delete once per entity inside one transaction. Entities that match no
   * stored id are passed over without error, and no count of removed rows is returned.
   */
  public override suspend fun delete(lines: Array<VinciLineEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfVinciLineEntity.handleMultiple(_connection, lines)
  }

  /**
   * Runs the update once per entity in one transaction. An entity whose id is not stored changes
   * nothing and raises no error; an OR ABORT constraint failure throws and undoes the other
   * updates of the call.
   */
  public override suspend fun update(lines: Array<VinciLineEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVinciLineEntity.handleMultiple(_connection, lines)
  }

  /**
   * Returns every row whose login equals the argument, or an empty list when none match. There is
   * no ORDER BY, so callers must not rely on row order.
   */
  public override suspend fun getLinesByLogin(login: String): List<VinciLineEntity> {
    val _sql: String = "SELECT * FROM vinci_line WHERE login = ?"
    // The arguments true and false mean a read-only connection with no transaction; the lambda's
    // last expression, the list, becomes the return value.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The login is bound as a parameter rather than spliced into the SQL, so quotes in it are
        // taken literally. The query has just this one placeholder.
        _stmt.bindText(_argIndex, login)
        // SELECT * gives no fixed column order, so each index is looked up by name once, before
        // the loop, and reused for every row. A column missing from the table makes the lookup
        // throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOperator: Int = getColumnIndexOrThrow(_stmt, "operator")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTv: Int = getColumnIndexOrThrow(_stmt, "tv")
        val _columnIndexOfPseudo: Int = getColumnIndexOrThrow(_stmt, "pseudo")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zip_code")
        val _columnIndexOfNpvr: Int = getColumnIndexOrThrow(_stmt, "npvr")
        val _columnIndexOfSiebelId: Int = getColumnIndexOrThrow(_stmt, "siebel_id")
        val _columnIndexOfActivationDate: Int = getColumnIndexOrThrow(_stmt, "activation_date")
        val _columnIndexOfOriginalSiebelId: Int = getColumnIndexOrThrow(_stmt, "original_siebel_id")
        val _columnIndexOfProcableId: Int = getColumnIndexOrThrow(_stmt, "procable_id")
        val _columnIndexOfInfrastructure: Int = getColumnIndexOrThrow(_stmt, "infrastructure")
        val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "offer_type")
        val _columnIndexOfLoginRadius: Int = getColumnIndexOrThrow(_stmt, "login_radius")
        val _columnIndexOfIdur: Int = getColumnIndexOrThrow(_stmt, "idur")
        val _columnIndexOfMaxAllowedTvApps: Int = getColumnIndexOrThrow(_stmt, "max_allowed_tv_apps")
        val _columnIndexOfMaxAllowedMainTvApps: Int =
            getColumnIndexOrThrow(_stmt, "max_allowed_main_tv_apps")
        val _columnIndexOfMsisdn: Int = getColumnIndexOrThrow(_stmt, "msisdn")
        val _columnIndexOfCsuId: Int = getColumnIndexOrThrow(_stmt, "csu_id")
        val _columnIndexOfOttId: Int = getColumnIndexOrThrow(_stmt, "ott_id")
        val _columnIndexOfOmtId: Int = getColumnIndexOrThrow(_stmt, "omt_id")
        val _columnIndexOfRmcId: Int = getColumnIndexOrThrow(_stmt, "rmc_id")
        // Rows are appended in the order step() returns them; with no matching rows the loop never
        // runs and the list stays empty.
        val _result: MutableList<VinciLineEntity> = mutableListOf()
        // step() returns true while a row is available and false once the result set is exhausted.
        while (_stmt.step()) {
          val _item: VinciLineEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpLogin: String
          // login is read with no isNull check and stored in a non-null String, matching how the
          // insert and update adapters always bind it.
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpOperator: String?
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmpOperator = null
          } else {
            _tmpOperator = _stmt.getText(_columnIndexOfOperator)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          // Reverses the inline tv encoding. NULL gives null, and any nonzero value gives true, so
          // a stored 2 would read back as true while 0 reads as false.
          val _tmpTv: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfTv)) {
            _tmp = null
          } else {
            // The column is read as Long and narrowed with toInt(), which keeps the low 32 bits;
            // 4294967296 would become 0 and so decode to false.
            _tmp = _stmt.getLong(_columnIndexOfTv).toInt()
          }
          _tmpTv = _tmp?.let { it != 0 }
          val _tmpPseudo: String?
          if (_stmt.isNull(_columnIndexOfPseudo)) {
            _tmpPseudo = null
          } else {
            _tmpPseudo = _stmt.getText(_columnIndexOfPseudo)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpNpvr: Boolean
          // npvr has no isNull check; the stored integer is narrowed to Int and turned into a
          // Boolean by the converter, the reverse of its booleanToInt on write.
          _tmpNpvr = __converters.intToBoolean(_stmt.getLong(_columnIndexOfNpvr).toInt())
          val _tmpSiebelId: String?
          if (_stmt.isNull(_columnIndexOfSiebelId)) {
            _tmpSiebelId = null
          } else {
            _tmpSiebelId = _stmt.getText(_columnIndexOfSiebelId)
          }
          val _tmpActivationDate: Long?
          if (_stmt.isNull(_columnIndexOfActivationDate)) {
            _tmpActivationDate = null
          } else {
            _tmpActivationDate = _stmt.getLong(_columnIndexOfActivationDate)
          }
          val _tmpOriginalSiebelId: String?
          if (_stmt.isNull(_columnIndexOfOriginalSiebelId)) {
            _tmpOriginalSiebelId = null
          } else {
            _tmpOriginalSiebelId = _stmt.getText(_columnIndexOfOriginalSiebelId)
          }
          val _tmpProcableId: String?
          if (_stmt.isNull(_columnIndexOfProcableId)) {
            _tmpProcableId = null
          } else {
            _tmpProcableId = _stmt.getText(_columnIndexOfProcableId)
          }
          val _tmpInfrastructure: String?
          if (_stmt.isNull(_columnIndexOfInfrastructure)) {
            _tmpInfrastructure = null
          } else {
            _tmpInfrastructure = _stmt.getText(_columnIndexOfInfrastructure)
          }
          val _tmpOfferType: String?
          if (_stmt.isNull(_columnIndexOfOfferType)) {
            _tmpOfferType = null
          } else {
            _tmpOfferType = _stmt.getText(_columnIndexOfOfferType)
          }
          val _tmpLoginRadius: String?
          if (_stmt.isNull(_columnIndexOfLoginRadius)) {
            _tmpLoginRadius = null
          } else {
            _tmpLoginRadius = _stmt.getText(_columnIndexOfLoginRadius)
          }
          val _tmpIdur: String?
          if (_stmt.isNull(_columnIndexOfIdur)) {
            _tmpIdur = null
          } else {
            _tmpIdur = _stmt.getText(_columnIndexOfIdur)
          }
          val _tmpMaxAllowedTvApps: Int?
          if (_stmt.isNull(_columnIndexOfMaxAllowedTvApps)) {
            _tmpMaxAllowedTvApps = null
          } else {
            // Limits come back through getLong().toInt(); any stored value that fits in an Int
            // comes back unchanged, and NULL stays null.
            _tmpMaxAllowedTvApps = _stmt.getLong(_columnIndexOfMaxAllowedTvApps).toInt()
          }
          val _tmpMaxAllowedMainTvApps: Int?
          if (_stmt.isNull(_columnIndexOfMaxAllowedMainTvApps)) {
            _tmpMaxAllowedMainTvApps = null
          } else {
            _tmpMaxAllowedMainTvApps = _stmt.getLong(_columnIndexOfMaxAllowedMainTvApps).toInt()
          }
          val _tmpMsisdn: String?
          if (_stmt.isNull(_columnIndexOfMsisdn)) {
            _tmpMsisdn = null
          } else {
            _tmpMsisdn = _stmt.getText(_columnIndexOfMsisdn)
          }
          val _tmpCsuId: String?
          if (_stmt.isNull(_columnIndexOfCsuId)) {
            _tmpCsuId = null
          } else {
            _tmpCsuId = _stmt.getText(_columnIndexOfCsuId)
          }
          val _tmpOttId: String?
          if (_stmt.isNull(_columnIndexOfOttId)) {
            _tmpOttId = null
          } else {
            _tmpOttId = _stmt.getText(_columnIndexOfOttId)
          }
          val _tmpOmtId: String?
          if (_stmt.isNull(_columnIndexOfOmtId)) {
            _tmpOmtId = null
          } else {
            _tmpOmtId = _stmt.getText(_columnIndexOfOmtId)
          }
          val _tmpRmcId: String?
          if (_stmt.isNull(_columnIndexOfRmcId)) {
            _tmpRmcId = null
          } else {
            _tmpRmcId = _stmt.getText(_columnIndexOfRmcId)
          }
          // Arguments are positional, so this order must match VinciLineEntity's constructor
          // parameters exactly. Two adjacent String? values swapped here would compile and
          // silently exchange columns.
          _item =
              VinciLineEntity(_tmpId,_tmpLogin,_tmpType,_tmpOperator,_tmpStatus,_tmpTv,_tmpPseudo,_tmpZipCode,_tmpNpvr,_tmpSiebelId,_tmpActivationDate,_tmpOriginalSiebelId,_tmpProcableId,_tmpInfrastructure,_tmpOfferType,_tmpLoginRadius,_tmpIdur,_tmpMaxAllowedTvApps,_tmpMaxAllowedMainTvApps,_tmpMsisdn,_tmpCsuId,_tmpOttId,_tmpOmtId,_tmpRmcId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the prepared statement even when binding, a column lookup or
        // row decoding throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row without conditions in one transaction and reports no count. The statement is
   * prepared on the spot rather than through an adapter.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM vinci_line")
    try {
      // A single step() is enough: a DELETE produces no result rows and does all its work in that
      // step.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns how many rows the delete removed. For example, three rows stored under login "a" give
   * 3, and a login with no rows gives 0.
   */
  public override suspend fun deleteByLogin(login: String): Int {
    val _sql: String = "DELETE FROM vinci_line WHERE login = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, login)
        _stmt.step()
        // Reads the connection's change count right after step() and before any other statement
        // runs on it, so the count belongs to this DELETE. It is the lambda's last expression and
        // therefore the method's return value.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun setAccountLines(login: String, lines: List<VinciLineEntity>) {
    // Every write the default body makes commits together. If it throws partway, none of its
    // changes are kept and the exception reaches the caller.
    performInTransactionSuspending(__db) {
      super@VinciLinesDao_Impl.setAccountLines(login, lines)
    }
  }

  public companion object {
    /**
     * Nothing has to be supplied from outside, because the only converter this DAO uses is created
     * directly in the __converters field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
