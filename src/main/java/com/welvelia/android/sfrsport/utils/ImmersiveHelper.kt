package com.welvelia.android.sfrsport.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.welvelia.android.sfrsport.R
import org.slf4j.LoggerFactory

/**
 * Title, system bars and browser helpers of the phone screens.
 */
object ImmersiveHelper {

    private val logger = LoggerFactory.getLogger(ImmersiveHelper::class.java)

    /**
     * Shows [title] in the screen's toolbar title view, or as the activity title when it has none.
     */
    @JvmStatic
    fun setTitle(activity: Activity, title: CharSequence?) {
        val titleView = activity.findViewById<TextView>(R.id.toolbarTitle)
        if (titleView != null) {
            titleView.text = title ?: ""
        } else {
            activity.title = title ?: ""
        }
    }

    /**
     * 0: light icons on a dark status bar, 1: dark icons on a light one.
     */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, mode: Int) {
        controller(activity).isAppearanceLightStatusBars = mode == 1
    }

    /**
     * 0: light icons on a dark navigation bar, 1: dark icons on a light one.
     */
    @JvmStatic
    fun setNavigationBarMode(activity: Activity, mode: Int) {
        controller(activity).isAppearanceLightNavigationBars = mode == 1
    }

    /**
     * Hides the system bars; a swipe shows them for a while.
     */
    @JvmStatic
    fun applyImmersive(activity: Activity) {
        val controller = controller(activity)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun openInBrowser(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.warn("no browser opens {}", url)
        }
    }

    private fun controller(activity: Activity): WindowInsetsControllerCompat =
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
}
