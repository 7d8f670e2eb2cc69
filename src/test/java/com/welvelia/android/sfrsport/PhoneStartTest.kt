package com.welvelia.android.sfrsport

import com.dalrera.android.services.account.DalreraAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart

/**
 * The phone app's start from its manifest: SportApplication builds the libraries and, in the main
 * process, hands the account session to the service factory; nobody is signed in yet.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneStartTest {

    @Test
    fun applicationBuildsTheServicesWithoutASession() {
        val application = RuntimeEnvironment.getApplication() as SportApplication

        assertNotNull(DalreraAccount.requireInstance())
        assertTrue(application.serviceFactory.isInitialized)
        assertSame(application.injector.getAccountDataService(), application.serviceFactory.accountDataService)
        assertFalse(application.isAuthenticated)
        assertNull(runBlocking { application.injector.getAccountDataService().getAccountId() })
    }
}
