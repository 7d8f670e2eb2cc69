package com.welvelia.androidtv.rmcsport.app.settings

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.settings.common.BaseSettingsFragment
import start.TvSession
import java.time.Duration

/** Settings as the signed-in user reaches them: the main menu's entry 4, then a row of the list. */
object TvSettings {
    private const val SETTINGS_ENTRY = 4

    /** Focuses the settings entry of the main menu and returns the settings page it shows. */
    fun open(main: Activity): MainSettingsFragment {
        val menu = main.findViewById<RecyclerView>(R.id.menu_list)
        val label = row(menu, SETTINGS_ENTRY).findViewById<View>(R.id.label_button_main_menu)
        if (!label.requestFocus()) label.onFocusChangeListener.onFocusChange(label, true)
        TvSession.idle()
        val mainFragment = (main as FragmentActivity).supportFragmentManager.fragments.first { it is MainFragment }
        return mainFragment.childFragmentManager.fragments.first { it is MainSettingsFragment } as MainSettingsFragment
    }

    /** Clicks the row showing [text] in a settings list. */
    fun click(page: BaseSettingsFragment, text: String) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewById<android.widget.TextView>(R.id.cliqueText)?.text?.toString() == text }
        row.findViewById<View>(R.id.cliqueText).performClick()
        TvSession.idle()
    }

    /** The row at [position] of [list], scrolled into view as the remote's arrows would. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        TvSession.idle(Duration.ofMillis(250))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The page the host shows after a settings row opened it. */
    inline fun <reified T : Fragment> shown(main: Activity, wait: Duration = Duration.ofSeconds(2)): T {
        TvSession.idle(wait)
        return (main as FragmentActivity).supportFragmentManager.fragments.last { it is T } as T
    }
}
