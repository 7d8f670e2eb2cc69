/*
 * Hosts the connected-devices screen. A caller builds the launch Intent with createIntent, which
 * carries a string resource id, and onCreate reads that id back from the extras to create the
 * fragment placed in the layout's content container. onCreate also fixes the orientation from the
 * screen width, installs the toolbar as the action bar and sets the title. Pressing the toolbar's
 * home item closes the activity.
 */
package com.welvelia.android.sfrsport.app.settings.devices

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dalrera.android.services.common.ui.UiUtils
import com.google.android.material.appbar.MaterialToolbar
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConnectedDevicesActivity : AppCompatActivity() {

    companion object {

        val logger: Logger = LoggerFactory.getLogger(ConnectedDevicesActivity::class.java)

        /**
         * createIntent writes this key and onCreate reads it. If the two differ, getInt finds
         * nothing and returns 0.
         */
        private const val messageIdKey = "message_id_key"

        @JvmStatic
        fun createIntent(context: Context, messageResId: Int): Intent {
            val intent = Intent(context, ConnectedDevicesActivity::class.java)
            intent.putExtra(messageIdKey, messageResId)
            return intent
        }
    }

    /**
     * replace removes whatever fragment the container already holds before adding the new one, so
     * only one fragment sits in the container.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
                .replace(R.id.nav_host_fragment_content_main, fragment)
                .commit()
    }

    /**
     * A ViewModelProvider built on this activity without its own factory gets this one from the
     * application's injector. The cast throws if the application is not a SportApplication.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as SportApplication).injector.provideViewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are shown in landscape, other devices in portrait
        requestedOrientation = if (UiUtils.isWideScreen(this)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_grosid_main)

        // The lookup allows the toolbar to be missing from the layout. In that case no action bar
        // is set and no back icon is shown.
        val toolbar = findViewById<MaterialToolbar?>(R.id.toolbar)
        toolbar?.let {
            it.setNavigationIcon(R.drawable.ic_navigation_back)
            setSupportActionBar(toolbar)
        }

        // The fragment is added only when the intent has extras. If extras exist but lack the key,
        // the fragment receives message id 0.
        intent?.extras?.let { extras ->
            replaceFragment(ConnectedDevicesFragment.newInstance(extras.getInt(messageIdKey)))
        }

        setTitle(R.string.connected_devices_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar reports its navigation icon as android.R.id.home, so the back arrow
            // closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
