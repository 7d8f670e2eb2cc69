/*
 * Declares the Room database at schema version 1 over the eligibility and channel tables,
 * registers the JSON list converter and exposes the eligibility DAO. The companion gives
 * SingletonHolder a builder that opens the file named by DATABASE_NAME.
 */
package com.welvelia.android.exoplayer.v2.ssai.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvelia.android.exoplayer.v2.utils.SingletonHolder
import ssai.database.SSAIEligibilityEntity
import ssai.database.SSAIEligibleChannelEntity
import org.slf4j.LoggerFactory

@Database(
    entities = [SSAIEligibilityEntity::class, SSAIEligibleChannelEntity::class],
    version = 1,
    exportSchema = true
)
@TypeConverters(ChannelListConverter::class)
abstract class SSAIRoomDatabase : RoomDatabase() {
    abstract fun getEligibilityDao(): EligibilityDao

    /**
     * With fallbackToDestructiveMigration, an upgrade that has no migration path drops and
     * recreates the tables, so stored eligibility data is lost rather than the open failing.
     */
    companion object : SingletonHolder<SSAIRoomDatabase, Context>({ context ->
        Room.databaseBuilder(
            context,
            SSAIRoomDatabase::class.java,
            SSAIRoomDatabase.DATABASE_NAME
        )
            .addCallback(CreateCallback())
            .fallbackToDestructiveMigration()
            .build()
    }) {
        private val LOGGER = LoggerFactory.getLogger(SSAIRoomDatabase::class.java)
        private const val DATABASE_NAME = "ssai_db"

        class CreateCallback : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }
}
