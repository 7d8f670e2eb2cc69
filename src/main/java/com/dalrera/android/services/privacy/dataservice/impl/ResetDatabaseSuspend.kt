/*
 * Empties the privacy database by deleting all sessions, purposes and privacy rows through the
 * privacy DAO.
 */
package com.dalrera.android.services.privacy.dataservice.impl

import com.dalrera.android.services.privacy.database.PrivacyDatabase

/**
 * Declared suspend, so callers must invoke it from a coroutine or another suspend function.
 */
internal suspend fun resetDatabaseSuspend(database: PrivacyDatabase) {
    database.privacyDao().apply {
        deleteAllSessions()
        deleteAllPurposes()
        deleteAllPrivacy()
    }
}
