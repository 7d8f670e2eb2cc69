/*
 * Rewrites the stored session list so that only sessions sharing currentSession's identifiant are
 * marked active, then hands back the DAO it used.
 */
package com.dalrera.android.services.privacy.dataservice.impl

import com.dalrera.android.services.privacy.database.PrivacyDatabase
import com.dalrera.android.services.privacy.database.dao.PrivacyDao
import com.dalrera.android.services.privacy.model.PrivacySession
import app.privacy.mapping.PrivacyConverter

/**
 * Update active line to [currentSession] in given [database] with all the given [sessions]
 */
internal class UpdateActiveLineCoroutine(
    private val database: PrivacyDatabase,
    private val sessions: List<PrivacySession>,
    private val currentSession: PrivacySession
) {

    suspend fun invoke(): PrivacyDao {
        val dao = database.privacyDao()
        // Clearing first means sessions absent from the list are dropped from the table.
        dao.deleteAllSessions()
        val privacySessions = sessions.map {
            with(PrivacyConverter) {
                // Example: sessions A and B with current B give A false and B true.
                it.toSessionModel(currentSession.identifiant == it.identifiant)
            }
        }
        dao.insertSessions(privacySessions)
        return dao
    }
}
