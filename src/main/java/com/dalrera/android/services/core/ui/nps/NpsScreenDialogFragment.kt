/*
 * Shows a full-screen dialog that asks for a score from 0 to 10 plus a comment, then reports
 * either the answer or a cancellation to the poll service and marks the screen closed with the
 * screen tracker. onViewCreated binds the views, fills the title and description, builds the score
 * items and wires the listeners; onScoreClicked stores the picked score in selectedScore, which
 * sendResponse later reads. On D-pad devices, key listeners move focus, and the labels, score row
 * and description are hidden while the comment is edited and shown again afterwards.
 * screenClosedReported, set by sendCancel and sendResponse, keeps onDestroyView from reporting the
 * close a second time.
 */
package com.dalrera.android.services.core.ui.nps

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalrera.android.services.common.api.data.PollCallback
import com.dalrera.android.services.common.ui.UiUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import providers.PollServiceProvider
import providers.ScreenTrackerProvider
import app.resources2.ResourceIds
import java.util.Locale

open class NpsScreenDialogFragment : DialogFragment() {

    protected var commentInput: EditText? = null
    protected var cancelButton: View? = null
    protected var leftLabel: TextView? = null
    protected var rightLabel: TextView? = null
    protected var hintView: TextView? = null
    protected var descriptionView: TextView? = null
    protected var submitButton: Button? = null
    protected var titleView: TextView? = null
    protected var toast: Toast? = null
    private var scoreContainer: ViewGroup? = null
    /**
     * -1 means no score has been picked yet. Otherwise the value is both the score and its child
     * index in scoreContainer, because items are added in order 0..10 with tag = i.
     */
    private var selectedScore = -1
    /**
     * Set once a close has been reported, so that exactly one path among sendCancel, sendResponse
     * and onDestroyView reports it.
     */
    private var screenClosedReported = false

    /**
     * One listener instance is shared by all eleven score items, and each item's tag identifies
     * which score was clicked.
     */
    @SuppressLint("ShowToast")
    private val scoreClickListener = View.OnClickListener { v ->
        onScoreClicked(v)
    }

