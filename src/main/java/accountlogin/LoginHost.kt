package accountlogin

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

/**
 * Host of the phone login screens: links and messages they hand back to the activity.
 */
interface LoginHost {

    fun openLegalNotice()

    fun onUrlOpened(url: String)

    fun showMessage(@StringRes titleId: Int, @ArrayRes messageId: Int)
}
