/*
 * Room data access for eligibility rows, each keyed by user and date string, and for the channel
 * rows that point at them through ssai_eligibility_id. The two @Transaction methods join the plain
 * queries: writing inserts the parent first so its row id can be stamped on the channels, and
 * reading finds the parent and then loads its channels by that id.
 */
package com.welvelia.android.exoplayer.v2.ssai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ssai.database.SSAIEligibilityEntity
import ssai.database.SSAIEligibilityWithChannels
import ssai.database.SSAIEligibleChannelEntity

@Dao
interface EligibilityDao {

    // Eligibility operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEligibility(eligibility: SSAIEligibilityEntity): Long

    @Query("SELECT * FROM ssai_eligibility WHERE user_id = :userId AND date_string = :dateString")
    suspend fun getEligibility(userId: String, dateString: String): SSAIEligibilityEntity?

    @Query("SELECT * FROM ssai_eligibility WHERE user_id = :userId")
    suspend fun getEligibilityByUser(userId: String): SSAIEligibilityEntity?

    @Query("DELETE FROM ssai_eligibility")
    suspend fun deleteAll()

    // Channel operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<SSAIEligibleChannelEntity>)

    @Query("SELECT * FROM ssai_eligible_channel WHERE ssai_eligibility_id = :ssaiEligibilityId")
    suspend fun getChannelsForEligibility(ssaiEligibilityId: Long): List<SSAIEligibleChannelEntity>

    // Transaction operations
    @Transaction
    suspend fun insertEligibilityWithChannels(
        eligibility: SSAIEligibilityEntity,
        channels: List<SSAIEligibleChannelEntity>
    ) {
        // Room returns the new row id. Because this runs in the transaction, a failure while
        // inserting the channels also undoes this parent insert.
        val eligibilityId = insertEligibility(eligibility)
        // Overwrites any id the channels came with, so with a parent id of 7 every copied channel
        // gets 7.
        val channelsWithEligibilityId = channels.map { channel ->
            channel.copy(ssaiEligibilityId = eligibilityId)
        }
        insertChannels(channelsWithEligibilityId)
    }

    // Get eligibility with channels
    @Transaction
    suspend fun getEligibilityWithChannels(userId: String, dateString: String): SSAIEligibilityWithChannels? {
        val eligibility = getEligibility(userId, dateString) ?: return null
        val channels = getChannelsForEligibility(eligibility.id)
        return SSAIEligibilityWithChannels(eligibility, channels)
    }
}
