/*
 * Declares the Room database behind the license cache, with one table and version 2. The companion
 * hands create to SingletonHolder, which produces the instance from a Context.
 */
package com.welvelia.android.exoplayer.v2.offline.licenseCache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvelia.android.exoplayer.v2.utils.SingletonHolder
import org.slf4j.LoggerFactory

@Database(
    entities = [LicenseKeySetEntity::class],
    version = 2,
    exportSchema = true
)
abstract class LicenseKeySetDatabase : RoomDatabase() {

    abstract fun licenseDao(): LicenseKeySetDao

    /**
     * Only defers to the base callback; nothing extra runs on first creation.
     */
    private class CreateCallback : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
        }
    }

    companion object : SingletonHolder<LicenseKeySetDatabase, Context>({ LicenseKeySetDatabase.create(it) }) {

        private val LOGGER = LoggerFactory.getLogger(LicenseKeySetDatabase::class.java)

        private const val DB_NAME = "licence_key_set_db"

        private fun create(context: Context): LicenseKeySetDatabase {
            return Room.databaseBuilder(
                context,
                LicenseKeySetDatabase::class.java,
                DB_NAME
            )
                .addCallback(CreateCallback())
                .fallbackToDestructiveMigration()
                .build()
        }

    }

}
