/*
 * Defines the Room database that keeps authentication data on the device: the active account,
 * tokens, update timestamps and history, and several line, landline, profile and rights tables.
 * Room generates the class body and the eight DAO getters from the annotations. The companion is a
 * LazyValue whose factory builds the database through createDatabase. On opening, Room moves the
 * stored schema version forward to 21 by chaining the hand-written Migration objects in the
 * companion with the automatic ones declared in the annotation, and rebuilds the database when no
 * chain reaches 21.
 */
package com.dalrera.android.tv.authent.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.ActiveAccountEntity
import app.database.LastUpdateEntity
import app.database.TokenEntity
import app.database.UpdateHistoryEntity
import app.database.VinciLineEntity
import app.database.VinciUpsLandlineEntity
import app.database.VinciUserProfilesEntity
import app.database.VinciUserRightsEntity
import app.database.converter.BooleanIntConverter
import app.database.converter.DateConverter
import app.database.converter.StringListConverter
import app.database.converter.UuidConverter
import app.util.lazy.LazyValue
import com.dalrera.android.tv.authent.database.dao.ActiveAccountDao
import com.dalrera.android.tv.authent.database.dao.LastUpdateDao
import com.dalrera.android.tv.authent.database.dao.TokenDao
import com.dalrera.android.tv.authent.database.dao.UpdateHistoryDao
import com.dalrera.android.tv.authent.database.dao.UpsLandlinesDao
import com.dalrera.android.tv.authent.database.dao.VinciLinesDao
import com.dalrera.android.tv.authent.database.dao.VinciUserProfileDao
import com.dalrera.android.tv.authent.database.dao.VinciUserRightsDao
import org.slf4j.LoggerFactory

/**
 * Version 21 is the schema Room checks on open. Room generates the upgrades 14→15, 15→16, 18→19
 * and 20→21 from the exported schema files, so those steps depend on exportSchema staying true.
 * Every other step from 3 onward is one of the Migration objects passed in createDatabase.
 * Together they form an unbroken chain from 3 to 21. For example, a version-12 database runs
 * 12→13, 13→14, 14→15 (auto), 15→16 (auto), 16→17, 17→18, 18→19 (auto), 19→20 and 20→21 (auto).
 */
@Database(
    entities = [
        ActiveAccountEntity::class,
        UpdateHistoryEntity::class,
        TokenEntity::class,
        LastUpdateEntity::class,
        VinciUserProfilesEntity::class,
        VinciLineEntity::class,
        VinciUpsLandlineEntity::class,
        VinciUserRightsEntity::class,
    ],
    version = 21,
    autoMigrations = [
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 18, to = 19),
        AutoMigration(from = 20, to = 21),
    ],
    exportSchema = true
)
/**
 * Converters declared at database level apply to every entity and DAO of this database, not to one
 * entity only.
 */
@TypeConverters(DateConverter::class, BooleanIntConverter::class, StringListConverter::class, UuidConverter::class)
internal abstract class AuthenticationDatabase : RoomDatabase() {

    /**
     * Room implements each abstract getter. The returned DAO type, not the getter's name, decides
     * which DAO a caller gets. For example, getTokenDao hands out the LastUpdateDao and
     * getNetworkAccountHistoryDao the TokenDao.
     */
    abstract fun getAccountLineDao(): VinciUserProfileDao

    abstract fun getNextTvDao(): VinciUserRightsDao

    abstract fun getAuthenticationDao(): ActiveAccountDao

    abstract fun getTokenDao(): LastUpdateDao

    abstract fun getNetworkAccountHistoryDao(): TokenDao

    abstract fun getVinciLineDao(): VinciLinesDao

    abstract fun getLastUpdateDao(): UpdateHistoryDao

    abstract fun getProfileDao(): UpsLandlinesDao

