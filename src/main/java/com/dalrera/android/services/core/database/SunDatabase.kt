/*
 * Defines the Room database over thirteen entities at schema version 19 and builds it either in
 * memory or as an on-disk file. Older on-disk schemas are brought forward by the hand-written
 * migrations 5-6, 6-7 and 9-10 registered in createDatabase. The auto-migrations declared on the
 * class do the same, and their specs name the columns and tables Room should delete, while the
 * specs' own post-migrate hooks do nothing. A stored version with no migration path falls back to
 * destructive recreation. Room's generated subclass implements the abstract DAO accessors.
 */
package com.dalrera.android.services.core.database

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.DeleteTable
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.entity.InitAppStatusEntity
import app.database.entity.ConfigurationEntry
import app.database.entity.CustomData
import app.database.entity.DbPushConfiguration
import app.database.entity.IdentityEntity
import app.database.entity.InitAppResponse
import app.database.entity.RealtimeDiagSession
import app.database.entity.RealtimeDiagTag
import app.database.entity.RealtimeSession
import app.database.entity.RealtimeTagEntity
import app.database.entity.RequestConfigurationEntity
import app.database.entity.WsResultEntity
import com.dalrera.android.services.common.api.data.GAdId
import com.dalrera.android.services.core.database.converter.Converters
import com.dalrera.android.services.core.database.dao.AppConfigDao
import com.dalrera.android.services.core.database.dao.CustomDataDao
import com.dalrera.android.services.core.database.dao.IdentityDao
import com.dalrera.android.services.core.database.dao.RealtimeDiagDao
import com.dalrera.android.services.core.database.dao.RealtimeTagDao
import com.dalrera.android.services.core.database.dao.WsDao
import org.slf4j.LoggerFactory

/**
 * Auto-migrations need exportSchema set to true, because Room generates them by comparing the
 * exported schemas of both versions. Step 9 to 10 has no auto-migration and relies on
 * MIGRATION_9_10.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Database(
    entities = [
        InitAppResponse::class,
        InitAppStatusEntity::class,
        RealtimeSession::class,
        RealtimeTagEntity::class,
        RealtimeDiagSession::class,
        RealtimeDiagTag::class,
        ConfigurationEntry::class,
        IdentityEntity::class,
        GAdId::class,
        RequestConfigurationEntity::class,
        WsResultEntity::class,
        DbPushConfiguration::class,
        CustomData::class
    ],
    autoMigrations = [
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 10, to = 11, spec = SunDatabase.Companion.DeletePushConfigurationColumnSpec::class),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13, spec = SunDatabase.Companion.DeleteSessionTriggerColumnsSpec::class),
        AutoMigration(from = 13, to = 14, spec = SunDatabase.Companion.DeleteRequestConfigurationSpec::class),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
        AutoMigration(from = 17, to = 18),
        AutoMigration(from = 18, to = 19),
    ],
    version = 19,
    exportSchema = true
)
@TypeConverters(Converters::class)
abstract class SunDatabase : RoomDatabase() {

    companion object {

        private val LOGGER = LoggerFactory.getLogger(SunDatabase::class.java)

        const val DATABASE_NAME = "sun-sr.db"

        /**
         * Exposes the private 9-to-10 migration outside the companion; createDatabase also
         * registers it through this accessor.
         */
        fun getMigration9To10() = MIGRATION_9_10

        @JvmStatic
        fun createDatabase(context: Context, openHelperFactory: SupportSQLiteOpenHelper.Factory?, inMemoryDatabase: Boolean): SunDatabase {
            // The in-memory branch registers no migrations and ignores openHelperFactory, since
            // each such database starts empty at the current version.
            val builder = if (inMemoryDatabase) {
                Room.inMemoryDatabaseBuilder(context.applicationContext, SunDatabase::class.java)
            } else {
                val databaseBuilder = Room.databaseBuilder(context, SunDatabase::class.java, DATABASE_NAME)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(getMigration9To10())
                    .fallbackToDestructiveMigration(true)

                // With a null factory Room keeps its default open helper; otherwise the given
                // factory, such as an SQLCipher one, opens the file.
                openHelperFactory?.let {
                    databaseBuilder.openHelperFactory(it)
                }
                databaseBuilder
            }

            return builder.build()
        }

        /**
         * Sets tag_info to NULL in every Tag row; the Tag table itself is removed later by
         * DeleteRequestConfigurationSpec in the 13-to-14 auto-migration.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Clear the tag info of every stored tag.
                db.execSQL("UPDATE Tag SET tag_info=NULL")
            }
        }

        /**
         * Existing rows receive 1 for the new column, so configurations stored before version 7
         * count as system-enabled.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adds the system enabled column, enabled by default for existing push configurations.
                db.execSQL("ALTER TABLE DbPushConfiguration ADD COLUMN push_configuration_system_enabled INTEGER NOT NULL DEFAULT 1")
            }
        }

        /**
         * CustomData uses a composite key, so each type and key pair holds one value; IF NOT
         * EXISTS lets the statement succeed when the table is already present.
         */
        private val MIGRATION_9_10 =
            object : Migration(9, 10) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS CustomData (" +
                            "`type` TEXT NOT NULL, " +
                            "`key` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL, " +
                            "PRIMARY KEY(`type`, " +
                            "`key`))"
                    )
                }
            }

        /**
         * Lets the 10-to-11 auto-migration drop push_configuration_enabled; Migration10To11 also
         * creates this spec to call its hook.
         */
        @DeleteColumn(
            tableName = "DbPushConfiguration",
            columnName = "push_configuration_enabled"
        )
        class DeletePushConfigurationColumnSpec : AutoMigrationSpec {

            companion object {

                private val LOGGER = LoggerFactory.getLogger(DeletePushConfigurationColumnSpec::class.java)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {

            }
        }

        /**
         * Two column deletions for 12 to 13, one named trigger and one named session_trigger, both
         * on Session.
         */
        @DeleteColumn.Entries(
            DeleteColumn(
                tableName = "Session",
                columnName = "trigger"
            ),
            DeleteColumn(
                tableName = "Session",
                columnName = "session_trigger"
            )
        )
        class DeleteSessionTriggerColumnsSpec : AutoMigrationSpec {

            override fun onPostMigrate(db: SupportSQLiteDatabase) {

            }
        }

        /**
         * For 13 to 14 this drops two RequestConfiguration columns and, through the next
         * annotation, the whole Tag table.
         */
        @DeleteColumn.Entries(
            DeleteColumn(
                tableName = "RequestConfiguration",
                columnName = "updatePushConfiguration"
            ),
            DeleteColumn(
                tableName = "RequestConfiguration",
                columnName = "updateIdentities"
            )
        )
        @DeleteTable.Entries(
            DeleteTable(
                tableName = "Tag"
            )
        )
        class DeleteRequestConfigurationSpec : AutoMigrationSpec {

            override fun onPostMigrate(db: SupportSQLiteDatabase) {

            }
        }
    }

    /**
     * Room generates the bodies of these DAO accessors in the database implementation.
     */
    abstract fun customDataDao(): CustomDataDao
    abstract fun appConfigDao(): AppConfigDao
    abstract fun realtimeDiagDao(): RealtimeDiagDao
    abstract fun realtimeTagDao(): RealtimeTagDao
    abstract fun wsDao(): WsDao
    abstract fun identityDao(): IdentityDao
}
