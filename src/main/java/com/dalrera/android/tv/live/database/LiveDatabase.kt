/*
 * Declares the Room database for live TV channels, favorites and update markers at schema version
 * 9, and builds it from a Context. The companion's builder lambda registers hand-written
 * migrations for steps 1→2, 3→4, 4→5, 5→6, 6→7 and 8→9. Step 7→8 comes from the declared auto
 * migration. Each hand-written step either rebuilds a table by copy, drop and rename, or appends
 * columns with ALTER TABLE. The generated subclass supplies the DAOs and the schema check that
 * runs after migrating.
 */
package com.dalrera.android.tv.live.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.lazy.LazyValue
import converter.BooleanConverter
import converter.BooleanConverter2
import converter.DateConverter
import converter.IntListConverter
import com.dalrera.android.tv.live.database.dao.ChannelDao
import com.dalrera.android.tv.live.database.dao.FavoriteChannelDao
import com.dalrera.android.tv.live.database.dao.LastUpdateDao
import entity.ChannelEntity
import entity.FavoriteChannelEntity
import entity.LastUpdateEntity
import org.slf4j.LoggerFactory

/**
 * Version 9 must equal the version given to the open delegate in LiveDatabase_Impl. The exported
 * schemas let Room produce the 7→8 auto migration, which LiveDatabase_Impl returns as
 * Migration7To8.
 */
@Database(
    entities = [
        ChannelEntity::class,
        FavoriteChannelEntity::class,
        LastUpdateEntity::class
    ],
    version = 9,
    autoMigrations = [
        AutoMigration(from = 7, to = 8)
    ],
    exportSchema = true
)
/**
 * These converters are registered for the whole database, so every entity and DAO here can use
 * them.
 */
@TypeConverters(
    BooleanConverter::class,
    DateConverter::class,
    IntListConverter::class,
    BooleanConverter2::class
)
abstract class LiveDatabase : RoomDatabase() {

