/*
 * Shows question and answer texts taken from a string-array resource whose id is stored in the
 * fragment arguments. newInstance and createArguments store that id together with a title.
 * onViewCreated reads the id through the overridable readArguments. If the id is 0 the fragment
 * removes itself; otherwise the array is spread into bindTexts. bindTexts fills the container's
 * existing TextView children, hides the ones it does not need and inflates new question/answer
 * pairs when there are too few.
 */
package com.dalrera.android.sport.common.app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import org.slf4j.LoggerFactory
import app.res6.ResourceIds

@Deprecated("LoginFragment has been replaced by UserLoginScreen, set your own composable LoginHelpScreen (will be deleted in 6.6.0)")
open class LoginHelpFragment : Fragment() {

    companion object {

        private val logger = LoggerFactory.getLogger(LoginHelpFragment::class.java)

        private const val KBI_ATTR_KEY = "lhf_kbi_atr"
        private const val TITLE_KEY = "title"

        @JvmStatic
        fun newInstance(title: String, @ArrayRes arrayRes: Int): LoginHelpFragment {
            val fragment = LoginHelpFragment()
            fragment.arguments = LoginHelpFragment.createArguments(title, arrayRes)
            return fragment
        }

        /**
         * Inflates without attaching so the views get the group's layout params, then appends a
         * question followed by an answer, which keeps the new pair as the group's last two
         * children.
         */
        private fun addTextViews(inflater: LayoutInflater, group: ViewGroup) {
            var textView = inflater.inflate(ResourceIds.Layout.login_help_question, group, false) as TextView
            group.addView(textView)
            textView = inflater.inflate(ResourceIds.Layout.login_help_answer, group, false) as TextView
            group.addView(textView)
        }

        // Texts are bound by pairs to the group's children; extra children are hidden, missing ones are inflated
        private fun bindTexts(inflater: LayoutInflater, group: ViewGroup, vararg texts: CharSequence?) {
            // An empty array, or one whose first entry is null, leaves the group as it was.
            if (texts.isEmpty() || texts[0] == null) {
                return
            }

            val childCount = group.childCount
            val listSize = texts.size

            // With 6 children and 4 texts, children 0 to 3 get texts 0 to 3 and children 4 and 5
            // are set to GONE.
            if (childCount - listSize >= 0) {
                var index = 0
                while (index < listSize - 1) {
                    var index2 = index + 1
                    val firstItem = group.getChildAt(index) as TextView
                    LoginHelpFragment.bindText(firstItem, texts[index])
                    val secondItem = group.getChildAt(index2) as TextView
                    LoginHelpFragment.bindText(secondItem, texts[index2])
                    index += 2
                }
                var index2 = listSize
                while (index2 < childCount) {
                    group.getChildAt(index2).visibility = View.GONE
                    index2++
                }
            } else {
                // With 2 children and 4 texts, children 0 and 1 get texts 0 and 1, then the loop
                // below inflates one pair and binds it to texts 2 and 3.
                var index = 0
                while (index < childCount - 1) {
                    val firstItem = group.getChildAt(index) as TextView
                    LoginHelpFragment.bindText(firstItem, texts[index])
                    val secondItem = group.getChildAt(index + 1) as TextView
                    LoginHelpFragment.bindText(secondItem, texts[index + 1])
                    index += 2
                }

                // add if necessary
                var index2 = childCount
                while (index2 < listSize - 1) {
                    LoginHelpFragment.addTextViews(inflater, group)
                    val newChildCount = group.childCount
                    val firstItem = group.getChildAt(newChildCount - 2) as TextView
                    LoginHelpFragment.bindText(firstItem, texts[index2])
                    val secondItem = group.getChildAt(newChildCount - 1) as TextView
                    LoginHelpFragment.bindText(secondItem, texts[index2 + 1])
                    index2 += 2
                }
            }
        }

        /**
         * A null text hides the view, and a non-null text makes it VISIBLE again, so a reused
         * child hidden by an earlier bind reappears.
         */
        private fun bindText(textView: TextView, text: CharSequence?) {
            if (text != null) {
                textView.text = text
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }

        fun createArguments(title: String, @ArrayRes kbiId: Int): Bundle {
            val args = Bundle()
            args.putInt(KBI_ATTR_KEY, kbiId)
            args.putString(TITLE_KEY, title)
            return args
        }
    }

    /**
     * 0 stands for no resource, and it is also what Bundle.getInt returns when the key is absent.
     */
    @ArrayRes
    private var arrayRes: Int = 0

    /**
     * Subclasses can override this to read more arguments, but unless they also set arrayRes it
     * stays 0 and the fragment removes itself in onViewCreated.
     */
    open fun readArguments(args: Bundle?) {
        if (args != null) {
            arrayRes = args.getInt(LoginHelpFragment.KBI_ATTR_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds.Layout.login_help_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments(arguments)

        if (arrayRes == 0) {
            // parentFragmentManager throws when the fragment is not attached, hence the isAdded
            // check before the removal.
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
            return
        }

        val inflater = layoutInflater

        val group = view.findViewById<ViewGroup>(ResourceIds.Id.login_help_container)
        // getStringArray gives Array<String>, which is spread into the vararg, so each item is
        // bound in order as question, answer, question, and so on.
        val answers = resources.getStringArray(arrayRes)
        bindTexts(inflater, group, *answers)
    }
}
