package com.dalrera.android.services.privacy.dataservice.impl

import app.privacy.mapping.PrivacyConverter
import com.dalrera.android.services.privacy.model.PrivacySession

internal suspend fun PrivacyDataServiceImpl.refreshConsentSuspend(updateTimestamp: Boolean) {
    if (updateTimestamp) {
        // When false, expiry is judged against the previous request time.
        lastRequestTimestamp = System.currentTimeMillis()
    }
    // The lock is released in the finally block on every exit below
    mutex.lock()
    try {
    val privacyDatabase = privacyDatabaseProvider().getPrivacyDatabase() ?: return

    // Cleanup old consent
    cleanupOldPrivacySessionFromDatabase(privacyDatabase, privacyDatabase.privacyDao().getAllSessions())

    // Nothing more to do if consent is not enabled
    if (!isConsentEnabled()) {
        return
    }

    // Current consent check and immediate update
    val sessionEntity = privacyDatabase.privacyDao().getActiveSession() ?: return
    val currentSession = PrivacyConverter.toPrivacySession(sessionEntity) ?: return
    // A missing or non-numeric property gives 0, so any session updated before the last request
    // counts as expired.
    val validityInSeconds =
        callback.propertyStore.getString("privacy_cache_validity_seconds", null)?.toLongOrNull() ?: 0L
    // - Only e-client sessions are refreshed
    if (currentSession.type == PrivacySession.Type.E_CLIENT) {
        // No stored timestamp maps to Long.MIN_VALUE, so a refresh is always requested.
        val lastSessionUpdate = privacyDatabase.privacyDao().getTimestamp(currentSession.identifiant) ?: Long.MIN_VALUE
        // Example: 300 s validity and an update at T refresh only once the last request is after T
        // + 300000 ms.
        val refreshValid =
            lastSessionUpdate + validityInSeconds * 1000 < lastRequestTimestamp

        // Request fresh privacy data once the cache has expired
        if (refreshValid) {
            requestPrivacyData(
                session = currentSession,
                parcours = config.parcours,
                false,
                countdownDuration = 0,
                refreshConsent = updateTimestamp
            )
        }
    }
    } finally {
        mutex.unlock()
    }
}
