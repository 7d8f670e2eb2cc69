package com.welvelia.androidtv.rmcsport.app.discover.viewpager

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import callbacks.NavigationListener
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.Discover
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout
import org.slf4j.LoggerFactory

/**
 * Fragment that displays [Discover] objects in a view pager
 */
class DiscoverFragment : Fragment(), BrowseFrameLayout.OnFocusSearchListener {

    // VIEWS
    /**
     * View pager that displays [DiscoverDetailedFragment] fragments in the carrousel
     */
    private var viewPager: ViewPager? = null

    /**
     * Layout whose focus search is handled by this fragment
     */
    private var frameLayout: CustomFrameLayout? = null

    // VARS
    /**
     * List of discovers to display in the view pager from viewmodel
     */
    private var discovers: List<Discover>? = null

    /**
     * Index of the currently selected page
     */
    private var currentPosition = 0

    /**
     * View pager adapter
     */
    private var pagerAdapter: DiscoverPagerAdapter? = null

    /**
     * Listener for callbacks
     */
    private var callbacks: NavigationListener? = null

    /**
     * The viewmodel containing the discovers and associated observables
     */
    private val viewModel: DiscoverViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Getter
     * @param index Integer
     * @return the [Discover] at the index modulo the list size, or null
     */
    private fun findDiscover(index: Int): Discover? {
        discovers?.let {
            if (it.isNotEmpty()) {
                // The index wraps around the list. With 3 discovers, index 4 gives the item at 1.
                // A null or empty list gives null.
                return it[index % it.size]
            }
        }
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Callbacks are set only when the host implements NavigationListener. Otherwise they stay
        // null and failures are not reported.
        if (context is NavigationListener) {
            callbacks = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.discover_view_pager, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the focus search registration made in onViewCreated.
        frameLayout!!.setOnFocusSearchListener(null)
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onFocusSearch(view: View?, direction: Int): View? {
        return null
    }

    override fun onPause() {
        super.onPause()
        viewModel.getDiscoverData().removeObservers(this)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Find layouts
        frameLayout = view.findViewById(R.id.layout_frame)
        frameLayout?.setOnFocusSearchListener(this)
        viewPager = view.findViewById(R.id.row_content)
        viewPager?.addOnPageChangeListener(PageChangeListener())

        // Observe data
        viewModel.getDiscoverData().observe(viewLifecycleOwner, resultObserver)
    }

    private val resultObserver = Observer { result: DataResult<List<Discover>, DataError<GaiaSportError>> ->
        onDiscoversResult(result)
    }

    private fun onDiscoversResult(result: DataResult<List<Discover>, DataError<GaiaSportError>>) {
        when (result) {
            is DataResult.Success -> {
                // Every success resets to the first page and re-sets the adapter, so the pager
                // rebuilds from the new list. The adapter and its fragment cache are reused across
                // results.
                discovers = result.result
                currentPosition = 0
                if (pagerAdapter == null) {
                    pagerAdapter = DiscoverPagerAdapter(childFragmentManager)
                }
                // One page is kept alive on each side, so the neighbouring fragment is usually in
                // the cache that onPageSelected reads.
                viewPager!!.offscreenPageLimit = 1
                viewPager!!.adapter = pagerAdapter
                viewPager!!.currentItem = 0
            }
            is DataResult.Failure -> {
                // If no data has been received yet, notify the listener
                if (discovers == null && callbacks != null && isAdded) {

                    // Fake image url
                    callbacks!!.showTitle("http://fakeimage")
                }
            }
        }
    }

    /**
     * On page change listener to update the cards when a page is selected
     */
    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(pos: Int) {
            val mediaContent: Discover? = discovers?.let { findDiscover(pos) }

            // Set current card position
            currentPosition = pos

            // Update left fragment and right fragment
            pagerAdapter!!.getCachedFragment(pos)?.updateLayout(true, false)
            // Only cached fragments are updated. A position whose fragment has not been created
            // yet returns null and is skipped.
            pagerAdapter!!.getCachedFragment(pos + 1)?.updateLayout(false, false)
            pagerAdapter!!.getCachedFragment(pos - 1)?.updateLayout(false, false)
        }

        override fun onPageScrolled(pos: Int, offset: Float, width: Int) {}
        override fun onPageScrollStateChanged(scroll: Int) {}
    }

    /**
     * Pager adapter
     */
    inner class DiscoverPagerAdapter internal constructor(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        // Keep a cache of the created fragments
        private val fragments = SparseArray<DiscoverDetailedFragment?>()
        override fun getCount(): Int {
            // The count stays 0 until the first successful result.
            return discovers?.size ?: 0
        }

        override fun getItem(pos: Int): Fragment {

            // Create fragment at the given position
            val discover = findDiscover(pos)
            // The page created at the current position starts out marked as selected.
            val fragment =
                discover?.let { DiscoverDetailedFragment.newInstance(it, pos == currentPosition, false) }
            // Save fragment in cache
            fragments.put(pos, fragment)
            return fragment!!
        }

        override fun restoreState(bundle: Parcelable?, classLoader: ClassLoader?) {}
        override fun destroyItem(container: ViewGroup, pos: Int, obj: Any) {
            super.destroyItem(container, pos, obj)
            // Removing entries on destroy limits the cache to fragments the pager still holds.
            fragments.remove(pos)
        }

        fun getCachedFragment(pos: Int): DiscoverDetailedFragment? {
            return fragments.get(pos)
        }
    }

    companion object {
        const val TAG = "discover_frg"

        private val LOG = LoggerFactory.getLogger(DiscoverFragment::class.java)
    }
}
