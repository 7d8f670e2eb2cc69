/*
 * Defines the SQLite schema behind AuthenticationDatabase and connects it to Room's open, create,
 * migrate and validate lifecycle. Room calls createOpenDelegate when it opens the file. The
 * delegate creates the eight tables on a fresh install, drops them on a destructive reset, and
 * after migration compares each table's actual shape against the expected column maps. The same
 * eight table names also appear in clearAllTables, in the invalidation tracker and in the drop
 * list, so any table added or removed must be changed in all of those places. DAO implementations
 * are built lazily, one per database instance, and handed out through the abstract getters of
 * AuthenticationDatabase.
 */
package com.dalrera.android.tv.authent.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dalrera.android.tv.authent.database.dao.ActiveAccountDao
import com.dalrera.android.tv.authent.database.dao.ActiveAccountDao_Impl
import com.dalrera.android.tv.authent.database.dao.LastUpdateDao
import com.dalrera.android.tv.authent.database.dao.LastUpdateDaoImpl
import com.dalrera.android.tv.authent.database.dao.TokenDao
import com.dalrera.android.tv.authent.database.dao.TokenDaoImpl
import com.dalrera.android.tv.authent.database.dao.UpdateHistoryDao
import com.dalrera.android.tv.authent.database.dao.UpdateHistoryDaoImpl
import com.dalrera.android.tv.authent.database.dao.UpsLandlinesDao
import com.dalrera.android.tv.authent.database.dao.UserRightsDaoImpl
import com.dalrera.android.tv.authent.database.dao.VinciLinesDao
import com.dalrera.android.tv.authent.database.dao.VinciLinesDao_Impl
import com.dalrera.android.tv.authent.database.dao.VinciUpsLandlinesDaoImpl
import com.dalrera.android.tv.authent.database.dao.VinciUserProfileDao
import com.dalrera.android.tv.authent.database.dao.VinciUserProfileDao_Impl
import com.dalrera.android.tv.authent.database.dao.VinciUserRightsDao
import kotlin.reflect.KClass

@Suppress("ClassName")
internal class AuthenticationDatabase_Impl : AuthenticationDatabase() {

    /**
     * Each DAO field uses Kotlin's default synchronized lazy. The implementation is constructed on
     * first access and then reused, so concurrent callers of a getter get the same instance. A
     * database that never touches a DAO never builds it.
     */
    private val _updateHistoryDao: Lazy<UpdateHistoryDao> = lazy {
        UpdateHistoryDaoImpl(this)
    }

    private val _lastUpdateDao: Lazy<LastUpdateDao> = lazy {
        LastUpdateDaoImpl(this)
    }

    private val _tokenDao: Lazy<TokenDao> = lazy {
        TokenDaoImpl(this)
    }

    private val _activeAccountDao: Lazy<ActiveAccountDao> = lazy {
        ActiveAccountDao_Impl(this)
    }

    private val _vinciUserProfileDao: Lazy<VinciUserProfileDao> = lazy {
        VinciUserProfileDao_Impl(this)
    }

    /**
     * The field type is VinciUserRightsDao, but the instance comes from UserRightsDaoImpl.
     * getRequiredTypeConverterClasses pairs the same interface and implementation, so the two
     * places must change together.
     */
    private val _vinciUserRightsDao: Lazy<VinciUserRightsDao> = lazy {
        UserRightsDaoImpl(this)
    }

    private val _vinciLinesDao: Lazy<VinciLinesDao> = lazy {
        VinciLinesDao_Impl(this)
    }

    /**
     * Declared as UpsLandlinesDao and backed by VinciUpsLandlinesDaoImpl. The converter map below
     * pairs the same two classes.
     */
    private val _upsLandlinesDao: Lazy<UpsLandlinesDao> = lazy {
        VinciUpsLandlinesDaoImpl(this)
    }

