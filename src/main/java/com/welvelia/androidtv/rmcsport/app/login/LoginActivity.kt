package com.welvelia.androidtv.rmcsport.app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.widget.Toast
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cms.CmsError
import callbacks.MediaCallbacks
import callbacks.ResetListener
import callbacks.ScreenListener
import callbacks.StopListener
import com.dalrera.android.services.authent.model.ResetMedia
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.cms.model.homeprospect.HomeData
import com.dalrera.android.sport.common.model.RmcSportSession
import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportActivity
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.offers.OffersFragment
import com.welvelia.androidtv.rmcsport.app.prospect.HomeProspectFragment
import com.welvelia.androidtv.rmcsport.app.prospect.ProspectViewModel
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Hosts the sign-in screens. A signed-in account goes on to the main screen; an account whose
 * access is refused gets the restricted-access screen; anyone else gets the login form.
 */
class LoginActivity : AppCompatActivity(), MediaCallbacks, ResetListener, ScreenListener, StopListener {

    /** Builds the intents that open this activity. */
    class IntentFactory {

        fun newDefaultIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        fun createIntent(context: Context): Intent = newDefaultIntent(context)

        /** For an account already signed in: its rights decide between the main and restricted-access screens. */
        fun newIntent(context: Context, login: String, accountType: String, token: String): Intent =
            newDefaultIntent(context)
                .putExtra(EXTRA_LOGIN, login)
                .putExtra(EXTRA_ACCOUNT_TYPE, accountType)
                .putExtra(EXTRA_TOKEN, token)

        /** For an account whose offer, status or location refuses access. */
        fun newIntent(
            context: Context,
            offer: RmcSportOffer,
            status: RmcSportStatus,
            geolocation: RmcSportGeoLocation,
            login: String
        ): Intent =
            newDefaultIntent(context)
                .putExtra(EXTRA_OFFER, offer as Parcelable)
                .putExtra(EXTRA_STATUS, status as Parcelable)
                .putExtra(EXTRA_GEOLOCATION, geolocation as Parcelable)
                .putExtra(EXTRA_LOGIN, login)

        /** The login form, filled with [login]. */
        fun newIntentWithLogin(context: Context, login: String): Intent =
            newDefaultIntent(context).putExtra(EXTRA_LOGIN, login)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(LoginActivity::class.java)

        private const val EXTRA_LOGIN = "login"
        private const val EXTRA_ACCOUNT_TYPE = "account_type"
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_OFFER = "offer"
        private const val EXTRA_STATUS = "status"
        private const val EXTRA_GEOLOCATION = "geolocation"

        @JvmField
        val INTENTS = IntentFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        if (savedInstanceState != null) {
            return
        }
        val extras = intent.extras
        val login = extras?.getString(EXTRA_LOGIN)
        when {
            extras?.getString(EXTRA_TOKEN) != null && login != null -> checkRights(login)
            extras?.containsKey(EXTRA_OFFER) == true -> showFragment(
                RestrictedAccessFragment.newInstance(
                    extras.getParcelable<RmcSportOffer>(EXTRA_OFFER)!!,
                    extras.getParcelable<RmcSportStatus>(EXTRA_STATUS)!!,
                    extras.getParcelable<RmcSportGeoLocation>(EXTRA_GEOLOCATION)!!
                ),
                false
            )
            login != null -> showFragment(SportLoginFragment.newInstanceWithLogin(login), false)
            else -> showLogin()
        }
    }

    /** Shows the login form with the saved logins. */
    fun showLogin() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showFragment(SportLoginFragment.newInstanceWithSaved(null, true), false)
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /** The prospect home takes the keys first: its strips move between each other on the D-pad. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val prospect = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? HomeProspectFragment
        return prospect?.onKey(currentFocus, event.keyCode, event) == true || super.dispatchKeyEvent(event)
    }

    private fun openMain() {
        startActivity(Intent(this, RmcSportActivity::class.java))
        finish()
    }

    /**
     * The rights gate: a signed-in account whose rights are not premium gets the restricted-access
     * screen, an account without rights is signed out, others go on to the main screen.
     */
    private fun checkRights(login: String) {
        lifecycleScope.launch {
            val session = ViewModelProvider(this@LoginActivity)[LoginViewModel::class.java].getRmcSportConnectedSession(login)
            when (session?.access) {
                null -> onConfirm()
                RmcSportSession.Connected.Access.NOT_PREMIUM ->
                    showFragment(RestrictedAccessFragment.newInstance(session.offer, session.status, session.geoLocation), false)
                else -> openMain()
            }
        }
    }

    // ----- ResetListener

    override fun onPinEntered(pin: String) {
        LOG.debug("signed in")
        checkRights(pin)
    }

    override fun onReset() {
        showLogin()
    }

    /** Restricted access, second choice: sign out and sign in again. */
    override fun onConfirm() {
        lifecycleScope.launch {
            (application as RmcSportApplication).appComponent.disconnect()
            showLogin()
        }
    }

    override fun onClose() {
        showFragment(LoginMethodFragment(), true)
    }

    /** Restricted access, first choice: the offers to subscribe to. */
    override fun onRetry() {
        showFragment(OffersFragment(), true)
    }

    override fun onCancel() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /** The confirmation takes the lost-password form's place, so its close goes back to the login form. */
    override fun onResetRequested(email: String, media: ResetMedia) {
        supportFragmentManager.popBackStack()
        showFragment(ResetPasswordConfirmedFragment.newInstance(email, media), true)
    }

    override fun onSkip() {
        showFragment(LostPasswordFragment.newInstance(), true)
    }

    /** The prospect home, with the marketing lames fetched by [ProspectViewModel]. */
    override fun onRegister() {
        val homeLiveData = ViewModelProvider(this)[ProspectViewModel::class.java].getHomeLiveData()
        homeLiveData.observe(this, object : Observer<DataResult<HomeData, DataError<CmsError>>> {
            override fun onChanged(value: DataResult<HomeData, DataError<CmsError>>) {
                homeLiveData.removeObserver(this)
                val homeData = (value as? DataResult.Success)?.result
                showFragment(HomeProspectFragment().apply { arguments = HomeProspectFragment.newArguments(homeData) }, true)
            }
        })
    }

    // ----- ScreenListener (prospect home and offers page), StopListener (login-method help)

    /** "Je teste" and the offers page's action: the login form. */
    override fun onScreenStart() {
        showLogin()
    }

    /** "Je m'abonne": the offers page. */
    override fun onScreenStop() {
        showFragment(OffersFragment(), true)
    }

    /** A login-method entry: back to the login form it explains. */
    override fun onStopRequested() {
        onCancel()
    }

    // ----- MediaCallbacks

    override fun onMessageSent(messageType: String, selectedMedia: String, selectedDevice: String) {
        LOG.debug("message {} sent by {}", messageType, selectedMedia)
    }

    override fun onError(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun showOptions(@StringRes title: Int, @ArrayRes optionsRes: Int) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(optionsRes, null)
            .show()
    }
}
