/*
 * Splits a flat logo list into pages of up to twelve for a pager. Each page is a LogoPageFragment
 * that receives its own slice through arguments. The state adapter can destroy and rebuild pages,
 * and only the current page is resumed.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrera.android.sport.cms.model.homeprospect.HomeLogo
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LogoPagerAdapter(
    fm: FragmentManager,
    private val mLogoList: List<HomeLogo>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LogoPagerAdapter::class.java)

        private const val PAGE_SIZE = 12
    }

    // One page per PAGE_SIZE logos, the last one possibly partial
    override fun getCount(): Int {
        // Ceiling division. 24 logos give 2 pages, 25 give 3, and an empty list gives 0.
        return if (mLogoList.size % PAGE_SIZE == 0)
            mLogoList.size / PAGE_SIZE
        else
            mLogoList.size / PAGE_SIZE + 1
    }

    override fun getItem(position: Int): Fragment {
        val logoPageFragment = LogoPageFragment()
        val size = mLogoList.size

        val logoList = ArrayList<HomeLogo>()
        for (i in 0 until PAGE_SIZE) {
            // Stops at the end of the list, so the last page can be partial. With 25 logos, page 2
            // gets only index 24.
            if (size <= position * PAGE_SIZE + i) break

            logoList.add(mLogoList[position * PAGE_SIZE + i])
        }

        // Passing PAGE_SIZE as the display index lets the fragment fill a slot for every logo in
        // the slice.
        logoPageFragment.arguments = LogoPageFragment.createArguments(logoList, PAGE_SIZE)
        return logoPageFragment
    }
}