    companion object : LazyValue<LiveDatabase, Context>({
        /**
         * Room chains migrations by their from and to versions to reach 9. When the stored version
         * has no chain, fallbackToDestructiveMigration(true) makes Room drop the tables and
         * recreate them empty instead of failing.
         */
        Room.databaseBuilder(it, LiveDatabase::class.java, LiveDatabase.databaseName)
            .addCallback(DatabaseCallback())
            .addMigrations(LiveDatabase.getMigration1To2())
            .addMigrations(LiveDatabase.migration3To4)
            .addMigrations(LiveDatabase.migration4To5)
            .addMigrations(LiveDatabase.migration5To6)
            .addMigrations(LiveDatabase.getMigration6To7())
            .addMigrations(LiveDatabase.getMigration8To9())
            .fallbackToDestructiveMigration(true)
            .build()
    }) {

        private val logger = LoggerFactory.getLogger(LiveDatabase::class.java)

        private const val databaseName = "live_db"

        // SQLite cannot change a table's constraints in place, so channel is rebuilt: create a
        // copy keyed on service_id, copy the 19 listed columns, drop the old table and rename the
        // copy. Any old column outside that list is lost, and the copy needs every old row to have
        // a distinct, non-null service_id.
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL("CREATE TABLE `channel_copy` (`service_id` TEXT NOT NULL, `id` TEXT NOT NULL, `epg_id` TEXT NOT NULL, `access` INTEGER NOT NULL, `can_cast` INTEGER NOT NULL, `uhd` INTEGER NOT NULL, `npvr` INTEGER NOT NULL, `npvr_id` TEXT, `start_over` INTEGER NOT NULL, `startover_id` TEXT, `session_controlled` INTEGER NOT NULL, `stream_available` INTEGER NOT NULL, `streams` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `number` INTEGER NOT NULL, `categories` TEXT NOT NULL, `images` TEXT NOT NULL, `replay_catalog_id` TEXT, PRIMARY KEY(`service_id`))")
                    db.execSQL("INSERT INTO `channel_copy` (`service_id`,`id`,`epg_id`,`access`,`can_cast`,`uhd`,`npvr`,`npvr_id`,`start_over`,`startover_id`,`session_controlled`,`stream_available`,`streams`,`title`,`description`,`number`,`categories`,`images`,`replay_catalog_id`) SELECT `service_id`,`id`,`epg_id`,`access`,`can_cast`,`uhd`,`npvr`,`npvr_id`,`start_over`,`startover_id`,`session_controlled`,`stream_available`,`streams`,`title`,`description`,`number`,`categories`,`images`,`replay_catalog_id` FROM `channel`")
                    db.execSQL("DROP TABLE `channel`")
                    db.execSQL("ALTER TABLE `channel_copy` RENAME TO `channel`")
                } catch (e: Exception) {
                }
            }
        }

        fun getMigration1To2(): Migration {
            return migration1To2
        }

        private val migration3To4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // SQLite allows adding a NOT NULL column only with a default, so existing rows
                    // get timeshift = 0, while the nullable timeshift_id starts as NULL.
                    db.execSQL("ALTER TABLE `channel` ADD COLUMN `timeshift` INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE `channel` ADD COLUMN `timeshift_id` TEXT")
                } catch (e: Exception) {
                }
            }
        }

        private val migration4To5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL("ALTER TABLE `channel` ADD COLUMN `is_adult` INTEGER NOT NULL DEFAULT 0")

                    // MISE A JOUR TABLE FavoriteChannel pour limiter les duplications :
                    db.execSQL("CREATE TABLE `favorite_channel_copy` (`channel_id` TEXT NOT NULL, PRIMARY KEY(`channel_id`))")
                    // DISTINCT collapses duplicate favorites so the new primary key holds; for
                    // rows a, a, b the copy gets a and b. Only channel_id survives the rebuild.
                    db.execSQL("INSERT INTO `favorite_channel_copy` (`channel_id`) SELECT DISTINCT `channel_id` FROM `favorite_channel`")
                    db.execSQL("DROP TABLE `favorite_channel`")
                    db.execSQL("ALTER TABLE `favorite_channel_copy` RENAME TO `favorite_channel`")
                } catch (e: Exception) {
                }
            }
        }

        private val migration5To6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL("ALTER TABLE `channel` ADD COLUMN `is_fast` INTEGER NOT NULL DEFAULT 0")
                } catch (e: Exception) {
                }
            }
        }

        private val migration6To7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // Both columns are nullable, so existing rows hold NULL and no default is
                    // needed.
                    db.execSQL("ALTER TABLE `channel` ADD COLUMN `region_code` TEXT")
                    db.execSQL("ALTER TABLE `channel` ADD COLUMN `third_party_application_id` TEXT")

                } catch (e: Exception) {
                }
            }
        }


        fun getMigration6To7(): Migration {
            return migration6To7
        }

        private val migration8To9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL("CREATE TABLE `favorite_channel_copy` (`channel_service_id` TEXT NOT NULL, PRIMARY KEY(`channel_service_id`))")
                    // Favorites are rekeyed from channel id to service_id by matching each
                    // channel_id against channel.id. Example: favorite x with channel row (id x,
                    // service_id s1) becomes s1. A favorite matching no channel row is dropped,
                    // and an id shared by rows s1 and s2 yields both.
                    db.execSQL("INSERT INTO `favorite_channel_copy` (`channel_service_id`) SELECT DISTINCT `service_id` FROM `channel` WHERE `id` IN (SELECT `channel_id` FROM `favorite_channel`)")
                    db.execSQL("DROP TABLE `favorite_channel`")
                    db.execSQL("ALTER TABLE `favorite_channel_copy` RENAME TO `favorite_channel`")
                } catch (e: Exception) {
                }
            }
        }

        fun getMigration8To9(): Migration {
            return migration8To9
        }
    }

    /**
     * Registered by the builder, but its onCreate only runs the base behaviour, so a fresh
     * database gets no setup beyond createAllTables.
     */
    class DatabaseCallback : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
        }
    }

    //
    // DAO
    //

    abstract fun channelDao(): ChannelDao

    /**
     * LiveDatabase_Impl builds each DAO on its first call and returns that same instance
     * afterwards.
     */
    abstract fun favoriteChannelDao(): FavoriteChannelDao

    abstract fun lastUpdateDao(): LastUpdateDao
}
