package com.welvelia.androidtv.rmcsport.app.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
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
        check(label.requestFocus())
        TvSession.idle()
        val mainFragment = (main as FragmentActivity).supportFragmentManager.fragments.first { it is MainFragment }
        return mainFragment.childFragmentManager.fragments.first { it is MainSettingsFragment } as MainSettingsFragment
    }

    /** Clicks the row showing [text] in a settings list. */
    fun click(page: BaseSettingsFragment, text: String) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val title = (0 until list.adapter!!.itemCount).asSequence()
            .map { row(list, it).findViewById<android.widget.TextView>(R.id.cliqueText) }
            .first { it.text.toString() == text }
        title.performClick()
        TvSession.idle()
    }

    /** The semantics nodes of a Compose page (texts, content descriptions, click actions). */
    fun nodes(page: Fragment): List<SemanticsNode> {
        val root = ((page.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(root)
        return all
    }

    /** The texts and content descriptions shown by a Compose page. */
    fun texts(page: Fragment): List<String> = nodes(page).flatMap { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
    }

    /** Clicks the clickable node of a Compose page whose subtree shows [text]. */
    fun clickText(page: Fragment, text: String) {
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } || node.children.any(::shows)
        nodes(page).last { it.config.contains(SemanticsActions.OnClick) && shows(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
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
