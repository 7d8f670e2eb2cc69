package prospecttitles

import androidx.annotation.StringRes
import com.welvelia.android.sfrsport.R

/**
 * Titles of the prospect home's links; a title is also the tag the link is opened with.
 */
enum class ProspectTitles(@StringRes val titleRes: Int) {
    THIRD_LINK(R.string.prospectThirdLinkTitle),
    FOURTH_LINK(R.string.prospectFourthLinkTitle),
    FIFTH_LINK(R.string.prospectFifthLinkTitle)
}
