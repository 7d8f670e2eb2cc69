package com.welvelia.android.sfrsport.app.account

import com.dalrera.android.services.account.DalreraAccount
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart
import stubs.server.StandInNetwork

/**
 * The rights gate after sign-in: an account without a subscription (and signed in with a brand
 * account, not a Google or Amazon one) is kept out: it is signed out and shown the connected
 * account screen with the offers.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RightsGateNotPremiumTest {

    @Test
    fun accountWithoutSubscriptionIsSignedOutAndShownTheConnectedScreen() {
        val context = RuntimeEnvironment.getApplication()
        StandInNetwork.server.revokeSubscription(PhoneSession.LOGIN)
        PhoneSession.storeAccount()

        val login = PhoneSession.openLoginCheck()

        assertTrue(PhoneSession.waitFor {
            login.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ConnectedAccountFragment
        })
        assertFalse(login.isFinishing)
        assertFalse((context as SportApplication).isAuthenticated)
        val type = context.getString(R.string.account_type_main)
        assertTrue(runBlocking { DalreraAccount.requireInstance().repository.loadAvailableLoginList(type) }.isNullOrEmpty())
    }
}