    /**
     * Builds the hooks Room runs while opening the file. Every call returns a new anonymous
     * delegate, but all of them share the DAO fields and the schema defined here.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version that Room compares with the version stored in
        // the file to decide whether migrations are needed. The first hash must equal the one
        // written into room_master_table by createAllTables.
        val _openDelegate = object : RoomOpenDelegate(21, "9bb68e831fd26c02f152ad17baff0f76",
                "90b0b76187f329598808afa242ff65ce") {
            // Runs only for a database file that has no schema yet. IF NOT EXISTS on each
            // statement means a repeated run skips existing tables instead of failing. The column
            // types, nullability and keys written here must match the expectations in
            // onValidateSchema exactly, or validation fails even though the tables were created
            // here.
            override fun createAllTables(connection: SQLiteConnection) {
                // login is the sole primary key, so each login has at most one active_account row.
                // Inserting a second row for the same login either conflicts or replaces,
                // depending on the DAO's conflict strategy.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `active_account` (`login` TEXT NOT NULL, `account_type` TEXT NOT NULL, PRIMARY KEY(`login`))")
                // The id is an INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Inserting null
                // assigns the next rowid, and AUTOINCREMENT keeps ids from being reused after
                // deletes, so history rows keep increasing ids.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `update_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `login` TEXT NOT NULL, `feature` TEXT NOT NULL, `version` TEXT, `status` TEXT NOT NULL, `update_ms` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `token` (`login` TEXT NOT NULL, `token` TEXT NOT NULL, `last_update_timestamp` INTEGER NOT NULL, `expiration_timestamp` INTEGER NOT NULL, PRIMARY KEY(`login`))")
                // The composite key (login, feature) allows one row per feature for each login.
                // For example, ("a", "x") and ("a", "y") can coexist, while a second ("a", "x")
                // collides with the first.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `last_update` (`login` TEXT NOT NULL, `feature` TEXT NOT NULL, `last_update` INTEGER NOT NULL, PRIMARY KEY(`login`, `feature`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `vinci_user_profiles` (`login` TEXT NOT NULL, `asc_id` TEXT, `logins` TEXT NOT NULL, `suggested_logins` TEXT NOT NULL, PRIMARY KEY(`login`))")
                // Unlike the profile and rights tables, vinci_line is keyed by an autoincrement id
                // rather than by login, so one login can own any number of lines. Apart from id,
                // only login and npvr are NOT NULL among its 24 columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `vinci_line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `login` TEXT NOT NULL, `type` TEXT, `operator` TEXT, `status` TEXT, `tv` INTEGER, `pseudo` TEXT, `zip_code` TEXT, `npvr` INTEGER NOT NULL, `siebel_id` TEXT, `activation_date` INTEGER, `original_siebel_id` TEXT, `procable_id` TEXT, `infrastructure` TEXT, `offer_type` TEXT, `login_radius` TEXT, `idur` TEXT, `max_allowed_tv_apps` INTEGER, `max_allowed_main_tv_apps` INTEGER, `msisdn` TEXT, `csu_id` TEXT, `ott_id` TEXT, `omt_id` TEXT, `rmc_id` TEXT)")
                // This table is also keyed by a surrogate id. siebel_id, login and ndi are all
                // required, and no uniqueness is enforced on them, so the same triple can be
                // stored twice.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `vinci_ups_landline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `siebel_id` TEXT NOT NULL, `login` TEXT NOT NULL, `ndi` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `vinci_user_rights` (`login` TEXT NOT NULL, `geolocation` TEXT, `rmc_sport_offer` TEXT, `rmc_sport_status` TEXT, PRIMARY KEY(`login`))")
                // room_master_table is created here and not in the entity list. dropAllTables,
                // clearAllTables and the invalidation tracker leave it out, so it survives a
                // destructive reset.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with a fixed id keeps the table at a single row holding the
                // current identity hash. Running createAllTables again overwrites that row rather
                // than adding another.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bb68e831fd26c02f152ad17baff0f76')")
            }

            // Removes the eight entity tables, for example when Room resets the schema because no
            // migration path exists. room_master_table is left untouched, and createAllTables is
            // expected to run afterwards to rebuild everything.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `active_account`")
                connection.execSQL("DROP TABLE IF EXISTS `update_history`")
                connection.execSQL("DROP TABLE IF EXISTS `token`")
                connection.execSQL("DROP TABLE IF EXISTS `last_update`")
                connection.execSQL("DROP TABLE IF EXISTS `vinci_user_profiles`")
                connection.execSQL("DROP TABLE IF EXISTS `vinci_line`")
                connection.execSQL("DROP TABLE IF EXISTS `vinci_ups_landline`")
                connection.execSQL("DROP TABLE IF EXISTS `vinci_user_rights`")
            }

            // No extra work happens on first creation. Seeding data or adding triggers would
            // belong here, and would run after createAllTables.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Runs each time the database opens. It registers the invalidation tracker on the live
            // connection so that observed queries learn about writes made through it. Without this
            // call, change notifications for the tables listed in createInvalidationTracker would
            // not fire.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes any full-text-search sync triggers before migration SQL runs, so that table
            // rewrites in a migration do not fire or trip over stale triggers. No FTS table is
            // declared here, so the shadow table map in createInvalidationTracker is empty.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing is done after migration. Validation happens separately in onValidateSchema.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks the tables one at a time in a fixed order: active_account, update_history,
            // token, last_update, vinci_user_profiles, vinci_line, vinci_ups_landline,
            // vinci_user_rights. The first mismatch returns at once with an Expected/Found
            // message, so later tables are not checked and only one table is reported per run.
            // Full success reaches the final ValidationResult(true, null).
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Column maps are keyed by column name and compared as maps by TableInfo.equals.
                // The order in which entries are added does not affect the comparison, but the
                // name, type, notNull and primary key position of each column do.
                val _columnsActiveAccount = mutableMapOf<String, TableInfo.Column>()
                // primaryKeyPosition is 1-based within the key, and 0 means the column is not part
                // of the key. Here login is the first and only key column.
                _columnsActiveAccount["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsActiveAccount["account_type"] = TableInfo.Column(name = "account_type",
                        type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                // Empty sets state that the table is expected to have no foreign keys and no
                // indices. Adding either in createAllTables or in a migration requires a matching
                // entry here.
                val _foreignKeysActiveAccount = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesActiveAccount = mutableSetOf<TableInfo.Index>()
                val _infoActiveAccount = TableInfo(name = "active_account", columns =
                _columnsActiveAccount, foreignKeys = _foreignKeysActiveAccount, indices =
                _indicesActiveAccount)
                // TableInfo.read inspects the live table through the connection. A table that is
                // missing, renamed or has drifted columns yields info that differs from the
                // expected value.
                val _existingActiveAccount = TableInfo.read(connection, "active_account")
                if (!_infoActiveAccount.equals(_existingActiveAccount)) {
                    // The message names the table, then the entity class it is checked against,
                    // then prints both structures, so a failed migration shows exactly which
                    // column differs.
                    return ValidationResult(false,
                            """
                            |active_account(com.dalrera.android.tv.authent.database.entity.ActiveAccountEntity).
                            | Expected:
                            |""".trimMargin() + _infoActiveAccount + """
                            |
                            | Found:
                            |""".trimMargin() + _existingActiveAccount)
                }
                val _columnsUpdateHistory = mutableMapOf<String, TableInfo.Column>()
                // notNull is false for the autoincrement id because the CREATE statement declares
                // INTEGER PRIMARY KEY without NOT NULL. The live table therefore reports the
                // column as nullable, and declaring true here would fail validation.
                _columnsUpdateHistory["id"] = TableInfo.Column(name = "id", type = "INTEGER",
                        notNull = false, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsUpdateHistory["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsUpdateHistory["feature"] = TableInfo.Column(name = "feature", type = "TEXT",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsUpdateHistory["version"] = TableInfo.Column(name = "version", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsUpdateHistory["status"] = TableInfo.Column(name = "status", type = "TEXT",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsUpdateHistory["update_ms"] = TableInfo.Column(name = "update_ms",
                        type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysUpdateHistory = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesUpdateHistory = mutableSetOf<TableInfo.Index>()
                val _infoUpdateHistory = TableInfo(name = "update_history", columns =
                _columnsUpdateHistory, foreignKeys = _foreignKeysUpdateHistory, indices =
                _indicesUpdateHistory)
                val _existingUpdateHistory = TableInfo.read(connection, "update_history")
                if (!_infoUpdateHistory.equals(_existingUpdateHistory)) {
                    return ValidationResult(false,
                            """
                            |update_history(com.dalrera.android.tv.authent.database.entity.UpdateHistoryEntity).
                            | Expected:
                            |""".trimMargin() + _infoUpdateHistory + """
                            |
                            | Found:
                            |""".trimMargin() + _existingUpdateHistory)
                }
                // Expected shape of token: one row per login, with the token text and two INTEGER
                // timestamps, all required.
                val _columnsToken = mutableMapOf<String, TableInfo.Column>()
                _columnsToken["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsToken["token"] = TableInfo.Column(name = "token", type = "TEXT",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsToken["last_update_timestamp"] = TableInfo.Column(name =
                    "last_update_timestamp", type = "INTEGER", notNull = true,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsToken["expiration_timestamp"] = TableInfo.Column(name =
                    "expiration_timestamp", type = "INTEGER", notNull = true,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysToken = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesToken = mutableSetOf<TableInfo.Index>()
                val _infoToken = TableInfo(name = "token", columns = _columnsToken, foreignKeys =
                _foreignKeysToken, indices = _indicesToken)
                val _existingToken = TableInfo.read(connection, "token")
                if (!_infoToken.equals(_existingToken)) {
                    return ValidationResult(false,
                            """
                            |token(com.dalrera.android.tv.authent.database.entity.TokenEntity).
                            | Expected:
                            |""".trimMargin() + _infoToken + """
                            |
                            | Found:
                            |""".trimMargin() + _existingToken)
                }
                val _columnsLastUpdate = mutableMapOf<String, TableInfo.Column>()
                // The composite key is expressed through positions: login is 1 and feature is 2,
                // matching PRIMARY KEY(`login`, `feature`). Swapping the positions would describe
                // a different key and fail against a table created by createAllTables.
                _columnsLastUpdate["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsLastUpdate["feature"] = TableInfo.Column(name = "feature", type = "TEXT",
                        notNull = true, primaryKeyPosition = 2, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsLastUpdate["last_update"] = TableInfo.Column(name = "last_update", type =
                "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysLastUpdate = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesLastUpdate = mutableSetOf<TableInfo.Index>()
                val _infoLastUpdate = TableInfo(name = "last_update", columns =
                _columnsLastUpdate, foreignKeys = _foreignKeysLastUpdate, indices =
                _indicesLastUpdate)
                val _existingLastUpdate = TableInfo.read(connection, "last_update")
                if (!_infoLastUpdate.equals(_existingLastUpdate)) {
                    return ValidationResult(false,
                            """
                            |last_update(com.dalrera.android.tv.authent.database.entity.LastUpdateEntity).
                            | Expected:
                            |""".trimMargin() + _infoLastUpdate + """
                            |
                            | Found:
                            |""".trimMargin() + _existingLastUpdate)
                }
                // asc_id is the only nullable column in vinci_user_profiles. logins and
                // suggested_logins are required TEXT.
                val _columnsVinciUserProfiles = mutableMapOf<String, TableInfo.Column>()
                _columnsVinciUserProfiles["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUserProfiles["asc_id"] = TableInfo.Column(name = "asc_id", type =
                "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUserProfiles["logins"] = TableInfo.Column(name = "logins", type =
                "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUserProfiles["suggested_logins"] = TableInfo.Column(name =
                    "suggested_logins", type = "TEXT", notNull = true, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysVinciUserProfiles = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesVinciUserProfiles = mutableSetOf<TableInfo.Index>()
                val _infoVinciUserProfiles = TableInfo(name = "vinci_user_profiles", columns =
                _columnsVinciUserProfiles, foreignKeys = _foreignKeysVinciUserProfiles,
                        indices = _indicesVinciUserProfiles)
                val _existingVinciUserProfiles = TableInfo.read(connection, "vinci_user_profiles")
                if (!_infoVinciUserProfiles.equals(_existingVinciUserProfiles)) {
                    return ValidationResult(false,
                            """
                            |vinci_user_profiles(com.dalrera.android.tv.authent.database.entity.VinciUserProfilesEntity).
                            | Expected:
                            |""".trimMargin() + _infoVinciUserProfiles + """
                            |
                            | Found:
                            |""".trimMargin() + _existingVinciUserProfiles)
                }
                // Expected shape of vinci_line. Each of the 24 entries must match the CREATE
                // statement in name, type and nullability. A new column needs an entry here, a
                // column in createAllTables, and a migration that adds it.
                val _columnsVinciLine = mutableMapOf<String, TableInfo.Column>()
                _columnsVinciLine["id"] = TableInfo.Column(name = "id", type = "INTEGER",
                        notNull = false, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["type"] = TableInfo.Column(name = "type", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["operator"] = TableInfo.Column(name = "operator", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["status"] = TableInfo.Column(name = "status", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["tv"] = TableInfo.Column(name = "tv", type = "INTEGER",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["pseudo"] = TableInfo.Column(name = "pseudo", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["zip_code"] = TableInfo.Column(name = "zip_code", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                // npvr is an INTEGER column declared NOT NULL, while tv, activation_date and the
                // two max_allowed counters beside it are nullable. A migration that adds npvr must
                // therefore give existing rows a value.
                _columnsVinciLine["npvr"] = TableInfo.Column(name = "npvr", type = "INTEGER",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["siebel_id"] = TableInfo.Column(name = "siebel_id", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["activation_date"] = TableInfo.Column(name = "activation_date",
                        type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue =
                        null, createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["original_siebel_id"] = TableInfo.Column(name =
                "original_siebel_id", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["procable_id"] = TableInfo.Column(name = "procable_id", type =
                "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["infrastructure"] = TableInfo.Column(name = "infrastructure",
                        type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["offer_type"] = TableInfo.Column(name = "offer_type", type =
                "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["login_radius"] = TableInfo.Column(name = "login_radius", type =
                "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["idur"] = TableInfo.Column(name = "idur", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["max_allowed_tv_apps"] = TableInfo.Column(name =
                "max_allowed_tv_apps", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["max_allowed_main_tv_apps"] =
                        TableInfo.Column(name = "max_allowed_main_tv_apps", type = "INTEGER",
                                notNull = false, primaryKeyPosition = 0, defaultValue = null,
                                createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["msisdn"] = TableInfo.Column(name = "msisdn", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["csu_id"] = TableInfo.Column(name = "csu_id", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["ott_id"] = TableInfo.Column(name = "ott_id", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["omt_id"] = TableInfo.Column(name = "omt_id", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciLine["rmc_id"] = TableInfo.Column(name = "rmc_id", type = "TEXT",
                        notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysVinciLine = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesVinciLine = mutableSetOf<TableInfo.Index>()
                val _infoVinciLine = TableInfo(name = "vinci_line", columns = _columnsVinciLine,
                        foreignKeys = _foreignKeysVinciLine, indices = _indicesVinciLine)
                val _existingVinciLine = TableInfo.read(connection, "vinci_line")
                if (!_infoVinciLine.equals(_existingVinciLine)) {
                    return ValidationResult(false,
                            """
                            |vinci_line(com.dalrera.android.tv.authent.database.entity.VinciLineEntity).
                            | Expected:
                            |""".trimMargin() + _infoVinciLine + """
                            |
                            | Found:
                            |""".trimMargin() + _existingVinciLine)
                }
                // Expected shape of vinci_ups_landline: a nullable autoincrement id plus three
                // required TEXT columns.
                val _columnsVinciUpsLandline = mutableMapOf<String, TableInfo.Column>()
                _columnsVinciUpsLandline["id"] = TableInfo.Column(name = "id", type = "INTEGER",
                        notNull = false, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUpsLandline["siebel_id"] = TableInfo.Column(name = "siebel_id", type =
                "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUpsLandline["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUpsLandline["ndi"] = TableInfo.Column(name = "ndi", type = "TEXT",
                        notNull = true, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysVinciUpsLandline = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesVinciUpsLandline = mutableSetOf<TableInfo.Index>()
                val _infoVinciUpsLandline = TableInfo(name = "vinci_ups_landline", columns =
                _columnsVinciUpsLandline, foreignKeys = _foreignKeysVinciUpsLandline, indices =
                _indicesVinciUpsLandline)
                val _existingVinciUpsLandline = TableInfo.read(connection, "vinci_ups_landline")
                if (!_infoVinciUpsLandline.equals(_existingVinciUpsLandline)) {
                    return ValidationResult(false,
                            """
                            |vinci_ups_landline(com.dalrera.android.tv.authent.database.entity.VinciUpsLandlineEntity).
                            | Expected:
                            |""".trimMargin() + _infoVinciUpsLandline + """
                            |
                            | Found:
                            |""".trimMargin() + _existingVinciUpsLandline)
                }
                // Expected shape of vinci_user_rights: one row per login. geolocation and the two
                // rmc_sport fields may be null.
                val _columnsVinciUserRights = mutableMapOf<String, TableInfo.Column>()
                _columnsVinciUserRights["login"] = TableInfo.Column(name = "login", type = "TEXT",
                        notNull = true, primaryKeyPosition = 1, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUserRights["geolocation"] = TableInfo.Column(name = "geolocation",
                        type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUserRights["rmc_sport_offer"] = TableInfo.Column(name =
                "rmc_sport_offer", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY)
                _columnsVinciUserRights["rmc_sport_status"] = TableInfo.Column(name =
                "rmc_sport_status", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysVinciUserRights = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesVinciUserRights = mutableSetOf<TableInfo.Index>()
                val _infoVinciUserRights = TableInfo(name = "vinci_user_rights", columns =
                _columnsVinciUserRights, foreignKeys = _foreignKeysVinciUserRights, indices =
                _indicesVinciUserRights)
                val _existingVinciUserRights = TableInfo.read(connection, "vinci_user_rights")
                if (!_infoVinciUserRights.equals(_existingVinciUserRights)) {
                    return ValidationResult(false,
                            """
                            |vinci_user_rights(com.dalrera.android.tv.authent.database.entity.VinciUserRightsEntity).
                            | Expected:
                            |""".trimMargin() + _infoVinciUserRights + """
                            |
                            | Found:
                            |""".trimMargin() + _existingVinciUserRights)
                }
                // This is reached only after all eight tables have matched, and it reports a valid
                // schema with no message.
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Deletes the rows of the eight entity tables but keeps the tables and room_master_table. The
     * false flag tells Room that no foreign key handling is needed, which agrees with the empty
     * foreign key sets in onValidateSchema.
     */
    override fun clearAllTables() {
        super.performClear(false, "active_account", "update_history", "token", "last_update",
                "vinci_user_profiles", "vinci_line", "vinci_ups_landline", "vinci_user_rights")
    }

