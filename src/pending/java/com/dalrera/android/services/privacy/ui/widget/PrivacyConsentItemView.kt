/*
 * Compound LinearLayout that inflates privacy_item_layout and, when built from a PrivacyPurpose,
 * fills in a title, a description, optional about text and a three-state consent switch. Every
 * constructor inflates first through initView, but only the purpose constructor stores the purpose
 * and calls initData, so items built the other ways stay empty and get no click listeners.
 * Expansion state is never stored in a field: it is read back from child visibility, and the two
 * toggles flip that visibility under a Fade transition. The consent value lives only in the switch
 * and is read or written through its choice property.
 */
package com.dalrera.android.services.privacy.ui.widget

import android.content.Context
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import e.a.a.d.g.R
import m.c.LoggerFactory

class PrivacyConsentItemView : LinearLayout {

    /**
     * Only read by initData, so it must be assigned before initData runs; changing it later has no
     * effect on the switch.
     */
    private var useCurrentValue = false

    /**
     * Purpose displayed by this item
     */
    private var purpose : com.dalrera.android.services.privacy.model.PrivacyPurpose? = null

    /**
     * True if is about section expanded
     */
    private val isPrivacyAboutSectionExpanded: Boolean
        get() = findViewById<TextView>(R.id.privacy_item_about_label).visibility == View.VISIBLE

    /**
     * True if is description expanded
     */
    private val isPrivacyDescriptionExpanded: Boolean
        get() = findViewById<TextView>(R.id.privacy_item_description).visibility == View.VISIBLE

    /**
     * Returns the current user choice for this item.
     */
    fun getConsentChoice(): com.dalrera.android.services.privacy.ui.widget.ConsentValue {
        // Works after any constructor because each one inflates the layout first; nothing here
        // caches the choice, so it always reflects the switch as it is now.
        return (findViewById<com.dalrera.android.services.privacy.ui.widget.ConsentChoiceSwitch>(R.id.privacy_item_switch) as com.dalrera.android.services.privacy.ui.widget.ConsentChoiceSwitch).choice
    }

    /**
     * Set the user's choice for this item in the UI
     * @param choice
     */
    fun setChoice(choice: com.dalrera.android.services.privacy.ui.widget.ConsentValue) {
        (findViewById<com.dalrera.android.services.privacy.ui.widget.ConsentChoiceSwitch>(R.id.privacy_item_switch) as com.dalrera.android.services.privacy.ui.widget.ConsentChoiceSwitch).choice = choice
    }

