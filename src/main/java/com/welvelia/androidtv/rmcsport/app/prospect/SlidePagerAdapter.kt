/*
 * Gives a pager one SlideFragment per slide, in list order. The state adapter can destroy pages
 * and rebuild them from their saved arguments, and only the current page is resumed.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrera.android.sport.cms.model.homeprospect.HomeSlide
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SlidePagerAdapter(
    fm: FragmentManager,
    private val mSlideList: List<HomeSlide>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(SlidePagerAdapter::class.java)
    }

    override fun getCount(): Int {
        return mSlideList.size
    }

    /**
     * Each slide goes into the fragment's arguments bundle, so a page rebuilt by the adapter gets
     * its slide back.
     */
    override fun getItem(position: Int): Fragment {
        val slideFragment = SlideFragment()
        slideFragment.arguments = SlideFragment.createArguments(mSlideList[position])
        return slideFragment
    }
}
