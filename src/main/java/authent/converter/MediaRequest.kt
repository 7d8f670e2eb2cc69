package authent.converter

/**
 * Empty JSON body (`{}`) of the ASC "medias" requests.
 */
object MediaRequest {
    /** The body sent when the caller gives none. */
    @JvmField
    val DEFAULT: MediaRequest = this
}
