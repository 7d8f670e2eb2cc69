/*
 * Shows the promoter-case NPS dialog: a card whose title names the app, a submit button that sends
 * a store-redirect poll callback and opens the app's store page, and a cancel button that reports
 * a cancel callback. Instances come from newInstance, which stores the request code through the
 * base class's argument helper. onCreateView inflates the card binding, and onViewCreated then
 * fills its text and wires both buttons, so inflation must come first. Both button paths dismiss
 * and clear listeners before reporting, and both end by showing the same promote message.
 */
package com.dalrera.android.services.core.ui.nps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrera.android.services.common.api.data.PollCallback
import app.ui.panels.CardWithItemBinding
import kotlin.jvm.JvmStatic
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.resources2.ResourceIds
import services.PollServices
import services.UiServices

/**
 * NPS Dialog with Confirmation (Promoter modal case)
 */
open class NpsPromoteDialogFragment : NpsDialogFragment() {

    companion object {

        /**
         * Request code used when newInstance is called without one.
         */
        private const val DEFAULT_REQUEST = 0

        private val logger: Logger = LoggerFactory.getLogger(NpsPromoteDialogFragment::class.java)

        /**
         * Create a new instance of NPS dialog with Promotion
         *
         * @param requestCode request code put in the dialog arguments
         * @return the NpsPromoteDialogFragment to use
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(requestCode: Int = DEFAULT_REQUEST): NpsPromoteDialogFragment {
            val fragment = NpsPromoteDialogFragment()
            fragment.arguments = NpsDialogFragment.createArguments(requestCode)
            return fragment
        }
    }

    /**
     * Set in onCreateView; while it is null, the safe calls in onViewCreated leave the title
     * unset.
     */
    private var binding: CardWithItemBinding? = null

    override fun reportCancel() {
        PollServices.get().sendPollCallback(PollCallback.newBuilder().redirectToStoreCancel().build())

        UiServices.get().showMessage(messageResId = ResourceIds.Ids.promote_message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardWithItemBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appName = getString(ResourceIds.StringIds.app_name)
        val recommendText: CharSequence = getString(ResourceIds.StringIds.promote_label)

        // An empty promote label selects the shorter title format, which takes only the app name.
        binding?.included?.titleText?.text = if (recommendText.isNotEmpty()) {
            getString(ResourceIds.StringIds.promote_title_with_label, recommendText, appName)
        } else {
            getString(ResourceIds.StringIds.promote_title, appName)
        }

        submitButton?.text = getString(ResourceIds.StringIds.promote_button)

        submitButton?.setOnClickListener {

            dismiss()
            clearListeners()

            PollServices.get().sendPollCallback(PollCallback.newBuilder().redirectToStore().build())

            /*
               Open the application page in the store.
             */
            var uri = Uri.parse(view.context.getString(ResourceIds.StringIds.store_url, view.context.packageName))
            // The store URL resource is formatted with this app's package name before being
            // viewed.
            var intent = Intent(Intent.ACTION_VIEW, uri)
            // With no activity able to open the URI, the store step is skipped silently and the
            // message below is still shown.
            try {
                it.context.startActivity(intent)
            }
            catch (ex: ActivityNotFoundException) {
                // omit exception
            }

            UiServices.get().showMessage(messageResId = ResourceIds.Ids.promote_message)
        }

        cancelButton?.setOnClickListener {
            dismiss()
            clearListeners()
            // Runs after dismissal, so cancelling sends the cancel callback and shows the same
            // message as submitting.
            reportCancel()
        }
    }
}
