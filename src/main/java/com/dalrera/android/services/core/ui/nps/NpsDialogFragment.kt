/*
 * Shows a no-title card dialog asking the user to take a poll, and can dismiss it automatically
 * after a delay. The submit button dismisses this dialog and, if the fragment is still added,
 * shows nextDialog in its place. The close button, the back key and the timed auto-dismiss each
 * report a cancel through reportCancel. Click listeners and the pending timer are cleared on each
 * path and again in onDestroyView, so a late tap or timer does not act on a torn-down view.
 */
package com.dalrera.android.services.core.ui.nps

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.dalrera.android.services.common.api.data.PollCallback
import com.dalrera.android.services.common.ui.UiUtils
import app.ui.panels.CardLayoutBinding
import kotlin.jvm.JvmStatic
import org.slf4j.LoggerFactory
import app.resources2.ResourceIds
import services.EventReporterProvider
import services.PollManager

open class NpsDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; every access is null-safe, so without a binding the view setup is
     * simply skipped.
     */
    private var binding: CardLayoutBinding? = null
    /**
     * Uses the main looper so the auto-dismiss runs on the UI thread. Posting and removing the
     * same dismissRunnable field lets clearListeners cancel exactly the callback that was posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = DismissRunnable()

    /**
     * Set in onViewCreated and visible to subclasses; clearListeners detaches its click listener.
     */
    protected var submitButton: Button? = null
        set(value) {
            field = value
        }

    protected var cancelButton: View? = null
        set(value) {
            field = value
        }

    /**
     * Enables back-key cancellation, which goes through onCancel and reports a cancel.
     * onCreateDialog turns off touch-outside cancellation separately.
     */
    init {
        isCancelable = true
    }

    /**
     * Provide next dialog to be shown
     */
    open val nextDialog: NpsScreenDialogFragment
        get() = NpsScreenDialogFragment.newInstance()

    /**
     * Sends the cancel both to the poll manager as a callback and to the event reporter. A
     * subclass that overrides this replaces both reports unless it calls super.
     */
    open protected fun reportCancel() {
        PollManager.getInstance().dispatch(PollCallback.newBuilder().npsPopupCancel().build())

        EventReporterProvider.getReporter().report(resId = ResourceIds.Ids.nps_popup_cancel)
    }

    /**
     * Removing listeners or callbacks that are already gone does nothing, so calling this from a
     * click handler and again from onDestroyView is harmless.
     */
    protected fun clearListeners() {
        submitButton?.setOnClickListener(null)
        cancelButton?.setOnClickListener(null)
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardLayoutBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Clears first so a queued auto-dismiss cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        clearListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the card layout draw its own shape. The attributes
        // are then set to full width and horizontally centered, and written back to the window so
        // the change takes effect.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = dialog?.window?.attributes
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER_HORIZONTAL
            dialog?.window?.attributes = lp
        }

        // An empty name string selects the plain subtitle; any other value is inserted into the
        // formatted subtitle.
        val userFirstName = getString(ResourceIds.StringIds.nps_dialog_name)

        binding?.included?.subtitleText?.text = if (userFirstName.isNotEmpty()) getString(ResourceIds.StringIds.nps_dialog_subtitle_with_name, userFirstName) else getString(ResourceIds.StringIds.nps_dialog_subtitle)
        submitButton = binding?.included?.primaryButton
        cancelButton = binding?.included?.closeButton

        val context = context
        // When the feature check passes, the close button is hidden and focus moves to submit,
        // leaving the back key as the way to cancel.
        if (context != null && UiUtils.isFeatureOneEnabled(context)) {
            cancelButton?.visibility = View.GONE
            submitButton?.requestFocus()
        }

        // Dismisses and clears listeners first so a second tap cannot open the next dialog twice.
        // The isAdded check matters because parentFragmentManager throws when the fragment is not
        // attached.
        submitButton?.setOnClickListener { v ->
            dismiss()
            clearListeners()
            if (isAdded) {
                val ft = parentFragmentManager.beginTransaction()
                val prev = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG)

                // Removing any fragment already under FRAGMENT_TAG keeps only one poll screen at a
                // time. addToBackStack lets back pop the next dialog.
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)

                val projectManagerDialogFragment = nextDialog
                projectManagerDialogFragment.show(ft, FRAGMENT_TAG)
            }
        }

        // Reports explicitly because dismiss does not go through onCancel, so this path would
        // otherwise report nothing.
        cancelButton?.setOnClickListener { v ->
            reportCancel()
            dismiss()
            clearListeners()
        }

        // Missing arguments or a delay of 0 or less mean no auto-dismiss; for example, 5000 fires
        // the runnable after five seconds.
        val delay = arguments?.getInt(DELAY_ARG_KEY) ?: 0
        if (delay > 0) {
            handler.postDelayed(dismissRunnable, delay.toLong())
        }
    }

    /**
     * Acts only while the fragment has an activity that is not finishing and the fragment is
     * visible. It uses the state-loss variants because the timer may fire after state is saved. It
     * then reports a cancel and, if the fragment is still added, removes it from the parent
     * manager.
     */
    private inner class DismissRunnable : Runnable {
        override fun run() {
            val activity = activity
            if (activity != null && isVisible && !activity.isFinishing) {
                this@NpsDialogFragment.dismissAllowingStateLoss()
                reportCancel()
                if (isAdded) {
                    parentFragmentManager
                            .beginTransaction()
                            .remove(this@NpsDialogFragment)
                            .commitAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(NpsDialogFragment::class.java)

        /**
         * Shared by the dialog shown from submit; a fragment already under this tag is removed
         * before the next one is shown.
         */
        private const val FRAGMENT_TAG = "dalrera_poll_nps_screen"
        /**
         * Key for embedding fragment delay (time to display this dialog before auto-dismiss)
         */
        const val DELAY_ARG_KEY = "a_ndf_fdt"

        /**
         * Create arguments for this fragment
         *
         * @param delay time in ms before the fragment will auto-dismiss
         * @return arguments bundle to be passed to this fragment
         */
        fun createArguments(delay: Int = 0): Bundle {
            val b = Bundle()
            b.putInt(DELAY_ARG_KEY, delay)
            return b
        }

        /**
         * Create a new instance of the dialog
         *
         * @param delay before auto-dismiss of dialog, if <= 0, the auto dismissal won't occur
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(delay: Int = 0): NpsDialogFragment {
            return NpsDialogFragment().apply {
                arguments = createArguments(delay)
            }
        }
    }
}