    private fun hideKeyboard(v: View) {
        val inputMethodManager =
                v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun onScoreClicked(v: View) {
        // Only views given an Int tag in onViewCreated carry this listener; any other tag would
        // make this cast throw.
        val score = v.tag as Int

        scoreContainer?.let {
            // If another score is already selected, we clean its style
            if (selectedScore != -1) {
                // Because selectedScore equals the child index, this finds the previous pick. For
                // example, choosing 7 and then 3 resets child 7 to the default background and
                // color before 3 is styled.
                it.getChildAt(selectedScore)?.let { selectedScoreView ->
                    selectedScoreView.setBackgroundResource(ResourceIds.Drawables.npsScoreBackground)

                    if (selectedScoreView is TextView) {
                        selectedScoreView.setTextColor(
                            ContextCompat.getColor(
                                selectedScoreView.context,
                                ResourceIds.ColorIds.npsScoreText
                            )
                        )
                    }
                }
            }
        }

        selectedScore = score

        // Hide the hint message
        hintView?.visibility = View.GONE

        // Style the clicked score
        v.setBackgroundResource(ResourceIds.Drawables.npsScoreBackgroundSelected)

        if (v is TextView) {
            val colorStateList =
                UiUtils.resolveColorAttribute(v.context, ResourceIds.Attr.npsScoreSelectedText)
            // When the attribute resolves to null, the item keeps its current text color.
            colorStateList?.let {
                v.setTextColor(it.defaultColor)
            }
        }

        // A single Toast is reused, so each new pick only changes its text and shows it again.
        if (toast == null) {
            // Create a toast to show the selected score
            toast = Toast.makeText(v.context, "", Toast.LENGTH_SHORT)
        }
        // Show the selected score
        toast?.setText("$score")
        toast?.show()

        // Update UI and focus the comment field if needed
        submitButton?.isEnabled = true
        commentInput?.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, ResourceIds.Styles.npsDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(ResourceIds.Layouts.npsScreen, container, false)

    override fun onDestroyView() {
        // This is reported on view teardown only when sendCancel or sendResponse has not already
        // reported it.
        if (!screenClosedReported) ScreenTrackerProvider.get().onScreenClosed(screenId = ResourceIds.Ids.npsScreen)

        // Remove score listeners
        scoreContainer?.let {
            // Clearing the listeners drops the views' references to lambdas that capture this
            // fragment.
            val numberOfScores = it.childCount
            for (i in 0 until numberOfScores) {
                it.getChildAt(i)?.setOnClickListener(null)
            }
        }

        cancelButton?.setOnClickListener(null)
        submitButton?.setOnClickListener(null)
        commentInput?.onFocusChangeListener = null
        commentInput?.setOnClickListener(null)

        commentInput?.setOnEditorActionListener(null)

        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or outside-touch cancellation goes through sendCancel, which sets
        // screenClosedReported before onDestroyView runs.
        sendCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get views and configure ui elements
        commentInput = view.findViewById(ResourceIds.Ids.npsComment)
        scoreContainer = view.findViewById(ResourceIds.Ids.npsScoreContainer)
        cancelButton = view.findViewById(ResourceIds.Ids.npsCancel)
        submitButton = view.findViewById(ResourceIds.Ids.npsSubmit)
        hintView = view.findViewById(ResourceIds.Ids.npsHint)
        titleView = view.findViewById(ResourceIds.Ids.npsTitle)
        descriptionView = view.findViewById(ResourceIds.Ids.npsDescription)
        leftLabel = view.findViewById(ResourceIds.Ids.npsLeftLabel)
        rightLabel = view.findViewById(ResourceIds.Ids.npsRightLabel)

        // The dialog's window exists by this point, so the layout can be stretched to fill the
        // screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // Update text according to the extra title
        val vin = getString(ResourceIds.StringIds.npsExtraTitle)

        // A whitespace-only extra title passes this isNotEmpty check and gets the extra title
        // text. It fails the isNotBlank check below, so the description falls back to the default.
        if (vin.isNotEmpty()) {
            titleView?.text = getString(ResourceIds.StringIds.npsTitleWithExtra, vin)
        } else {
            titleView?.text = getString(ResourceIds.StringIds.npsTitle)
        }

        // Update description text
        descriptionView?.text = getString(
            ResourceIds.StringIds.npsDescription,
            if (vin.isNotBlank()) getString(ResourceIds.StringIds.npsDescriptionExtra, vin)
            else getString(ResourceIds.StringIds.npsDescriptionDefault)
        )

        // Create score table
        scoreContainer?.let {

            // Clearing first means a recreated view doesn't get duplicate items, and it keeps
            // childCount at exactly 11 so that indexes match scores.
            it.removeAllViews()

            // 0..10 is inclusive, giving eleven items, so the last child index is 10.
            for (i in 0..10) {
                val textView = LayoutInflater.from(it.context)
                    .inflate(ResourceIds.Layouts.npsScoreItem, it, false) as TextView
                // Locale.US keeps the digits ASCII whatever the device locale is.
                textView.text = String.format(Locale.US, "%d", i)
                textView.tag = i
                textView.setOnClickListener(scoreClickListener)
                // Initialize view style
                textView.setBackgroundResource(ResourceIds.Drawables.npsScoreBackground)
                textView.setTextColor(ContextCompat.getColor(textView.context, ResourceIds.ColorIds.npsScoreText))

                // Add view to container
                it.addView(textView)
            }
        }

        // Handle listeners according to the type of device
        context?.let {
            // On D-pad devices the comment field gets a key listener and initial focus goes to
            // submit. On other devices the key listener is attached to the cancel button instead.
            if (UiUtils.isDpadDevice(it)) {
                commentInput?.setOnKeyListener { v, keyCode, event ->
                    onCommentKey(v, keyCode, event)
                }
                submitButton?.requestFocus()

            } else {
                cancelButton?.setOnKeyListener { v, keyCode, event ->
                    onScoreAreaKey(v, keyCode, event)
                }
            }
        }

        // Configure listeners
        cancelButton?.setOnClickListener { v ->
            onCancelClicked(v)
        }

        submitButton?.setOnClickListener { v ->
            onSubmitClicked(v)
        }

        commentInput?.setOnClickListener { v ->
            onCommentClicked(v)
        }

        commentInput?.setOnFocusChangeListener { v, hasFocus ->
            onCommentFocusChanged(v, hasFocus)
        }

        commentInput?.setOnEditorActionListener { v, actionId, event ->
            onCommentEditorAction(v, actionId, event)
        }
    }

    /**
     * Always returns true, so the editor action is consumed. A null event, as from a soft-keyboard
     * action, proceeds; a key event proceeds only on ACTION_UP.
     */
    private fun onCommentEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // we want to hide keyboard only when action is clicked (not a down action)
        if (event != null && KeyEvent.ACTION_UP != event.action) {
            return true
        }

        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(commentInput!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        if (UiUtils.isDpadDevice(requireContext())) {
            setViewsVisibility(View.VISIBLE)
        }

        return true
    }

    /**
     * Losing focus ends comment editing: on D-pad the hidden views come back, and the keyboard is
     * hidden on every device.
     */
    private fun onCommentFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            if (UiUtils.isDpadDevice(requireContext())) {
                setViewsVisibility(View.VISIBLE)
            }
            hideKeyboard(v)
        }
    }

