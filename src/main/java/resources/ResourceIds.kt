package resources

/** Resource ids the live EPG service reads, pointing at the app's own resources. */
object ResourceIds {
    object Animation2 {
        val defaultGuideFilters: Int get() = R.array.defaultGuideFilters
    }

    object Plurals {
        val epgUpdateError: Int get() = R.string.epgUpdateError
    }
}