    /**
     * createDatabase is private, so in the shown code this factory lambda is the only path that
     * builds the database from a Context.
     */
    companion object : LazyValue<AuthenticationDatabase, Context>({ context ->
        AuthenticationDatabase.createDatabase(context)
    }) {

        // File name Room opens on the device; changing it makes Room open a new, empty database
        // and leave the old file untouched.
        private const val DATABASE_NAME = "dalrera_authent_db"

        private val LOGGER = LoggerFactory.getLogger(AuthenticationDatabase::class.java)

        // Registers the creation callback, then every hand-written migration; Room combines these
        // with the annotation's auto migrations to bridge the stored version. A start version with
        // no path to 21, such as 1 or 2, triggers the destructive fallback instead of an
        // exception: the tables are dropped and recreated empty, so stored accounts and tokens are
        // lost.
        private fun createDatabase(context: Context): AuthenticationDatabase {
            return Room.databaseBuilder(context, AuthenticationDatabase::class.java,
                DATABASE_NAME
            )
                .addCallback(CreateCallback())
                .addMigrations(
                    MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9,
                    MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14,
                    MIGRATION_16_17,
                    MIGRATION_17_18,
                    MIGRATION_19_20
                )
                .fallbackToDestructiveMigration(true)
                .build()
        }

        // Adds a nullable nexttv_id column, so rows already in account_line get NULL. Errors are
        // caught here and not rethrown.
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL("ALTER TABLE `account_line` ADD COLUMN `nexttv_id` TEXT")
                } catch (t: Exception) {
                }
            }
        }

        // Rebuilds token through a copy table, because SQLite's ALTER TABLE cannot change existing
        // columns or the primary key in place. The steps create token_copy with the wanted shape,
        // copy the rows, drop token and rename the copy. Only login, token and last_update
        // survive; a row ('a', 't', 5) is copied as is, while any other column of the old table is
        // lost. The rename has to follow the drop, since the name token is taken until then.
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // create token_copy table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `token_copy` (" +
                            "`login` TEXT NOT NULL, " +
                            "`token` TEXT NOT NULL, " +
                            "`last_update` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`login`))")

                    // copy all token elements to token_copy table
                    db.execSQL("INSERT INTO `token_copy` (" +
                            "`login`," +
                            "`token`," +
                            "`last_update`" +
                            ") " +
                            "SELECT " +
                            "`login`," +
                            "`token`," +
                            "`last_update` " +
                            "FROM `token`")

                    // remove the token table
                    db.execSQL("DROP TABLE `token`")

                    // rename token_copy table to token
                    db.execSQL("ALTER TABLE `token_copy` RENAME TO `token`")

                } catch (t: Exception) {
                }
            }
        }

        // Adds two tables, each keyed by nexttv_id, so an id holds at most one row in each;
        // MIGRATION_12_13 drops both again.
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // create next_tv_user table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `next_tv_user` (" +
                            "`nexttv_id` TEXT NOT NULL, " +
                            "`operator` TEXT NOT NULL, " +
                            "PRIMARY KEY(`nexttv_id`))")

                    // create nexttv_token table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `nexttv_token` (" +
                            "`nexttv_id` TEXT NOT NULL, " +
                            "`token` TEXT NOT NULL, " +
                            "`expiration_date_stamp` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`nexttv_id`))")
                } catch (t: Exception) {
                }
            }
        }

        // Adds back_end_token keyed by login, one token row per login; MIGRATION_9_10 removes it
        // again.
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // create back end token table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `back_end_token` (" +
                            "`login` TEXT NOT NULL, " +
                            "`token` TEXT NOT NULL, " +
                            "`last_update` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`login`))")
                } catch (t: Exception) {
                }
            }
        }

        // Runs the same copy-and-rename rebuild of token as MIGRATION_4_5, leaving the same three
        // columns with login as the key.
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // create token_copy table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `token_copy` (" +
                            "`login` TEXT NOT NULL, " +
                            "`token` TEXT NOT NULL, " +
                            "`last_update` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`login`))")

                    // copy all token elements to token_copy table
                    db.execSQL("INSERT INTO `token_copy` (" +
                            "`login`," +
                            "`token`," +
                            "`last_update`" +
                            ") " +
                            "SELECT " +
                            "`login`," +
                            "`token`," +
                            "`last_update` " +
                            "FROM `token`")

                    // remove the token table
                    db.execSQL("DROP TABLE `token`")

                    // rename token_copy table to token
                    db.execSQL("ALTER TABLE `token_copy` RENAME TO `token`")
                } catch (t: Exception) {
                }
            }
        }

        // Adds network_account_history keyed by siebel_id. MIGRATION_9_10 drops it, so a database
        // passing through both steps ends without this table.
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // create network account history table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `network_account_history` (" +
                            "`siebel_id` TEXT NOT NULL, " +
                            "`first_activation_date` INTEGER NOT NULL, " +
                            "`last_activation_date` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`siebel_id`))")
                } catch (t: Exception) {
                }
            }
        }

        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // drop network account history table and back end token table
                    db.execSQL("DROP TABLE IF EXISTS `network_account_history`")
                    // With IF EXISTS neither drop throws on a missing table, so this second drop
                    // runs even when the first table was never created.
                    db.execSQL("DROP TABLE IF EXISTS `back_end_token`")
                } catch (t: Exception) {
                }
            }
        }

        // Runs the same token rebuild as MIGRATION_4_5 and MIGRATION_7_8, so an upgrade from
        // version 4 rebuilds token three times with the same result.
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // create token_copy table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `token_copy` (" +
                            "`login` TEXT NOT NULL, " +
                            "`token` TEXT NOT NULL, " +
                            "`last_update` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`login`))")

                    // copy all token elements to token_copy table
                    db.execSQL("INSERT INTO `token_copy` (" +
                            "`login`," +
                            "`token`," +
                            "`last_update`" +
                            ") " +
                            "SELECT " +
                            "`login`," +
                            "`token`," +
                            "`last_update` " +
                            "FROM `token`")

                    // remove the token table
                    db.execSQL("DROP TABLE `token`")

                    // rename token_copy table to token
                    db.execSQL("ALTER TABLE `token_copy` RENAME TO `token`")
                } catch (t: Exception) {
                }
            }
        }

        // Adds max_allowed_tv_apps with a NULL default to existing account_line rows. A failure
        // inside runCatching ends the block and is not rethrown.
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                runCatching {
                    db.execSQL("ALTER TABLE 'account_line' ADD COLUMN 'max_allowed_tv_apps' INTEGER DEFAULT NULL")
                }
            }
        }

        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                runCatching {
                    //drop the next_tv_user and nexttv_token tables
                    db.execSQL("DROP TABLE `next_tv_user`")
                    // Without IF EXISTS, a missing next_tv_user makes the first DROP throw, and
                    // runCatching then skips this statement too.
                    db.execSQL("DROP TABLE `nexttv_token`")
                }
            }
        }

        // Adds a nullable zip_code column to account_line; MIGRATION_19_20 later drops
        // account_line as a whole.
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                runCatching {
                    //add the zip_code column to the account_line table
                    db.execSQL("ALTER TABLE 'account_line' ADD COLUMN 'zip_code' TEXT DEFAULT NULL")
                }
            }
        }

        // Replaces token's single last_update column with two timestamps. Renaming first frees the
        // name token for the new table. Each old row is then copied with its last_update as
        // last_update_timestamp and with expiration_timestamp set to 0, so ('a', 't', 5) becomes
        // ('a', 't', 0, 5).
        val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                runCatching {

                    // Step 1: Rename the existing token table
                    db.execSQL("ALTER TABLE `token` RENAME TO `token_copy`")

                    // Step 2: Create the new token table
                    db.execSQL("CREATE TABLE IF NOT EXISTS `token` (`login` TEXT NOT NULL, `token` TEXT NOT NULL, `expiration_timestamp` INTEGER NOT NULL, `last_update_timestamp` INTEGER NOT NULL, PRIMARY KEY(`login`))")

                    // Step 3: Migrate data from the old token table to the new one
                    db.execSQL(
                        """
                        INSERT INTO `token` (login, token, expiration_timestamp, last_update_timestamp)
                        SELECT 
                            login, 
                            token, 
                            0, 
                            last_update                         
                        FROM `token_copy`
                    """
                    )

                    // Step 4: Delete the temporary token_copy table
                    db.execSQL("DROP TABLE `token_copy`")
                }
            }
        }

        // ADD COLUMN without a default leaves csu_id NULL in existing rows, and the following
        // DELETE removes all of them. The LIKE pattern matches any feature ending in
        // user_profiles, such as 'x_user_profiles' but not 'user_profiles_x'.
        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                runCatching {
                    //add the csu_id column to the vinci_line table
                    db.execSQL("ALTER TABLE `vinci_line` ADD COLUMN `csu_id` TEXT")

                    //delete everything from the vinci_line table
                    db.execSQL("DELETE FROM `vinci_line`")

                    //make sure the update time of the user profile elements will be deleted
                    db.execSQL("DELETE FROM `last_update` WHERE `feature` LIKE \"%user_profiles\"")
                }
            }
        }

        // Removes three tables, clears two last_update entries and the nexttv lines, then rebuilds
        // vinci_line through vinci_line_copy with the same 23 columns. In the new table only login
        // and npvr are declared NOT NULL. The explicit id in the copy keeps each row's id under
        // AUTOINCREMENT.
        private val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The three drops use IF EXISTS, so a missing table does not skip the later
                // statements here, including the vinci_line rebuild.
                runCatching {
                    db.execSQL("DROP TABLE IF EXISTS `account_data`")
                    db.execSQL("DROP TABLE IF EXISTS `account_line`")
                    db.execSQL("DROP TABLE IF EXISTS `profile`")
                    // Removing these rows leaves no stored update time for the two features named.
                    db.execSQL("DELETE FROM `last_update` WHERE `feature` IN (\"gaia_profiles\", \"heimdall_token\")")
                    // Deleting the nexttv lines before the copy keeps them out of the rebuilt
                    // table.
                    db.execSQL("DELETE FROM `vinci_line` WHERE `type` = \"nexttv\"")

                    // Step 1: Create a new table with nullable columns
                    db.execSQL("CREATE TABLE IF NOT EXISTS `vinci_line_copy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `login` TEXT NOT NULL, `type` TEXT, `operator` TEXT, `status` TEXT, `tv` INTEGER, `pseudo` TEXT, `zip_code` TEXT, `npvr` INTEGER NOT NULL, `siebel_id` TEXT, `activation_date` INTEGER, `original_siebel_id` TEXT, `procable_id` TEXT, `infrastructure` TEXT, `offer_type` TEXT, `login_radius` TEXT, `idur` TEXT, `max_allowed_tv_apps` INTEGER, `max_allowed_main_tv_apps` INTEGER, `msisdn` TEXT, `csu_id` TEXT, `ott_id` TEXT, `omt_id` TEXT)")

                    // Step 2: Copy data from the old table to the new table
                    db.execSQL("INSERT INTO `vinci_line_copy` (`id`, `login`, `type`, `operator`, `status`, `tv`, `pseudo`, `zip_code`, `npvr`, `siebel_id`, `activation_date`, `original_siebel_id`, `procable_id`, `infrastructure`, `offer_type`, `login_radius`, `idur`, `max_allowed_tv_apps`, `max_allowed_main_tv_apps`, `msisdn`, `csu_id`, `ott_id`, `omt_id`) SELECT `id`, `login`, `type`, `operator`, `status`, `tv`, `pseudo`, `zip_code`, `npvr`, `siebel_id`, `activation_date`, `original_siebel_id`, `procable_id`, `infrastructure`, `offer_type`, `login_radius`, `idur`, `max_allowed_tv_apps`, `max_allowed_main_tv_apps`, `msisdn`, `csu_id`, `ott_id`, `omt_id` FROM `vinci_line`")

                    // Step 3: Drop the original table
                    db.execSQL("DROP TABLE `vinci_line`")

                    // Step 4: Rename the new table to the original table name
                    db.execSQL("ALTER TABLE `vinci_line_copy` RENAME TO `vinci_line`")
                }
            }
        }
    }

    /**
     * Room calls onCreate once, when it first creates the database file, and not on upgrades; this
     * override only forwards to the base Callback.
     */
    private class CreateCallback : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
        }
    }
}
