package com.welvelia.androidtv.rmcsport.account

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import com.dalrera.android.services.account.ui.androidtv.fragment.LoginStepFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.MessageFragment
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import org.xmlpull.v1.XmlPullParser
import start.AppStartRunner

/**
 * A brand's system account, joined as Android joins it: the authenticator service that the
 * manifest declares for the account type answers addAccount with its TV login activity.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrandAuthenticatorTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun declaredAccountType(service: ServiceInfo): String? {
        val xml = service.metaData?.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME) ?: return null
        val parser = app.resources.getXml(xml)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "account-authenticator") {
                return app.getString(parser.getAttributeResourceValue(ANDROID, "accountType", 0))
            }
        }
        return null
    }

    /** Binds the authenticator declared for [accountType] and asks it to add an account. */
    private fun addAccount(accountType: String): Intent {
        val services = app.packageManager.queryIntentServices(
            Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName), PackageManager.GET_META_DATA)
        val service = services.map { it.serviceInfo }.single { declaredAccountType(it) == accountType }
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClassName(app, service.name)
        val controller = Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java), bind).create()
        val authenticator = IAccountAuthenticator.Stub.asInterface(controller.get().onBind(bind))

        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER")
        var reply: Bundle? = null
        authenticator.addAccount(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { reply = value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }, accountType, null, null, Bundle())
        @Suppress("DEPRECATION")
        return reply!!.getParcelable(AccountManager.KEY_INTENT)!!
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openLogin(accountType: String, activityClass: Class<out Activity>): Pair<FragmentActivity, LoginStepFragment> {
        val intent = addAccount(accountType)
        assertEquals(activityClass.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get() as FragmentActivity
        idleUntil { (step(activity) as? LoginStepFragment)?.findActionById(CONTINUE) != null }
        return activity to step(activity) as LoginStepFragment
    }

    private fun step(activity: FragmentActivity) =
        GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)

    private fun LoginStepFragment.action(title: Int): GuidedAction =
        actions.first { it.title == getString(title) }

    private fun LoginStepFragment.submit(login: String, password: String) {
        action(R.string.login_step_login).description = login
        action(R.string.login_step_password).description = password
        onGuidedActionClicked(findActionById(CONTINUE)!!)
    }

    @Test
    fun eachBrandAccountTypeOpensItsLoginActivity() {
        val brands = mapOf(
            R.string.account_main to AuthenticatorActivityTvSfr::class.java,
            R.string.account_alternate to AuthenticatorActivityTvRed::class.java,
            R.string.account_secondary to AuthenticatorActivityTvRmcSport::class.java,
            R.string.account_additional to AuthenticatorActivityTvNc::class.java)
        for ((type, activity) in brands) {
            assertEquals(activity.name, addAccount(app.getString(type)).component!!.className)
        }
        val (_, login) = openLogin(app.getString(R.string.account_main), AuthenticatorActivityTvSfr::class.java)
        assertEquals(app.getString(R.string.login_step_guidance_provider_description, app.getString(R.string.brand_sfr)),
            login.guidanceStylist.descriptionView.text.toString())
    }

    @Test
    fun emptyPasswordIsRefused() {
        val (_, login) = openLogin(app.getString(R.string.account_main), AuthenticatorActivityTvSfr::class.java)
        login.submit("sport.demo@example.test", "")
        assertEquals(app.getString(R.string.login_step_empty_fields), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rightPasswordAddsTheAccountAndAnswersAccountManager() {
        val type = app.getString(R.string.account_main)
        val (activity, login) = openLogin(type, AuthenticatorActivityTvSfr::class.java)
        login.submit("sport.demo@example.test", "Sport-2024")
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("sport.demo@example.test", result.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(type, result.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE))
        assertTrue(AccountManager.get(app).getAccountsByType(type).any { it.name == "sport.demo@example.test" })
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val (activity, login) = openLogin(app.getString(R.string.account_main), AuthenticatorActivityTvSfr::class.java)
        login.submit("sport.demo@example.test", "wrong-password")
        idleUntil { step(activity) is MessageFragment }

        assertTrue(step(activity) is MessageFragment)
        assertTrue(!activity.isFinishing)
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
        const val CONTINUE = 5L
    }
}
