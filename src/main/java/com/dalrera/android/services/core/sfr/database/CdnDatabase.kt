/*
 * Declares a Room database at schema version 7 with six entity tables and one DAO accessor per
 * data area. Room generates the implementation, so the class stays abstract. The step from 6 to 7
 * is migrated automatically from the exported schemas. The steps from 4 to 5 and from 5 to 6 are
 * exposed as Migration objects for the database builder to register. Upgrades from versions below
 * 4 are not covered by any migration shown here.
 */
package com.dalrera.android.services.core.sfr.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalrera.android.services.core.sfr.database.dao.CdnWsResultDao
import com.dalrera.android.services.core.sfr.database.dao.MoreInfoDao
import com.dalrera.android.services.core.sfr.database.dao.SfrApplicationDao
import com.dalrera.android.services.core.sfr.database.dao.SplashDao
import com.dalrera.android.services.core.sfr.database.dao.TutorialDao
import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel
import com.dalrera.android.services.core.sfr.ws.model.CdnWsResult
import com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel
import kotlin.jvm.JvmField
import org.slf4j.LoggerFactory
import tutorial.TutorialEntity

/**
 * AutoMigration needs exportSchema true, because Room derives the 6-to-7 changes from the exported
 * schema files of both versions. Raising the version again needs a new automatic or manual
 * migration.
 */
@Database(
    entities = [
        ApplicationWsModel::class,
        SplashSettingsWsModel::class,
        SplashPictureWsModel::class,
        TutorialEntity::class,
        MoreInfoDataEntity::class,
        CdnWsResult::class],
    version = 7,
    exportSchema = true,
    autoMigrations = [AutoMigration(from = 6, to = 7)],
)
/**
 * The converter applies to every entity and DAO in this database.
 */
@TypeConverters(Converter::class)
internal abstract class CdnDatabase : RoomDatabase() {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(CdnDatabase::class.java)

        /**
         * JvmField exposes the migration as a plain static field, so Java callers can reach it
         * without a getter.
         */
        @JvmField
        val MIGRATION_4_TO_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the statement run on a database that already has the table.
                // Service is the primary key, so the table keeps one row per service.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_cdn_ws_result` (`service` TEXT NOT NULL, `success` INTEGER NOT NULL, `local_ts` INTEGER NOT NULL, PRIMARY KEY(`service`))")
            }
        }

        @JvmField
        val MIGRATION_5_TO_6 = object : Migration(5, 6) {
            // SQLite's ADD COLUMN with NOT NULL needs a DEFAULT, which fills in the two new
            // columns on rows already present.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `dalrera_core_sfr_cdn_ws_result` ADD COLUMN version INTEGER NOT NULL DEFAULT \"\"")
                db.execSQL("ALTER TABLE `dalrera_core_sfr_cdn_ws_result` ADD COLUMN error_type TEXT NOT NULL DEFAULT \"\"")
            }
        }
    }

    /**
     * Application Dao
     */
    abstract fun applicationDao(): SfrApplicationDao

    /**
     * Splash Dao
     */
    abstract fun splashDao(): SplashDao

    /**
     * Tutorial Dao
     */
    abstract fun tutorialDao(): TutorialDao

    /**
     * More info Dao
     */
    abstract fun moreInfoDao(): MoreInfoDao

    /**
     * Cdn ws result Dao
     */
    abstract fun cdnWsResultDao(): CdnWsResultDao
}
