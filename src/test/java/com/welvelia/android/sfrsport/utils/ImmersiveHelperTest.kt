package com.welvelia.android.sfrsport.utils

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.welvelia.android.sfrsport.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The title goes to the screen's toolbar title view when it has one, else to the activity title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImmersiveHelperTest {

    @Test
    fun titleGoesToTheToolbarTitleView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val titleView = TextView(activity).apply { id = R.id.toolbarTitle }
        activity.setContentView(titleView)
        activity.title = "before"

        ImmersiveHelper.setTitle(activity, "Offres")

        assertEquals("Offres", titleView.text.toString())
        assertEquals("before", activity.title.toString())
    }

    @Test
    fun withoutToolbarTitleTheActivityTitleIsSetAndNullIsEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ImmersiveHelper.setTitle(activity, "Connexion")
        assertEquals("Connexion", activity.title.toString())

        ImmersiveHelper.setTitle(activity, null)
        assertEquals("", activity.title.toString())
    }
}
