package com.dalrera.android.services.privacy.database

import android.app.Application
import app.privacy.PrivacySessionEntity
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The privacy store, opened in memory as the privacy service opens it without SQLCipher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyDatabaseTest {

    private lateinit var db: PrivacyDatabase

    @Before
    fun open() {
        db = PrivacyDatabase.createDatabase(RuntimeEnvironment.getApplication(), null, true)
    }

    @After
    fun close() {
        db.close()
    }

    private fun response(vararg purposes: Pair<String, Boolean>) = PrivacyDataResponse(
        title = "t",
        privacyPurposeList = purposes.map { PrivacyPurpose(typeConsent = it.first, currentValue = it.second, isConsentExpired = false) }
    )

    @Test
    fun aNewResponseReplacesTheStoredConsentsOfTheActiveSession() = runBlocking {
        val dao = db.privacyDao()
        dao.upsertPrivacySession(PrivacySessionEntity("0601020304", null, "E_CLIENT", true))
        dao.insertPrivacyDataResponse("0601020304", response("STATS" to true, "PUBCIB" to true))
        assertTrue(dao.getActivePurposeValue("STATS"))

        dao.insertPrivacyDataResponse("0601020304", response("STATS" to false))
        assertFalse(dao.getActivePurposeValue("STATS"))
        assertEquals(listOf("STATS"), dao.getPurposeValues("0601020304").map { it.typeConsent })
    }

    @Test
    fun otherSessionsAreDroppedAndPrivaciesClearedWithoutTheSessions() = runBlocking {
        val dao = db.privacyDao()
        dao.upsertPrivacySession(PrivacySessionEntity("a", null, "E_CLIENT", true))
        dao.upsertPrivacySession(PrivacySessionEntity("b", null, "E_CLIENT", false))
        dao.insertPrivacyDataResponse("a", response("TRAFIC" to true))

        dao.deleteOtherSessions("a")
        assertEquals(listOf("a"), dao.getAllSessions().map { it.sessionId })

        dao.deleteAllPrivacies()
        assertTrue(dao.getPurposeValues("a").isEmpty())
        assertEquals(1, dao.getAllSessions().size)
    }
}
