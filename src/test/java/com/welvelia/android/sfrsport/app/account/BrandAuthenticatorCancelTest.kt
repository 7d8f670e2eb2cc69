package com.welvelia.android.sfrsport.app.account

import android.accounts.AccountManager
import com.welvelia.android.sfrsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart

/**
 * Closing a brand's authenticator screen without signing in answers AccountManager with a
 * cancel, once. (Robolectric's back press marks an activity finished without calling its
 * finish(), so the test closes the screen through finish(), as the back press does on a device.)
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrandAuthenticatorCancelTest {

    @Test
    fun closingTheAuthenticatorScreenWithoutSignInCancelsOnce() {
        val journey = BrandAuthenticatorJourney()
        val screen = journey.openAuthenticator(R.string.brand_red, R.string.account_type_alternate)

        screen.finish()
        screen.finish()
        journey.idle()

        assertTrue(screen.isFinishing)
        assertEquals(AccountManager.ERROR_CODE_CANCELED, journey.response.errorCode)
        assertEquals(1, journey.response.errors)
    }
}
