/*
 * Shows one promotional slide, made of an image, a title and a description, plus a button that
 * opens the login. The slide arrives as a Parcelable in the bundle from createArguments and is
 * read back in onViewCreated.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrera.android.sport.cms.model.homeprospect.HomeSlide
import com.bumptech.glide.Glide
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SlideFragment : Fragment() {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(LogoPageFragment::class.java)

        /**
         * Bundle key shared by createArguments and restoreArguments.
         */
        private const val SLIDE_KEY = "phl_hs"

        fun createArguments(homeSlide: HomeSlide): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(SLIDE_KEY, homeSlide)
            return bundle
        }

    }

    private var slide: HomeSlide? = null

    private fun restoreArguments(arguments: Bundle?) {
        arguments?.let {
            // Null arguments leave slide null, so only the button is wired.
            slide = it.getParcelable(SLIDE_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.prospect_home_slide_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        restoreArguments(arguments)

        // The listener is set whether or not a slide is present.
        view.findViewById<Button>(R.id.prospect_home_slide_button).setOnClickListener {
            openLoginActivity(it)
        }

        // With no slide, the image and texts stay as the layout defines them.
        slide?.let {
            Glide.with(requireContext()).load(it.imageUrl).into(view.findViewById<ImageView>(R.id.prospect_home_slide_image))
            view.findViewById<TextView>(R.id.prospect_home_slide_title).text = it.title
            view.findViewById<TextView>(R.id.prospect_home_slide_description).text = it.description
        }
    }

    /**
     * Requires the host activity to be a LoginActivity; any other host makes the cast throw
     * ClassCastException.
     */
    private fun openLoginActivity(view: View) {
        (requireActivity() as LoginActivity).showLogin()
    }

}
