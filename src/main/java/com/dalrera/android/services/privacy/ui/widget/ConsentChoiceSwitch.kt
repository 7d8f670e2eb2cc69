package com.dalrera.android.services.privacy.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.resources7.ResourceIds
import consent.ui.binding.ConsentChoiceSwitchSeekbarBinding

/**
 * A binding consent switch to the private lib model
 */
internal class ConsentChoiceSwitch : FrameLayout, SeekBar.OnSeekBarChangeListener {

    /**
     * A listener to handle user choice changed
     */
    private fun interface ChoiceChangedListener {
        fun onChoiceChanged(choice: ConsentValue)
    }

    constructor(context: Context) : super(context) {
        initBinding()
    }

    /**
     * The description only reaches the state descriptions written by later setChoice calls. It is
     * not applied to anything at construction time.
     */
    constructor(context: Context, contentDescription: String) : super(context) {
        initBinding()
        this.contentDescription = contentDescription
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
     * Binding object we use for binding this view
     */
    private var binding: ConsentChoiceSwitchSeekbarBinding? = null

    /**
     * Content description we set for this view
     */
    private var contentDescription: String? = null

    /**
     * Listener for choice changed. Can be null if no [setOnChoiceChangedListener] had been set
     */
    private var choiceListener: ChoiceChangedListener? = null

    /**
     * Return the content description prefix which is used to describe the consent choice text to user
     */
    private fun getContentDescriptionPrefix(): String {
        // Yields "label. " before the spoken state when a description was given, or nothing, so
        // the state text never starts with a stray separator.
        return contentDescription?.let { "$it. " } ?: ""
    }

    /**
     * Initialize current binding with current layout
     */
    private fun initBinding() {
        binding = ConsentChoiceSwitchSeekbarBinding.inflate(LayoutInflater.from(context), this)
        binding?.seekBar?.setOnSeekBarChangeListener(this)
    }

    /**
     * Get current consent choice from this view state
     */
    fun getChoice(): ConsentValue? {
        // The seek bar's max encodes the mode. A max of 1 is a two-state NO/YES switch, and a max
        // of 2 is a three-state switch whose middle step is NEUTRAL.
        return binding?.seekBar?.run {
            when (max) {
                1 -> {
                    if (progress == 0) ConsentValue.NO else ConsentValue.YES
                }

                2 -> {
                    when (progress) {
                        0 -> ConsentValue.NO
                        1 -> ConsentValue.NEUTRAL
                        else -> ConsentValue.YES
                    }
                }

                else -> {
                    // Error case, this can not be reached
                    ConsentValue.NEUTRAL
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // setChoice calls setProgress, which re-enters this callback with fromUser false. That
        // check keeps the call from looping and keeps programmatic changes from reaching the
        // listener.
        if (fromUser) {
            getChoice()?.let {
                // Re-applies the choice so the mode follows it. For example, dragging from NEUTRAL
                // (max 2, progress 1) to progress 2 gives YES, and then max becomes 1. After that
                // the user can no longer get back to NEUTRAL.
                setChoice(it)
                choiceListener?.onChoiceChanged(it)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    /**
     * Set a consent choice value to this view
     */
    fun setChoice(choice: ConsentValue) {
        binding?.seekBar?.run {
            when (choice) {
                ConsentValue.NO -> {
                    max = 1
                    setProgress(0)
                    backgroundTintList = Companion.loadNoTint(this)
                    ViewCompat.setStateDescription(
                        this,
                        "${getContentDescriptionPrefix()}${context.getString(ResourceIds.StringIds.consentNo)}"
                    )
                }

                ConsentValue.NEUTRAL -> {
                    // NEUTRAL is the only choice that uses a max of 2, so getChoice can return
                    // NEUTRAL only after this branch has run.
                    max = 2
                    setProgress(1)
                    backgroundTintList = Companion.loadNeutralTint(this)
                    ViewCompat.setStateDescription(
                        this,
                        "${getContentDescriptionPrefix()}${context.getString(ResourceIds.StringIds.consentNeutral)}"
                    )
                }

                ConsentValue.YES -> {
                    max = 1
                    setProgress(1)
                    backgroundTintList = Companion.loadYesTint(this)
                    ViewCompat.setStateDescription(
                        this,
                        "${getContentDescriptionPrefix()}${context.getString(ResourceIds.StringIds.consentYes)}"
                    )
                }
            }
        }
    }

    /**
     * Set a listener that receive callback when user choice change
     * @param listener a lambda that receive a [ConsentValue] when user change it choice
     */
    fun setOnChoiceChangedListener(listener: (selectedChoice: ConsentValue) -> Unit) {
        choiceListener = ChoiceChangedListener {
            listener(it)
        }
    }

    /**
     * Tints are cached per process and shared by every instance. The first loaded list is reused
     * and never reloaded. A null result is not cached, so it is retried on the next call.
     */
    companion object {

        private var neutralTintList: ColorStateList? = null
        private var noTintList: ColorStateList? = null
        private var yesTintList: ColorStateList? = null

        /**
         * Load neutral color tint
         */
        private fun loadNeutralTint(context: View): ColorStateList? {
            return neutralTintList ?: run {
                val colorStateList =
                    ResourcesCompat.getColorStateList(
                        context.resources,
                        ResourceIds.ColorIds.consentNeutralTint,
                        null
                    )
                neutralTintList = colorStateList
                colorStateList
            }
        }

        /**
         * Load off color tint
         */
        private fun loadNoTint(context: View): ColorStateList? {
            return noTintList ?: run {
                val colorStateList =
                    ResourcesCompat.getColorStateList(context.resources, ResourceIds.ColorIds.consentNoTint, null)
                noTintList = colorStateList
                colorStateList
            }
        }

        /**
         * Load on color tint
         */
        private fun loadYesTint(context: View): ColorStateList? {
            return yesTintList ?: run {
                val colorStateList =
                    ResourcesCompat.getColorStateList(context.resources, ResourceIds.ColorIds.consentYesTint, null)
                yesTintList = colorStateList
                colorStateList
            }
        }
    }
}
