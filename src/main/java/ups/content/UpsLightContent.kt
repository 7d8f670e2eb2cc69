package ups.content

import account.factory.Res
import android.content.Context
import com.dalrera.android.services.authent.model.UpsLightContent

/**
 * Creates a message depending on the [UpsLightContent] detail of the user
 * context is used to get the resources from the app.
 */
fun UpsLightContent.getUpsMessage(context: Context): String {
    if(hasIdOtt()) {
        return context.getString(Res.StringRes2.ups_default_message)
    } else {
        var oneRedLine = false
        // Any line that is not red returns the default message at once. The red-line message needs
        // every listed line to be red and at least one line present. Null lists count as empty.
        mobileLineList?.forEach {
            if (it.isRedLine()) {
                oneRedLine = true
            } else {
                return context.getString(Res.StringRes2.ups_default_message)
            }
        }
        fixLineList?.forEach {
            if (it.isRedLine()) {
                oneRedLine = true
            } else {
                return context.getString(Res.StringRes2.ups_default_message)
            }
        }
        return if (oneRedLine) {
            // Only red lines, so show the way to login with red line.
            context.getString(Res.StringRes2.ups_red_line_message)
        } else {
            // fallback on standard message
            context.getString(Res.StringRes2.ups_default_message)
        }
    }
}
