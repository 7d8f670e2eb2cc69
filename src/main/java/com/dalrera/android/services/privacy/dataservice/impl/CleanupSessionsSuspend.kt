package com.dalrera.android.services.privacy.dataservice.impl

import app.privacy.PrivacySessionEntity
import com.dalrera.android.services.privacy.database.PrivacyDatabase

/**
 * Only privacy and purpose rows are deleted; session rows stay. An empty sessions list removes
 * data for every stored id.
 */
internal suspend fun cleanupSessionsSuspend(
    database: PrivacyDatabase,
    sessions: List<PrivacySessionEntity>
) {
    // Delete stored data of session ids that are not in the given sessions
    database.privacyDao().getDistinctSessionIds()?.forEach { sessionId ->
        if (!sessions.map { it.sessionId }.contains(sessionId)) {
            database.privacyDao().apply {
                deletePrivacy(sessionId)
                deletePurposes(sessionId)
            }
        }
    }
}
