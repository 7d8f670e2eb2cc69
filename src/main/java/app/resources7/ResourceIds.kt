package app.resources7

import privacy.R

/**
 * Resource ids of the privacy library, under the names its code reads.
 */
object ResourceIds {

    object string {
        @JvmField val privacy_ws_label = R.string.privacy_ws_label
        @JvmField val privacy_ws_error_prefix = R.string.privacy_ws_error_prefix
        @JvmField val privacy_parcours_header = R.string.privacy_parcours_header
    }
}
