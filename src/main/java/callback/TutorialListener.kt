package callback

/**
 * Host of [com.dalrera.android.services.core.sfr.ui.tutorial.TutorialFragment].
 */
interface TutorialListener {

    fun onTutorialButton(next: Boolean, skipEnabled: Boolean)
}
