package listener

/** Told when the user turns alerting on or off. */
fun interface StateListener {
    fun onAlertingStateChanged(enabled: Boolean)
}
