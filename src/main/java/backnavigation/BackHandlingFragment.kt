package backnavigation

/**
 * A fragment that may consume the back key before its activity handles it.
 */
interface BackHandlingFragment {

    /**
     * @return true when the fragment handled the back navigation itself
     */
    fun handleBack(force: Boolean): Boolean
}