    /**
     * Constructor
     * @param context
     */
    constructor(context: Context) : super(context) {
        // Inflating here is what makes the findViewById calls in the other methods return the
        // child views.
        initView()
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Constructor
     * @param context
     * @param purpose
     * @param useCurrentValue If true, the switch shows the purpose's current value, otherwise it stays neutral.
     */
    constructor(context: Context, purpose: com.dalrera.android.services.privacy.model.PrivacyPurpose, useCurrentValue: Boolean = false) : super(context) {
        // Order matters: the views must exist before initData looks them up, and purpose and
        // useCurrentValue must be set before initData reads them.
        initView()
        this.purpose = purpose
        this.useCurrentValue = useCurrentValue
        initData()
    }

    /**
     * Init data for this item
     */
    private fun initData() {
        if (purpose != null) {
            // Title
            val title = findViewById<TextView>(R.id.privacy_item_title)
            title.text = purpose!!.title

            // Switch
            val switch = findViewById<ConsentChoiceSwitch>(R.id.privacy_item_switch)
            switch.tag = purpose!!.id

            // With useCurrentValue true, an accepted purpose shows YES and a refused one shows NO;
            // with it false, the switch shows NEUTRAL whatever isAccepted says.
            setChoice(if (useCurrentValue) { (if (purpose!!.isAccepted) { ConsentValue.YES } else { ConsentValue.NO })} else { ConsentValue.NEUTRAL })

            // Description
            val description = findViewById<TextView>(R.id.privacy_item_description)
            description.text = purpose!!.description

            // About link
            val purposeAbout = purpose!!.about
            // A null or empty about hides both the link and the label. Non-empty text makes the
            // link visible and fills the label, but leaves the label's visibility as the layout
            // sets it.
            if (purposeAbout != null && purposeAbout.isNotEmpty()) {
                findViewById<TextView>(R.id.privacy_item_about_link).visibility = View.VISIBLE
                findViewById<TextView>(R.id.privacy_item_about_label).text = purpose!!.about
                findViewById<TextView>(R.id.privacy_item_about_link).setOnClickListener { toggleExpandedAboutSection() }
            } else {
                findViewById<TextView>(R.id.privacy_item_about_link).visibility = View.GONE
                findViewById<TextView>(R.id.privacy_item_about_label).visibility = View.GONE
            }

            // Chevron
            findViewById<ImageView>(R.id.privacy_item_chevron).setOnClickListener { toggleExpandedDescription() }
            // The title and the chevron both trigger the same description toggle.
            findViewById<TextView>(R.id.privacy_item_title).setOnClickListener { toggleExpandedDescription() }
        }
    }

    /**
     * Init view for this item
     */
    private fun initView() {
        // attachToRoot is true, so the layout's views become direct children of this view rather
        // than being returned detached.
        LayoutInflater.from(context).inflate(R.layout.privacy_item_layout, this, true)
        setupCustomizedSwitch()
    }

    /**
     * Setup button switch
     */
    private fun setupCustomizedSwitch() {
        (findViewById<ConsentChoiceSwitch>(R.id.privacy_item_switch) as ConsentChoiceSwitch).setOnChoiceChangedListener { }
    }

    /**
     * Collapse or expand about section
     */
    private fun toggleExpandedAboutSection() {
        // A visible label counts as expanded: that branch hides the label and shows the link
        // again, while the other branch does the opposite, so the link and label take turns.
        if (isPrivacyAboutSectionExpanded) {
            val fade = Fade()
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_about_link))
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_about_label))
            // The transition must begin before the visibility changes so that Fade animates them.
            TransitionManager.beginDelayedTransition(this, fade)
            findViewById<TextView>(R.id.privacy_item_about_link).visibility = View.VISIBLE
            findViewById<TextView>(R.id.privacy_item_about_label).visibility = View.GONE
        } else {
            val fade = Fade()
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_about_link))
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_about_label))
            TransitionManager.beginDelayedTransition(this, fade)
            findViewById<TextView>(R.id.privacy_item_about_link).visibility = View.GONE
            findViewById<TextView>(R.id.privacy_item_about_label).visibility = View.VISIBLE
        }
    }

    /**
     * Collapse or expand description section
     */
    private fun toggleExpandedDescription() {
        // Collapsing hides the description block, the link and the label and deselects the
        // chevron. Expanding shows the description and, depending on the about text, the link, but
        // never the label, so about text needs a second tap on the link.
        if (isPrivacyDescriptionExpanded) {
            val fade = Fade()
            fade.addTarget(findViewById<LinearLayout>(R.id.privacy_item_description_layout))
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_description))
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_about_link))
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_about_label))
            TransitionManager.beginDelayedTransition(this, fade)
            findViewById<LinearLayout>(R.id.privacy_item_description_layout).visibility = View.GONE
            findViewById<TextView>(R.id.privacy_item_description).visibility = View.GONE
            findViewById<TextView>(R.id.privacy_item_about_link).visibility = View.GONE
            findViewById<TextView>(R.id.privacy_item_about_label).visibility = View.GONE
            findViewById<ImageView>(R.id.privacy_item_chevron).isSelected = false
        } else {
            val fade = Fade()
            fade.addTarget(findViewById<LinearLayout>(R.id.privacy_item_description_layout))
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_description))
            fade.addTarget(findViewById<TextView>(R.id.privacy_item_about_link))
            // The label is not a Fade target here because this branch leaves its visibility
            // unchanged.
            TransitionManager.beginDelayedTransition(this, fade)
            findViewById<LinearLayout>(R.id.privacy_item_description_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.privacy_item_description).visibility = View.VISIBLE
            // This repeats initData's about check because collapsing hid the link whatever the
            // purpose held, and a purpose without about text has no click listener on the link.
            findViewById<TextView>(R.id.privacy_item_about_link).visibility = if (purpose != null && purpose!!.about != null && purpose!!.about!!.isNotEmpty()) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.privacy_item_chevron).isSelected = true
        }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(PrivacyConsentItemView::class.java)
    }
}
