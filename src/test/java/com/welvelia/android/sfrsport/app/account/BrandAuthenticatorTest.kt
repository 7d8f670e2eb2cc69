package com.welvelia.android.sfrsport.app.account

import com.dalrera.android.services.account.ui.AuthenticatorActivity
import com.welvelia.android.sfrsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart

/**
 * The brand authenticator job from the phone app's start: choosing a brand opens its
 * authenticator's sign-in screen, which tells AccountManager the request goes on.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrandAuthenticatorTest {

    @Test
    fun choosingABrandOpensItsAuthenticatorScreen() {
        val journey = BrandAuthenticatorJourney()
        val screen = journey.openAuthenticator(R.string.brand_sfr, R.string.account_type_main)

        assertEquals("$PACKAGE.AuthenticationServiceSfr", journey.service.name)
        assertEquals("$PACKAGE.AuthenticatorActivitySfr", journey.screenIntent.component!!.className)
        assertTrue(screen is AuthenticatorActivity)
        assertFalse(screen.isFinishing)
        assertTrue(journey.response.continued)
        assertNull(journey.response.errorCode)
    }

    private companion object {
        const val PACKAGE = "com.welvelia.android.sfrsport.app.account"
    }
}
