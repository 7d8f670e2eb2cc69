/*
 * Shows login help tips from a string array resource whose id travels in the fragment arguments.
 * newFragment or createArguments fill the Bundle. onViewCreated reads it through readArguments and
 * removes the fragment when no array id is set. Otherwise it hands the strings to bindTexts, which
 * treats them as title/text pairs: it reuses children already in the tips container, inflates new
 * pairs through addTextViews and hides spare children.
 */
package com.dalrera.android.services.account.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import com.dalrera.android.services.account.ui.R
import org.slf4j.LoggerFactory

open class LoginHelpFragment : Fragment() {

    companion object {

        private val LOGGER = LoggerFactory.getLogger(LoginHelpFragment::class.java)

        private const val ARG_ARRAY_RES = "lhf_kbi_atr"
        private const val ARG_TITLE = "title"

        /**
         * Appends one title view and then one text view, so titles sit at even child indices and
         * texts at odd ones. Each inflated layout root must be a TextView or the cast fails.
         */
        private fun addTextViews(
            inflater: LayoutInflater,
            layout: ViewGroup
        ) {
            inflater.inflate(R.layout.login_help_title, layout, false).also { tv ->
                layout.addView(tv as TextView)

            }
            inflater.inflate(R.layout.login_help_text, layout, false).also { tv ->
                layout.addView(tv as TextView)

            }
        }

        private fun bindTexts(
            inflater: LayoutInflater,
            layout: ViewGroup,
            vararg texts: CharSequence?
        ) {
            if (texts.isEmpty() || texts[0] == null) {
                // no text nothing to bind
                return
            }
            val viewCount = layout.childCount
            val textCount = texts.size
            // Example with 4 texts and 6 children: pairs at indices 0 and 2 fill children 0 to 3,
            // and children 4 and 5 are hidden.
            if (viewCount - textCount >= 0) {
                // If we have enough existing text views we just bind the texts to them
                (0 until textCount - 1 step 2).forEach { index ->
                    bindText(layout.getChildAt(index) as TextView, texts[index])
                    bindText(layout.getChildAt(index + 1) as TextView, texts[index + 1])
                }
                // Let's hide unused views
                (textCount until viewCount).forEach { index ->
                    layout.getChildAt(index).visibility = View.GONE
                }
            } else {
                // If we do not have enough existing text view, first we bind the texts to the previously created views
                (0 until viewCount - 1 step 2).forEach { index ->
                    bindText(layout.getChildAt(index) as TextView, texts[index])
                    bindText(layout.getChildAt(index + 1) as TextView, texts[index + 1])
                }
                // Then we create additional views to display the remaining texts
                (viewCount until textCount - 1 step 2).forEach { index ->
                    addTextViews(inflater ,layout)

                    val childCount = layout.childCount
                    bindText(layout.getChildAt(childCount - 2) as TextView, texts[index])
                    bindText(layout.getChildAt(childCount - 1) as TextView, texts[index + 1])
                }
            }
        }

        /**
         * A non-null text also makes the view visible again, since a reused view may have been
         * hidden by an earlier bind.
         */
        private fun bindText(textView: TextView, text: CharSequence?) {
            if (text != null) {
                textView.text = text
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }

        fun createArguments(title: String, @ArrayRes arrayRes: Int): Bundle {
            return Bundle().apply {
                putInt(ARG_ARRAY_RES, arrayRes)
                putString(ARG_TITLE, title)
            }
        }

        @JvmStatic
        fun newFragment(title: String, @ArrayRes arrayRes: Int): LoginHelpFragment {
            return LoginHelpFragment().apply {
                arguments = createArguments(title, arrayRes)
            }
        }

    }

    /**
     * Zero means no help content; it stays zero when the fragment has no arguments.
     */
    @ArrayRes
    private var arrayRes: Int = 0

    /**
     * An override that does not set arrayRes leaves it at zero, which makes onViewCreated remove
     * the fragment.
     */
    open fun readArguments(arguments: Bundle?) {
        arguments?.also { args ->
            arrayRes = args.getInt(ARG_ARRAY_RES)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments(arguments)
        if (arrayRes == 0) {
            // No help content given: the fragment removes itself
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this@LoginHelpFragment).commit()
            }
            return
        }

        val tipsList = view.findViewById<ViewGroup>(R.id.login_help_tips)

        resources.getStringArray(arrayRes).apply {
            bindTexts(layoutInflater, tipsList, *this)
        }


    }

}
