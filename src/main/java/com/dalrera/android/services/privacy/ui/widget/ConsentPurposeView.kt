package com.dalrera.android.services.privacy.ui.widget

import android.content.Context
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import consent.ui.binding.PrivacyConsentItemBinding
import org.slf4j.LoggerFactory

/**
 * A purpose view that display the left|default|right consent choice switch,
 * a collapsible area which may contains a description of the value and a separated collapsible about section.
 */
internal class ConsentPurposeView : LinearLayout {

    companion object {
        /**
         * Default slf4j logger
         */
        private val LOG = LoggerFactory.getLogger(ConsentPurposeView::class.java)
    }

    // Binding with the purpose item layout
    private var binding: PrivacyConsentItemBinding? = null

    /**
     * The private lib purpose associated to the current view
     */
    private var purpose: PrivacyPurpose? = null

    /**
     * True to Display current value of the purpose, false to display default consent value.
     */
    private var showCurrentValue = false

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding()
    }

    /**
     * Secondary constructor that accept a purpose
     */
    constructor(context: Context, purposeItem: PrivacyPurpose, showCurrentValue: Boolean = false) : super(context) {

        initBinding()

        purpose = purposeItem

        this.showCurrentValue = showCurrentValue

        // Binding must come after purpose and showCurrentValue are assigned, since it reads both.
        // Views built by the other constructors stay unbound.
        bindPurpose()
    }

    /**
     * Bind the purpose object to the view
     */
    private fun bindPurpose() {
        purpose?.let {

            binding?.title?.text = it.shortQuestion

            binding?.consentSwitch?.tag = it.typeConsent

            binding?.description?.text = it.longQuestion

            val consentExpired = it.isConsentExpired
            // When showCurrentValue is true, the stored value always wins. Otherwise an expired
            // consent, or one never modified (no last modification date), shows NEUTRAL. Only a
            // live, previously set consent shows its stored YES or NO.
            if (consentExpired != null) {
                setChoice(
                    if (showCurrentValue) {
                        if (it.currentValue) ConsentValue.YES else ConsentValue.NO
                    } else if (consentExpired) {
                        ConsentValue.NEUTRAL
                    } else if (it.lastModificationDate == null) {
                        ConsentValue.NEUTRAL
                    } else if (it.currentValue) ConsentValue.YES else ConsentValue.NO
                )
            } else {
                // When the expiry state is unknown, the switch is NEUTRAL unless the current value
                // was requested.
                setChoice(
                    if (showCurrentValue) {
                        if (it.currentValue) ConsentValue.YES else ConsentValue.NO
                    } else {
                        ConsentValue.NEUTRAL
                    }
                )
            }

            // A null or empty about hides both the link and the label, so neither toggle can
            // reveal an empty section.
            if (it.about?.isNotEmpty() == true) {
                binding?.aboutLink?.visibility = VISIBLE
                binding?.aboutLabel?.text = it.about
                binding?.aboutLink?.setOnClickListener { toggleAbout() }
            } else {
                binding?.aboutLink?.visibility = GONE
                binding?.aboutLabel?.visibility = GONE
            }

            binding?.chevron?.setOnClickListener { toggleExpanded() }
            binding?.title?.setOnClickListener { toggleExpanded() }
        }
    }

    /**
     * Initialize view's binding
     */
    private fun initBinding() {
        // Inflate the bindings
        binding =
            PrivacyConsentItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is deliberately a no-op. The choice is read on demand through
        // getConsentChoice instead of being pushed.
        initChoiceListener()
    }

    /**
     * True if about label is visible
     */
    private fun isAboutVisible(): Boolean {
        val b = binding
        return b != null && b.aboutLabel?.visibility == VISIBLE
    }

    /**
     * True if Expanded layout is visible
     */
    private fun isExpandedVisible(): Boolean {
        val b = binding
        return b != null && b.description?.visibility == VISIBLE
    }

    /**
     * Initiliaze the listener related to choice changed
     */
    private fun initChoiceListener() {

        // Nothing to do on change, the choice is read through getConsentChoice
        binding?.consentSwitch?.setOnChoiceChangedListener {
        }

    }

    /**
     * Call the toggle function to display/hide the about text and label
     */
    private fun toggleAbout() {
        binding?.let {

            val fade: Transition

            // The link and label are mutually exclusive. Opening the about text replaces the link,
            // and closing it brings the link back.
            if (isAboutVisible()) {

                fade = Fade()
                fade.addTarget(it.aboutLink)
                fade.addTarget(it.aboutLabel)
                TransitionManager.beginDelayedTransition(this, fade)

                it.aboutLink?.visibility = VISIBLE
                it.aboutLabel?.visibility = GONE

            } else {

                fade = Fade()
                fade.addTarget(it.aboutLink)
                fade.addTarget(it.aboutLabel)
                TransitionManager.beginDelayedTransition(this, fade)

                it.aboutLink?.visibility = GONE
                it.aboutLabel?.visibility = VISIBLE

            }
        }
    }

    /**
     * Call the toggle function to display/hide the expanded text and label
     */
    private fun toggleExpanded() {

        binding?.let {

            val fade: Transition

            // Collapsing also hides the about link and label. Expanding restores only the link,
            // and only when about is non-empty, so the about text always starts closed.
            if (isExpandedVisible()) {

                fade = Fade()
                fade.addTarget(it.descriptionLayout)
                fade.addTarget(it.description)
                fade.addTarget(it.aboutLink)
                fade.addTarget(it.aboutLabel)
                TransitionManager.beginDelayedTransition(this, fade)

                it.descriptionLayout?.visibility = GONE
                it.description?.visibility = GONE
                it.aboutLink?.visibility = GONE
                it.aboutLabel?.visibility = GONE

                it.chevron?.isSelected = false

            } else {

                fade = Fade()
                fade.addTarget(it.descriptionLayout)
                fade.addTarget(it.description)
                fade.addTarget(it.aboutLink)
                // The about label is left out of the fade because it stays hidden on expand.
                TransitionManager.beginDelayedTransition(this, fade)

                it.descriptionLayout?.visibility = VISIBLE
                it.description?.visibility = VISIBLE
                it.aboutLink?.visibility = if (purpose?.about?.isNotEmpty() == true) VISIBLE else GONE

                it.chevron?.isSelected = true

            }
        }
    }

    /**
     * Return current user choice
     */
    fun getConsentChoice(): ConsentValue? {
        // Returns null when no binding exists.
        return binding?.consentSwitch?.getChoice()
    }

    /**
     * Set current purpose's consent choice
     */
    fun setChoice(choice: ConsentValue) {
        binding?.consentSwitch?.setChoice(choice)
    }

}