    /**
     * On D-pad the labels, score row and description are hidden while typing. They are restored by
     * the editor action, by focus loss or by the back key in onCommentKey.
     */
    private fun onCommentClicked(v: View) {

        showKeyboard(v)

        if (UiUtils.isDpadDevice(requireContext())) {
            setViewsVisibility(View.GONE)
        }
    }

    private fun onSubmitClicked(v: View) {
        // On D-pad, with no score the hint is shown and the dialog stays open; with a score the
        // response is sent. The check runs only when hintView exists. On other devices
        // sendResponse runs with whatever selectedScore holds.
        if (UiUtils.isDpadDevice(requireContext())) {

            // Check if rating is set
            hintView?.let { hintView ->
                if (selectedScore == -1) {
                    hintView.visibility = View.VISIBLE
                } else {
                    sendResponse()
                    hintView.visibility = View.GONE
                }
            }
            return
        }

        sendResponse()
    }

    private fun onCancelClicked(v: View) {
        sendCancel()
        // sendCancel runs before dismiss, so the flag is already set when onDestroyView checks it.
        dismiss()
    }

    private fun onScoreAreaKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.ACTION_DOWN == event.action) {
            // Any key press other than center or enter, made while no score is picked, focuses and
            // clicks the last item. For example, a first DPAD_LEFT selects 10 and is consumed.
            // After a pick, this returns false and normal handling applies.
            if (selectedScore == -1 && (event.keyCode != KeyEvent.KEYCODE_DPAD_CENTER && event.keyCode != KeyEvent.KEYCODE_ENTER)) { // Simulate a onClick event
                scoreContainer?.let {
                    val index = it.childCount - 1
                    val v = it.getChildAt(index)
                    v?.requestFocus()
                    v?.performClick()
                }

                return true
            }
        }
        return false
    }

    private fun onCommentKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // In case D-Pad UP is clicked, we focus the score.
        if (KeyEvent.ACTION_DOWN == event.action && KeyEvent.KEYCODE_DPAD_UP == event.keyCode) {
            var scoreToFocusView: View? = null

            scoreContainer?.let {
                if (selectedScore == -1) {
                    // With no pick, D-pad up lands on the last item (score 10); otherwise it lands
                    // on the picked item.
                    scoreToFocusView = it.getChildAt(it.childCount - 1)
                } else {
                    scoreToFocusView = it.getChildAt(selectedScore)
                }

                scoreToFocusView?.requestFocus()
            }
            return true
        }

        if (KeyEvent.ACTION_DOWN == event.action && KeyEvent.KEYCODE_BACK == event.keyCode) {
            // Back while the score row is hidden restores the views on D-pad and is consumed. In
            // every other case it falls through, so the dialog handles back as a cancel.
            if (scoreContainer?.let { it.visibility != View.VISIBLE } == true) {
                if (UiUtils.isDpadDevice(requireContext())) {
                    setViewsVisibility(View.VISIBLE)
                    return true
                }
            }
        }
        return false
    }

    /**
     * A subclass that overrides this should still set screenClosedReported, or onDestroyView will
     * report the close again.
     */
    protected open fun sendCancel() {
        // Send the appropriate poll
        PollServiceProvider.get().sendCallback(PollCallback.newBuilder().npsScreenCancel().build())
        ScreenTrackerProvider.get().onScreenClosed(screenId = ResourceIds.Ids.npsScreen)
        screenClosedReported = true
    }

    private fun sendResponse() {
        // Send the response
        selectedScore.let { score ->
            commentInput?.text?.toString()?.let {
                PollServiceProvider.get().sendCallback(PollCallback.newBuilder().nps(score, it).build())
                ScreenTrackerProvider.get().onScreenClosed(screenId = ResourceIds.Ids.npsScreen)
                screenClosedReported = true

                // Show the Thank you
                Toast.makeText(context, ResourceIds.StringIds.npsThanks, Toast.LENGTH_LONG).show()
            }
        }

        dismiss()
    }

    private fun showKeyboard(view: View) {
        // show ime keyboard
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }

    /**
     * Only these four views toggle; the title, comment, buttons and hint keep their visibility.
     */
    private fun setViewsVisibility(visibility: Int) {
        leftLabel?.visibility = visibility
        rightLabel?.visibility = visibility
        scoreContainer?.visibility = visibility
        descriptionView?.visibility = visibility
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(NpsScreenDialogFragment::class.java)

        /**
         * Takes no arguments and puts nothing into the fragment's arguments bundle.
         */
        fun newInstance(): NpsScreenDialogFragment =
            NpsScreenDialogFragment()
    }
}
