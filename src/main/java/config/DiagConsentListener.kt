package config

/**
 * Told when the user changes the diagnostics consent.
 */
fun interface DiagConsentListener {
    fun onDiagConsentChanged(enabled: Boolean)
}
