/*
 * Declares the Room database that holds privacy, purpose and session rows at schema version 1, and
 * builds it either in memory or as a named file. Only the file variant can use an external SQLite
 * open helper factory. The abstract class exposes the single DAO, which its implementation
 * supplies.
 */
package com.dalrera.android.services.privacy.database

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.privacy.PrivacyEntity
import app.privacy.PrivacyPurposeEntity
import app.privacy.PrivacySessionEntity
import com.dalrera.android.services.privacy.database.dao.PrivacyDao
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Database(
    entities = [
        PrivacyEntity::class,
        PrivacyPurposeEntity::class,
        PrivacySessionEntity::class
    ],
    autoMigrations = [

    ],
    exportSchema = true,
    version = 1
)
abstract class PrivacyDatabase : RoomDatabase() {

    internal abstract fun privacyDao(): PrivacyDao

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(PrivacyDatabase::class.java)

        @JvmStatic
        fun createDatabase(
            context: Context,
            factory: SupportSQLiteOpenHelper.Factory?,
            inMemory: Boolean
        ): PrivacyDatabase {
            // In-memory instances ignore the factory argument and keep no file, so their rows are
            // lost once the database closes.
            return if (inMemory) {
                Room.inMemoryDatabaseBuilder<PrivacyDatabase>(
                    context.applicationContext,
                    PrivacyDatabase::class.java
                ).build()
            } else {
                // No migrations are registered and autoMigrations is empty. With the destructive
                // fallback, a schema version change therefore drops the tables instead of failing
                // to open.
                val databaseBuilder = Room.databaseBuilder(
                    context,
                    PrivacyDatabase::class.java,
                    DB_NAME
                )
                    .fallbackToDestructiveMigration(true)
                // A null factory leaves Room's default open helper in place.
                factory?.let {
                    databaseBuilder.openHelperFactory(it)
                }
                databaseBuilder.build()
            }
        }

        const val DB_NAME: String = "privacy-sr.db"
    }
}
