/*
 * Sets up one link button for a list of login links. With no links the button is made INVISIBLE,
 * which keeps its layout space. With one link a tap posts that link directly. With several links a
 * tap opens a bottom sheet that lists them. Both paths post a fragment result under KEY_RESULT,
 * with the chosen link under KEY_LOGIN_LINK. The sheet posts to its parentFragmentManager, which
 * is the manager passed to show, so one result listener on that manager receives the choice either
 * way.
 */
package com.dalrera.android.sport.common.app.login

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.services.account.ui.model.LegacyLoginAccountProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.slf4j.LoggerFactory

@Deprecated("LoginFragment replaced by composable UserLoginScreen (will be deleted in 6.6.0)")
internal object LoginLinkHelper {

    private val logger = LoggerFactory.getLogger(LoginLinkHelper::class.java)

    @JvmStatic
    fun bind(fragmentManager: FragmentManager, linkButton: TextView, loginLinkList: List<LegacyLoginAccountProvider.LoginLink>) {

        val count = loginLinkList.size

        when {
            count == 0 -> linkButton.visibility = View.INVISIBLE
            count == 1 -> {
                linkButton.visibility = View.VISIBLE
                val link = loginLinkList[0]
                linkButton.setText(link.linkRes)
                linkButton.setOnClickListener { v -> sendResult(fragmentManager, link, v) }
            }
            else -> {
                linkButton.visibility = View.VISIBLE
                linkButton.setOnClickListener { v -> showSheet(loginLinkList, fragmentManager, v) }
            }
        }
    }

    private fun sendResult(fragmentManager: FragmentManager, link: LegacyLoginAccountProvider.LoginLink, v: View) {
        val result = Bundle()
        // The link is stored with putParcelable, so LoginLink must be Parcelable; the same key is
        // used by the bottom sheet's result.
        result.putParcelable(LoginLinkBottomSheet.KEY_LOGIN_LINK, link)
        fragmentManager.setFragmentResult(LoginLinkBottomSheet.KEY_RESULT, result)
    }

    private fun showSheet(loginLinkList: List<LegacyLoginAccountProvider.LoginLink>, fragmentManager: FragmentManager, v: View) {
        val dialog = LoginLinkBottomSheet.newInstance(loginLinkList)
        dialog.show(fragmentManager, "")
    }

    internal class LoginLinkBottomSheet : BottomSheetDialogFragment() {

        companion object {

            fun newInstance(loginLinkList: List<LegacyLoginAccountProvider.LoginLink>): LoginLinkBottomSheet {
                val sheet = LoginLinkBottomSheet()
                val args = Bundle()
                // The links are kept in the fragment arguments, which survive recreation, so the
                // sheet can rebuild its list without the caller.
                args.putParcelableArrayList(KEY_LINKS_BACKUP, ArrayList(loginLinkList))
                sheet.arguments = args
                return sheet
            }

            private const val KEY_LINKS_BACKUP = "ld_bkp_lll"

            const val KEY_RESULT = "ld_rc_ll"
            const val KEY_LOGIN_LINK = "brk_ll"
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)

            // The sheet's whole content is a RecyclerView created in code that lists the links
            // vertically.
            val listView = RecyclerView(requireContext(), null)
            listView.layoutManager = LinearLayoutManager(listView.context)

            // If the arguments or the list are missing, the sheet shows an empty list.
            val links = arguments?.getParcelableArrayList<LegacyLoginAccountProvider.LoginLink>(LoginLinkBottomSheet.KEY_LINKS_BACKUP) ?: ArrayList()

            listView.adapter = LinkRecyclerAdapter(links, object : AccountLoginListener {
                override fun onLoginLinkClicked(loginLink: LegacyLoginAccountProvider.LoginLink) {
                    // The result is posted only while the sheet is attached, because
                    // parentFragmentManager throws otherwise; the dialog is dismissed in every
                    // case.
                    if (isAdded) {
                        parentFragmentManager.setFragmentResult(KEY_RESULT, Bundle().apply {
                            putParcelable(KEY_LOGIN_LINK, loginLink)
                        })
                    }
                    dialog.dismiss()
                }
            })

            dialog.setContentView(listView)

            return dialog
        }
    }
}