    /**
     * Returns an empty set, so none of the auto migrations needs a spec object. Any spec map Room
     * passes to createAutoMigrations therefore goes unused here.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns the auto migrations Room may chain when upgrading an older file to the version given
     * in createOpenDelegate. Only the steps 14→15, 15→16, 18→19 and 20→21 are listed. Room
     * combines these with any migrations supplied when the database is built when it searches for
     * a path.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
                AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        // For example, a file at version 14 can use this step and then the next one to reach 16.
        // Going from 16 to 17 needs a migration that is not in this list.
        _autoMigrations.add(MigrationFrom14To15())
        _autoMigrations.add(MigrationFrom15To16())
        _autoMigrations.add(MigrationFrom18To19())
        _autoMigrations.add(MigrationFrom20To21())
        return _autoMigrations
    }

    /**
     * Sets up change tracking for the eight entity tables. Writes to any of them invalidate
     * queries that observe those tables. This wiring only works once onOpen has called
     * internalInitInvalidationTracker.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because the schema has no FTS shadow tables and no views. A new view
        // would need its name mapped to the tables it reads, so that writes to those tables
        // refresh it.
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "active_account",
                "update_history", "token", "last_update", "vinci_user_profiles", "vinci_line",
                "vinci_ups_landline", "vinci_user_rights")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports as required.
     * Room checks these against the converters supplied to the builder. Each key here must use the
     * same implementation that the matching lazy field builds.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap[UpdateHistoryDao::class] = UpdateHistoryDaoImpl.getRequiredConverters()
        _typeConvertersMap[LastUpdateDao::class] = LastUpdateDaoImpl.getRequiredConverters()
        _typeConvertersMap[TokenDao::class] = TokenDaoImpl.getRequiredConverters()
        _typeConvertersMap[ActiveAccountDao::class] = ActiveAccountDao_Impl.getRequiredConverters()
        _typeConvertersMap[VinciUserProfileDao::class] = VinciUserProfileDao_Impl.getRequiredConverters()
        _typeConvertersMap[VinciUserRightsDao::class] = UserRightsDaoImpl.getRequiredConverters()
        _typeConvertersMap[VinciLinesDao::class] = VinciLinesDao_Impl.getRequiredConverters()
        _typeConvertersMap[UpsLandlinesDao::class] = VinciUpsLandlinesDaoImpl.getRequiredConverters()
        return _typeConvertersMap
    }

    /**
     * Returns the lazily built ActiveAccountDao_Impl. The first call constructs it, and later
     * calls return the same instance.
     */
    override fun getAuthenticationDao(): ActiveAccountDao = _activeAccountDao.value

