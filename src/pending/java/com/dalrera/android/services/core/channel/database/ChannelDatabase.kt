/*
 * Declares the Room database for the channel structure, keywords, event groups, followed channels
 * and reverse links, and exposes two DAO getters whose implementations Room generates.
 */
package com.dalrera.android.services.core.channel.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dalrera.android.services.core.channel.database.model.ChannelItem
import com.dalrera.android.services.core.channel.database.model.EventGroupList
import com.dalrera.android.services.core.channel.database.model.KeywordItem
import com.dalrera.android.services.core.channel.database.model.ReverseStructureItem
import com.dalrera.android.services.core.channel.database.model.StructureItem

/**
 * Room auto-migration from version 1 to 2 reads the exported schema files of both versions, so
 * exportSchema has to stay true.
 */
@Database(
    entities = [
        StructureItem::class,
        KeywordItem::class,
        EventGroupList::class,
        ChannelItem::class,
        ReverseStructureItem::class
    ],
    version = 2,
    autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2
        )
    ],
    exportSchema = true,
)
/**
 * Room cannot store EventGroupList's List of events in a column without a registered type
 * converter.
 */
@TypeConverters(EventListConverter::class)
internal abstract class ChannelDatabase : RoomDatabase() {

    /**
     * DAO for structure
     *
     * @return [ChannelDao2] dao to access data
     */
    abstract fun getStructureDao(): ChannelDao2

    /**
     * DAO for channel
     *
     * @return [ChannelDao] dao to access data
     */
    abstract fun getChannelDao(): ChannelDao
}
