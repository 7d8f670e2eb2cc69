package offertitles

import androidx.annotation.StringRes
import com.welvelia.android.sfrsport.R

/**
 * Titles of the offer screen's links; a title is also the tag the link is opened with.
 */
enum class OfferTitles(@StringRes val titleRes: Int) {
    FIRST_LINK(R.string.offerFirstLinkTitle)
}
