package resources

/** String ids of the shared texts the rescue media success screen reads, pointing at the app's own resources. */
object CommonUi {
    object string {
        val edit_rescue_success_title: Int get() = R.string.edit_rescue_success_title
        val edit_rescue_success_message: Int get() = R.string.edit_rescue_success_message
    }
}
