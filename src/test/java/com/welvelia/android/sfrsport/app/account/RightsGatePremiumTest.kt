package com.welvelia.android.sfrsport.app.account

import android.accounts.AccountManager
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.SportMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart
import stubs.server.StandInNetwork

/**
 * The rights gate after sign-in: a subscribed (premium) account signed in with its brand's
 * authenticator has its rights read and goes on to the home screen, authenticated.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RightsGatePremiumTest {

    @Test
    fun premiumAccountSignedInGoesToTheHomeScreen() {
        StandInNetwork.server.grantSubscription(PhoneSession.LOGIN)
        val journey = BrandAuthenticatorJourney()
        val screen = journey.openAuthenticator(R.string.brand_sfr, R.string.account_type_main)
        val answer = journey.signIn(screen, R.string.account_type_main, PhoneSession.LOGIN, PhoneSession.PASSWORD)

        // AccountManager hands the authenticator's answer to the login screen's callback.
        val login = journey.login
        login.onAccountCreated(
            answer.getString(AccountManager.KEY_ACCOUNT_NAME)!!,
            answer.getString(AccountManager.KEY_ACCOUNT_TYPE)!!,
            answer.getString(AccountManager.KEY_AUTHTOKEN)!!
        )

        assertTrue(PhoneSession.waitFor { login.isFinishing })
        assertEquals(SportMain::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue((RuntimeEnvironment.getApplication() as SportApplication).isAuthenticated)
    }
}
