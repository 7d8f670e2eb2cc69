package logintitles

import androidx.annotation.StringRes
import com.welvelia.android.sfrsport.R

/**
 * Titles of the login screen's links; a title is also the tag the link is opened with.
 */
enum class LoginTitles(@StringRes val titleRes: Int) {
    FIRST_LINK(R.string.loginFirstLinkTitle),
    SECOND_LINK(R.string.loginSecondLinkTitle),
    THIRD_LINK(R.string.loginThirdLinkTitle)
}
