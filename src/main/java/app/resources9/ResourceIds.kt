package app.resources9

import com.dalrera.android.services.core.sfr.R

/**
 * Resource ids of the core settings screens, under the names their code reads.
 */
object ResourceIds {

    object string {
        @JvmField val error_page_html = R.string.error_page_html
        @JvmField val error_page_message = R.string.error_page_message
    }

    object dimen {
        @JvmField val error_page_text_size = R.dimen.error_page_text_size
    }

    object Strings {
        @JvmField val contentKey = R.string.contentKey
        @JvmField val htmlTemplate = R.string.htmlTemplate
        @JvmField val errorMessage = R.string.errorMessage
    }

    object Dimen {
        @JvmField val htmlTextSize = R.dimen.htmlTextSize
    }
}
