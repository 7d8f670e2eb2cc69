package com.dalrera.android.services.core

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.TvSession
import java.time.Duration

/**
 * The device's part in the core jobs of the TV app run by [start.AppStartRunner]: its activities
 * start and stop as the user comes and goes, and the network answers the app's network requests
 * (WorkManager's CONNECTED constraint).
 */
object TvCoreStart {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun build(intent: android.content.Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

    /** Launcher, splash, then the login screen, the splash stopped as Android stops it. */
    fun start(): ActivityController<out Activity> {
        val splash = build(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        TvSession.idle(Duration.ofSeconds(5))
        val login = build(shadowOf(splash.get()).nextStartedActivity!!)
        splash.pause().stop().destroy()
        TvSession.idle(Duration.ofSeconds(2))
        return login
    }

    /** The user leaves the app; the device's network is up, so work waiting for it runs. */
    fun leave(screen: ActivityController<out Activity>) {
        screen.pause().stop()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        TvSession.idle()
        shadowOf(connectivity).networkCallbacks.toList().forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, capabilities)
        }
    }

    /** Runs the main looper until [done] or 20 s. */
    fun until(done: () -> Boolean): Boolean {
        repeat(40) {
            if (done()) return true
            TvSession.idle(Duration.ofMillis(500))
        }
        return done()
    }
}
