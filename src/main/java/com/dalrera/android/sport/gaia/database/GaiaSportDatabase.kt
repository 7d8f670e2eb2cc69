package com.dalrera.android.sport.gaia.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.lazy.LazyValue
import converter.ImageConverter
import entity2.LastUpdateEntity
import entity2.StoreEntity
import com.dalrera.android.sport.gaia.database.dao.LastUpdateDao
import com.dalrera.android.sport.gaia.database.dao.StoreDao
import org.slf4j.LoggerFactory

/**
 * Database for the Gaia module
 *
 */
@Database(
    entities = [
        LastUpdateEntity::class,
        StoreEntity::class
    ],
    exportSchema = true,
    version = 1
)
/**
 * ImageConverter applies to every entity and DAO here, so stored image values go through it on
 * read and write.
 */
@TypeConverters(ImageConverter::class)
abstract class GaiaSportDatabase : RoomDatabase() {

    /*
     * DAO associated to Database entities
     */

    abstract val lastUpdateDao: LastUpdateDao

    abstract val storeDao: StoreDao

    /**
     * Lazily builds the single database instance from a [Context]
     */
    companion object : LazyValue<GaiaSportDatabase, Context>({
        /**
         * With no migrations registered, a version bump makes Room drop and recreate every table,
         * so stored rows are lost rather than migrated.
         */
        Room.databaseBuilder(it, GaiaSportDatabase::class.java, GaiaSportDatabase.DATABASE_NAME)
            .addCallback(CreateCallback())
            .fallbackToDestructiveMigration()
            .build()
    }) {

        /**
         * Logger
         */
        private val LOGGER = LoggerFactory.getLogger(GaiaSportDatabase::class.java)

        /**
         * The name of this Database
         */
        private const val DATABASE_NAME = "gaiasport_db"

        /**
         * The database callback class, notified when the database is created
         */
        class CreateCallback : Callback() {

            /**
             * Runs once, when the database file is first created, not on every open.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }


}
