package links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.slf4j.LoggerFactory

/**
 * Opens deep links and external links in the application that handles them.
 */
object LinkOpener {

    private val logger = LoggerFactory.getLogger(LinkOpener::class.java)

    /**
     * @param packageName the application to open the link in, or null for any
     */
    @JvmStatic
    fun open(context: Context, url: String, packageName: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        packageName?.let { intent.setPackage(it) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.warn("no application opens {}", url)
        }
    }
}
