/*
 * Room relation result that pairs one eligibility row with every channel row whose
 * ssai_eligibility_id matches its id.
 */
package ssai.database

import androidx.room.Embedded
import androidx.room.Relation

data class SSAIEligibilityWithChannels (
        @Embedded val eligibility: SSAIEligibilityEntity,
        @Relation(
                parentColumn = "id",
                entityColumn = "ssai_eligibility_id"
        )
    val eligibleChannels: List<SSAIEligibleChannelEntity>
)
