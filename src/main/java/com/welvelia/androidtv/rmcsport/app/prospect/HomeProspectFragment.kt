/*
 * Hosts one child fragment at a time in a single container, chosen among five Lame fragments, each
 * placed at a TOP or BOTTOM position. onViewCreated reads HomeData from the arguments made by
 * newArguments and shows Lame1 at the top; the show methods later swap in another Lame with its
 * slice of that data. Key events go to whichever child is in the container, and that child is
 * removed when the view is destroyed.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrera.android.sport.cms.model.homeprospect.HomeData
import com.welvelia.androidtv.rmcsport.ResourceIds
import org.slf4j.LoggerFactory

class HomeProspectFragment : Fragment(), View.OnKeyListener {

    /**
     * Passed to each child through its newArguments to say which area it is shown in.
     */
    enum class Position {
        TOP,
        BOTTOM
    }

    /**
     * Set in onViewCreated; while it is null, the show methods do nothing.
     */
    private var homeData: HomeData? = null

    private fun replaceFragment(fragment: Fragment, tag: String) {
        // replace removes whatever sits in the container, so only one child is shown, and the tag
        // lets the show methods find it again; commit schedules the transaction rather than
        // running it at once.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(ResourceIds.AttrIds.animEnter, ResourceIds.AttrIds.animExit)
            .replace(ResourceIds.LayoutResourceIds.fragmentContainer, fragment, tag)
            .commit()
    }

    /**
     * Displays the Lame2 in the bottom area
     */
    fun showLame2Bottom() {
        // Reuses the instance the child manager holds under this tag, or makes a new one;
        // showLame2Top uses the same tag, so both positions share one instance and differ only in
        // the Position argument.
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame2_fragment") as ProspectLame2Fragment?
        if (fragment == null) {
            fragment = ProspectLame2Fragment()
        }
        // Without homeData neither the arguments nor the replace happen, so the container keeps
        // its current child.
        homeData?.run {
            fragment.arguments = ProspectLame2Fragment.newArguments(homeLame2, Position.BOTTOM)
            replaceFragment(fragment, "prospect_lame2_fragment")
        }
    }

    /**
     * Displays the Lame3 in the bottom area
     */
    fun showLame3Bottom() {
        // Same tag as showLame3Top, so the top and bottom Lame3 share one instance.
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame3_fragment") as ProspectLame3Fragment?
        if (fragment == null) {
            fragment = ProspectLame3Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame3Fragment.newArguments(homeLame3, Position.BOTTOM)
            replaceFragment(fragment, "prospect_lame3_fragment")
        }
    }

    /**
     * Displays the Lame5 in the bottom area
     */
    fun showLame5Bottom() {
        // Shares its tag with showLame5Top; only the Position given to newArguments differs.
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame5_fragment") as ProspectLame5Fragment?
        if (fragment == null) {
            fragment = ProspectLame5Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame5Fragment.newArguments(homeLame5, Position.BOTTOM)
            replaceFragment(fragment, "prospect_lame5_fragment")
        }
    }

    /**
     * Displays the Lame4 in the bottom area
     */
    fun showLame4Bottom() {
        // Lame4 is shown only in the bottom area; no top method uses this tag.
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame4_fragment") as ProspectLame4Fragment?
        if (fragment == null) {
            fragment = ProspectLame4Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame4Fragment.newArguments(homeLame4, Position.BOTTOM)
            replaceFragment(fragment, "prospect_lame4_fragment")
        }
    }

    /**
     * Displays the Lame1 in the top area
     */
    fun showLame1Top() {
        // Same steps as onViewCreated, except that nothing is replaced when homeData is null.
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame1_fragment") as ProspectLame1Fragment?
        if (fragment == null) {
            fragment = ProspectLame1Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame1Fragment.newArguments(homeLame1, Position.TOP)
            replaceFragment(fragment, "prospect_lame1_fragment")
        }
    }

    /**
     * Displays the Lame2 in the top area
     */
    fun showLame2Top() {
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame2_fragment") as ProspectLame2Fragment?
        if (fragment == null) {
            fragment = ProspectLame2Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame2Fragment.newArguments(homeLame2, Position.TOP)
            replaceFragment(fragment, "prospect_lame2_fragment")
        }
    }

    /**
     * Displays the Lame5 in the top area
     */
    fun showLame5Top() {
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame5_fragment") as ProspectLame5Fragment?
        if (fragment == null) {
            fragment = ProspectLame5Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame5Fragment.newArguments(homeLame5, Position.TOP)
            replaceFragment(fragment, "prospect_lame5_fragment")
        }
    }

    /**
     * Displays the Lame3 in the top area
     */
    fun showLame3Top() {
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame3_fragment") as ProspectLame3Fragment?
        if (fragment == null) {
            fragment = ProspectLame3Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame3Fragment.newArguments(homeLame3, Position.TOP)
            replaceFragment(fragment, "prospect_lame3_fragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds.LayoutFileIds.homeProspectFragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the child still in the container once the view is gone; commitAllowingStateLoss
        // lets the removal go ahead after state has been saved, and an IllegalStateException is
        // swallowed so view teardown goes on.
        val fragment = childFragmentManager.findFragmentById(ResourceIds.LayoutResourceIds.fragmentContainer)
        if (fragment != null) {
            try {
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            } catch (ise: IllegalStateException) {
                // catch state Illegal crash
            }
        }
    }

    /*
    Key events are intercepted here and passed to each Lame fragment onKey function
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // as? yields null when the container is empty or holds a fragment that is not a
        // BaseProspectFragment, and returning false then tells the view the key was not handled.
        val fragment = childFragmentManager.findFragmentById(ResourceIds.LayoutResourceIds.fragmentContainer)
                as? BaseProspectFragment

        return if (fragment != null) {
            fragment.onKey(v, keyCode, event)
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the HomeData stored under HOME_DATA_KEY by newArguments, then reuses a Lame1 the
        // child manager already holds under its tag, if any.
        homeData = arguments?.getParcelable(HOME_DATA_KEY)
        var fragment =
            childFragmentManager.findFragmentByTag("prospect_lame1_fragment") as ProspectLame1Fragment?
        if (fragment == null) {
            fragment = ProspectLame1Fragment()
        }
        homeData?.run {
            fragment.arguments = ProspectLame1Fragment.newArguments(homeLame1, Position.TOP)
        }
        // Unlike the show methods, this replace runs even when homeData is null, and a newly made
        // Lame1 then has no arguments.
        replaceFragment(fragment, "prospect_lame1_fragment")
    }

    companion object {
        private const val HOME_DATA_KEY = "home_lame_key"

        private val LOG = LoggerFactory.getLogger(HomeProspectFragment::class.java)
        /**
         * Helper method to create a [Bundle] with proper key/value for [HomeProspectFragment]
         */
        fun newArguments(homeData: HomeData?): Bundle {
            // homeData may be null, in which case onViewCreated leaves the field null and the show
            // methods become no-ops.
            return Bundle().apply {
                putParcelable(HOME_DATA_KEY, homeData)
            }
        }
    }
}
