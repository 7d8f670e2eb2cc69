package com.welvelia.android.sfrsport.app.account

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import app.auth.LoginAccountResult
import com.dalrera.android.services.account.ui.AuthenticatorActivity
import com.dalrera.android.services.account.ui.login.LoginAccountViewModel
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.Fragment
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import java.time.Duration

/**
 * The way to a brand's authenticator screen from the phone app's start: the launcher opens the
 * login check, the prospect home's login lists the brands, and choosing a brand and signing in
 * asks AccountManager for an account of that brand's type. Robolectric's AccountManager stops
 * there, so the journey plays the system's part: it binds the authenticator service the manifest
 * declares for that type, asks it to add the account and opens the screen its answer names.
 */
class BrandAuthenticatorJourney {

    private val context = RuntimeEnvironment.getApplication()

    /** What the authenticator service told AccountManager. */
    val response = Response()

    /** The authenticator service the manifest declares for the brand's account type. */
    lateinit var service: Class<out Service>

    /** The intent the authenticator answered with. */
    lateinit var screenIntent: Intent

    /** The login screen that asked AccountManager for the account. */
    lateinit var login: LoginActivity

    fun openAuthenticator(@StringRes brand: Int, @StringRes accountType: Int): Activity {
        login = PhoneSession.openLoginCheck()
        // Nobody is signed in: the prospect home (CMS data from the stand-in server).
        assertTrue(PhoneSession.waitFor { login.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProspectFragment })
        click(login.currentFragment(), context.getString(R.string.phoneLoginAction))
        click(login.currentFragment(), context.getString(brand))
        click(login.currentFragment(), context.getString(R.string.phoneLoginAction))
        assertNotNull(shadowOf(AccountManager.get(context)).peekNextAddAccountOptions())

        val type = context.getString(accountType)
        service = authenticatorService(type)
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClassName(context, service.name)
        val binder = Robolectric.buildService(service, bind).create().get().onBind(bind)
        shadowOf(context).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        IAccountAuthenticator.Stub.asInterface(binder).addAccount(response, type, null, null, Bundle())

        screenIntent = response.result!!.getParcelable(AccountManager.KEY_INTENT, Intent::class.java)!!
        val activityClass = Class.forName(screenIntent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(activityClass, screenIntent).setup().get()
        idle()
        return screen
    }

    /**
     * Signs in on the authenticator [screen] through the login listener its login screen is given
     * (a token, then the account stored), as that screen does on confirm, and returns the answer
     * the authenticator gave AccountManager.
     */
    fun signIn(screen: Activity, @StringRes accountType: Int, user: String, password: String): Bundle {
        val type = context.getString(accountType)
        val listener = ViewModelProvider(screen as ComponentActivity, LoginAccountViewModel.Factory.AccountTypeFactory(type))
            .get(LoginAccountViewModel::class.java).userLoginListener
        val token = runBlocking {
            val token = (listener.authenticate(user, password, LoginValidity.VALID, screen) as DataResult.Success).result as TokenResult.Token
            assertTrue(listener.createSession(user, password, token, screen) is DataResult.Success)
            token.token
        }
        (screen as AuthenticatorActivity).onLoginSuccess(LoginAccountResult(user, type, token))
        idle()
        return response.result!!
    }

    private fun authenticatorService(accountType: String): Class<out Service> {
        val services = context.packageManager.queryIntentServices(
            Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName),
            PackageManager.GET_META_DATA
        )
        val info = services.map { it.serviceInfo }.first { service ->
            val xml = context.resources.getXml(service.metaData.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME))
            while (xml.eventType != XmlPullParser.START_TAG) xml.next()
            val type = xml.getAttributeResourceValue(ANDROID_NS, "accountType", 0)
            type != 0 && context.getString(type) == accountType
        }
        return Class.forName(info.name).asSubclass(Service::class.java)
    }

    private fun LoginActivity.currentFragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    private fun click(fragment: Fragment, label: String) {
        val actions = fragment.requireView().findViewById<LinearLayout>(R.id.phoneScreenActions)
        val action = (0 until actions.childCount).map { actions.getChildAt(it) as TextView }
            .first { it.text.toString() == label }
        assertTrue(action.performClick())
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    class Response : IAccountAuthenticatorResponse.Stub() {
        var result: Bundle? = null
        var continued = false
        var errorCode: Int? = null
        var errors = 0
        override fun onResult(value: Bundle?) { result = value }
        override fun onRequestContinued() { continued = true }
        override fun onError(code: Int, message: String?) { errorCode = code; errors++ }
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
