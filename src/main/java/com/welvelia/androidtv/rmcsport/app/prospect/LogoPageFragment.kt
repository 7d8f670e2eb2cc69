/*
 * Shows one page of logo images in a grid of twelve ImageView slots. The bundle from
 * createArguments carries the HomeLogo list and a display index. onViewCreated collects the slots
 * in layout order, reads that bundle back and fills slot i from logo i. A logo with an image URL
 * is loaded through Glide and shown; a logo without one leaves its slot blank but still holding
 * its place.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dalrera.android.sport.cms.model.homeprospect.HomeLogo
import com.bumptech.glide.Glide
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LogoPageFragment : Fragment() {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(LogoPageFragment::class.java)

        /**
         * Bundle key for the logo list. createArguments writes it and restoreArguments reads it,
         * so the two must stay the same.
         */
        private const val LOGOS_KEY = "phl_hl"

        private const val INDEX_KEY = "phl_din"

        /**
         * Takes an ArrayList rather than a List because putParcelableArrayList requires one. Each
         * HomeLogo must therefore be Parcelable.
         */
        fun createArguments(homeLogos: ArrayList<HomeLogo>, displayIndex: Int): Bundle {
            val bundle = Bundle()
            bundle.putParcelableArrayList(LOGOS_KEY, homeLogos)
            bundle.putInt(INDEX_KEY, displayIndex)
            return bundle
        }

    }

    /**
     * Slot views in layout order, so position i here is the slot that shows logo i. They are
     * filled in onViewCreated before any logo is bound.
     */
    private val logoViews = ArrayList<ImageView>()

    private var logos: List<HomeLogo>? = null

    /**
     * Upper limit on how many slots are filled. It stays 0 when there are no arguments, which
     * leaves every slot as the layout defines it.
     */
    private var displayIndex: Int = 0

    /**
     * With null arguments, logos stays null and displayIndex stays 0, so onViewCreated draws
     * nothing.
     */
    private fun restoreArguments(arguments: Bundle?) {
        arguments?.let { bundle ->
            logos = bundle.getParcelableArrayList(LOGOS_KEY)
            displayIndex = bundle.getInt(INDEX_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.prospect_home_logo_page_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of these adds fixes which slot each logo index lands in.
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_1))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_2))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_3))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_4))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_5))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_6))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_7))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_8))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_9))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_10))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_11))
        logoViews.add(view.findViewById(R.id.prospect_home_logo_page_12))

        // Arguments are read only after the slot list is built, because the loop below indexes
        // into it.
        restoreArguments(arguments)
        logos?.let {
            // Fills the first min(displayIndex, logo count) slots. For example, 5 logos with an
            // index of 12 fill slots 0 to 4. The list must not hold more than twelve logos while
            // the index is above twelve, or the loop runs past the twelve slots.
            for (i in 0 until if (displayIndex < it.size) displayIndex else it.size) {
                // isEmpty treats null and "" alike. INVISIBLE rather than GONE keeps the slot's
                // space, so later logos do not move to other grid positions.
                if (!TextUtils.isEmpty(it[i].imageUrl)) {
                    Glide.with(requireContext()).load(it[i].imageUrl).into(logoViews[i])
                    logoViews[i].visibility = View.VISIBLE

                } else {
                    logoViews[i].visibility = View.INVISIBLE
                }

            }
        }
    }

}
