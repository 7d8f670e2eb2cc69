/*
 * Starts another app's activity in one of three ways. Each way returns true when startActivity
 * succeeds and false only on ActivityNotFoundException; other exceptions propagate. launchApp
 * tries the deep link, but only when it is non-null and non-empty. Then it tries the package's
 * launch intent, then the store page, and stops at the first success. Each successful start
 * records a user-action event in the optional ReportSink. Every intent carries
 * FLAG_ACTIVITY_NEW_TASK so it can be started from a non-activity context, and the referrer is
 * attached to the deep-link and launch intents but not to the store intent.
 */
package com.dalrera.android.services.common.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.AnyThread
import app.common.R
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.api.data.Referrer.Companion.putReferrerExtra
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.LoggerFactory

private val launcherLogger = LoggerFactory.getLogger("ApplicationLauncherHelper")

/**
 * Opens the deep link if any, else launches the application, else opens its store page.
 */
@AnyThread
fun launchApp(
    context: Context,
    reportSink: ReportSink?,
    referrer: Referrer?,
    packageName: String,
    deepLink: String?
): Boolean {
    var launched = if (deepLink != null && deepLink.isNotEmpty()) {
        openDeepLink(context, reportSink, referrer, packageName, deepLink)
    } else {
        false
    }
    if (!launched) {
        launched = launchByLaunchIntent(context, reportSink, referrer, packageName)
    }
    if (!launched) {
        // When both earlier attempts fail, the store attempt's result becomes launchApp's result.
        return openStorePage(context, reportSink, packageName)
    }
    return launched
}

fun launchByLaunchIntent(
    context: Context,
    reportSink: ReportSink?,
    referrer: Referrer?,
    packageName: String
): Boolean {
    return try {
        // When the package has no launch intent, a bare intent limited to the package is used
        // instead. If no activity matches it, startActivity throws ActivityNotFoundException and
        // launchApp moves on to the store page.
        val intent = (context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent().setPackage(packageName))
            .addCategory(Intent.CATEGORY_LAUNCHER)
        intent.putReferrerExtra(referrer)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
        // The event is recorded only after startActivity returns, so a failed launch reports
        // nothing.
        reportSink?.addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key(context.getString(R.string.common_referrer_action_launch))
                .value(packageName)
                .build()
        )

        true
    } catch (ex: ActivityNotFoundException) {
        false
    }
}

fun openStorePage(
    context: Context,
    reportSink: ReportSink?,
    packageName: String
): Boolean = try {
    // The store URI comes from a string resource formatted with the package name.
    Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.common_referrer_format_market_package, packageName))).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        .also {
            context.startActivity(it)

            reportSink?.addEvent(
                Event.newBuilder()
                    .typeUserAction()
                    .key(context.getString(R.string.common_referrer_action_open_store))
                    .value(packageName)
                    .build()
            )

        }
    true
} catch (ex: ActivityNotFoundException) {
    false
}

fun openDeepLink(
    context: Context,
    reportSink: ReportSink?,
    referrer: Referrer?,
    packageName: String,
    deepLink: String
): Boolean = try {

    Intent(Intent.ACTION_VIEW)
        .setPackage(packageName)
        .setData(Uri.parse(deepLink))
        .also { it.putReferrerExtra(referrer) }
        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        .also {
            context.startActivity(it)

            // The event value holds the package and the deep link without its query string; the
            // full deep link goes to the key-value store through addInfoToKvStore.
            reportSink?.addEvent(
                Event.newBuilder().typeUserAction()
                    .key(context.getString(R.string.common_referrer_action_launch))
                    .value(
                        context.getString(
                            R.string.common_referrer_format_home_package_link,
                            packageName, stripQuery(deepLink)
                        )
                    )
                    .addInfoToKvStore(deepLink)
                    .build()
            )
        }
    true
} catch (ex: ActivityNotFoundException) {
    false
}

fun stripQuery(source: String?): String? = source?.let { s ->
    s.indexOf('?')
        .let { if (it < 0) null else it }
        ?.let { s.substring(0, it) }
} ?: source
