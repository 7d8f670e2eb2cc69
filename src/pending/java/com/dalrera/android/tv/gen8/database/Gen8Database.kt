/*
 * Defines the app's Room database: nine entity tables at schema version 10, shared column
 * converters, and one abstract accessor per DAO. Callers reach the instance through the companion,
 * which gives SingletonHolder a factory that builds the database from a Context. Room runs the
 * create callback only on first creation and rebuilds the tables on a version change that has no
 * migration.
 */
package com.dalrera.android.tv.gen8.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalrera.android.tv.gen8.database.converter.DateConverter
import com.dalrera.android.tv.gen8.database.converter.EnumConverter
import com.dalrera.android.tv.gen8.database.converter.ListConverter
import com.dalrera.android.tv.gen8.database.converter.MapConverter
import com.dalrera.android.tv.gen8.database.dao.ContinueWatchingDao
import com.dalrera.android.tv.gen8.database.dao.FavoriteDao
import com.dalrera.android.tv.gen8.database.dao.LastUpdateDao
import com.dalrera.android.tv.gen8.database.dao.SearchHistoryDao
import com.dalrera.android.tv.gen8.database.dao.SpotContentsDao
import com.dalrera.android.tv.gen8.database.dao.StoreDao
import com.dalrera.android.tv.gen8.database.dao.StoreSiCodeDao
import com.dalrera.android.tv.gen8.database.dao.StructureDao
import com.dalrera.android.tv.gen8.database.dao.SvodSubscriptionDao
import entity.ContinueWatchingEntity
import entity.FavoriteEntity
import entity.LastUpdateEntity
import entity.SearchHistoryEntity
import entity.SpotContentsEntity
import entity.StoreEntity
import entity.StoreSiCodeEntity
import entity.StructureEntity
import entity.SvodSubscriptionEntity
import org.slf4j.LoggerFactory
import util.SingletonHolder

/**
 * Gen8 app database
 */
@Database(
    version = 10,
    exportSchema = true,
    entities = [
        SearchHistoryEntity::class,
        FavoriteEntity::class,
        StoreEntity::class,
        StructureEntity::class,
        SvodSubscriptionEntity::class,
        StoreSiCodeEntity::class,
        SpotContentsEntity::class,
        LastUpdateEntity::class,
        ContinueWatchingEntity::class
    ]
)
/**
 * Converters listed here apply database-wide, so every entity column and DAO parameter can use the
 * types they map.
 */
@TypeConverters(
    DateConverter::class,
    ListConverter::class,
    MapConverter::class,
    EnumConverter::class
)
internal abstract class Gen8Database : RoomDatabase() {

    /**
     * Searching history Dao
     */
    abstract val channelDao: SearchHistoryDao

    /**
     * Room's generated subclass implements each abstract DAO property. Property names differ from
     * the DAO types they return, e.g. eventDao returns FavoriteDao.
     */
    abstract val eventDao: FavoriteDao

    abstract val favoriteDao: StoreDao

    abstract val recordingDao: StructureDao

    abstract val watchDao: SvodSubscriptionDao

    abstract val settingDao: StoreSiCodeDao

    abstract val userDao: SpotContentsDao

    abstract val playerDao: LastUpdateDao

    abstract val sessionDao: ContinueWatchingDao

    companion object : SingletonHolder<Gen8Database, Context>(DatabaseFactory) {

        private val LOGGER = LoggerFactory.getLogger(Gen8Database::class.java)

        /**
         * Room uses this as the database file name, so changing it opens a fresh, empty database.
         */
        private const val DATABASE_NAME = "gen8_db"

        /**
         * Factory handed to SingletonHolder that builds the database from the given Context.
         */
        private object DatabaseFactory : (Context) -> Gen8Database {
            override fun invoke(context: Context): Gen8Database {
                // With no migration for a version change, fallbackToDestructiveMigration drops and
                // recreates all tables, so stored data is lost instead of the open failing.
                return Room.databaseBuilder(context, Gen8Database::class.java, DATABASE_NAME)
                    .addCallback(CreateCallback())
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }

        private class CreateCallback : RoomDatabase.Callback() {
            /**
             * Runs only when Room first creates the database file, not on later opens.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }
}