    /**
     * Returns the lazily built LastUpdateDaoImpl, which is typed as LastUpdateDao even though the
     * getter is named getTokenDao.
     */
    override fun getTokenDao(): LastUpdateDao = _lastUpdateDao.value

    /**
     * Returns the lazily built TokenDaoImpl, typed as TokenDao.
     */
    override fun getNetworkAccountHistoryDao(): TokenDao = _tokenDao.value

    /**
     * Returns the lazily built UpdateHistoryDaoImpl, typed as UpdateHistoryDao.
     */
    override fun getLastUpdateDao(): UpdateHistoryDao = _updateHistoryDao.value

    /**
     * Returns the lazily built VinciUserProfileDao_Impl, typed as VinciUserProfileDao.
     */
    override fun getAccountLineDao(): VinciUserProfileDao = _vinciUserProfileDao.value

    /**
     * Returns the lazily built UserRightsDaoImpl, typed as VinciUserRightsDao.
     */
    override fun getNextTvDao(): VinciUserRightsDao = _vinciUserRightsDao.value

    /**
     * Returns the lazily built VinciLinesDao_Impl, typed as VinciLinesDao.
     */
    override fun getVinciLineDao(): VinciLinesDao = _vinciLinesDao.value

    /**
     * Returns the lazily built VinciUpsLandlinesDaoImpl, typed as UpsLandlinesDao.
     */
    override fun getProfileDao(): UpsLandlinesDao = _upsLandlinesDao.value
}
