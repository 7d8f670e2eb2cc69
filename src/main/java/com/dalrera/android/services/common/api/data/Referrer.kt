package com.dalrera.android.services.common.api.data

import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import org.slf4j.LoggerFactory

/**
 * Class defining an application referrer. It can refer to a notification, a deeplink etc
 */
sealed class Referrer(private val type: ReferrerType, open val source: String?, open val detail: String?) {

    companion object {

        /**
         * These keys are shared by the writer and the reader below, so renaming one leaves bundles
         * already written under the old key unreadable.
         */
        private const val BUNDLE_KEY_BUNDLE_REFERRER = "r_bkb_r"
        private const val BUNDLE_KEY_STRING_REFERRER_TYPE = "r_bki_rt"
        private const val BUNDLE_KEY_STRING_REFERRER_SOURCE = "r_bks_rs"
        private const val BUNDLE_KEY_STRING_REFERRER_DETAIL = "r_bks_rd"
        private const val BUNDLE_KEY_STRING_REFERRER_EXTRA = "r_bks_re"

        /** Logger */
        private val LOGGER = LoggerFactory.getLogger(Referrer::class.java)

        /**
         * Create a [Referrer] from its [Trigger]
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun createFromTrigger(trigger: Trigger): Referrer? {
            // Only type 7 gives a referrer; any other type returns null. A null source becomes ""
            // because CrossAppReferrer needs a non-null package name.
            return when (trigger.typeInt) {
                // Cross application trigger
                7 -> CrossAppReferrer(trigger.source ?: "", trigger.url)
                else -> null
            }
        }

        /**
         * Try to get [Referrer] from an extra in an intent. The referrer should have been previously
         * save using [putReferrerExtra] in some intent extra bundle.
         *
         * @return the referrer or null if none is present
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun getReferrerFromBundleExtra(intent: Intent?): Referrer? {

            var referrer: Referrer? = null

            // Get referrer extra
            intent?.getBundleExtra(BUNDLE_KEY_BUNDLE_REFERRER)?.run {

                // Check referrer type
                getString(BUNDLE_KEY_STRING_REFERRER_TYPE, null)?.takeIf { it.isNotEmpty() }.takeIf { it != null }?.run {

                    // Referrer type
                    val referrerType: String = this

                    // Referrer source can be null
                    val referrerSource = getString(BUNDLE_KEY_STRING_REFERRER_SOURCE, null)

                    // Referrer detail can be null
                    val referrerDetail = getString(BUNDLE_KEY_STRING_REFERRER_DETAIL, null)

                    // Referrer extra can be null
                    val referrerExtra = getString(BUNDLE_KEY_STRING_REFERRER_EXTRA, null)

                    // Cross-app and widget referrers need a source, so a missing source makes the
                    // !! below throw. The catch turns that into a null result instead of a crash.
                    try {
                        // Check referrer type and create related referrer
                        referrer = when (referrerType) {
                            // A REFRESH type is not matched here and falls to the else branch, so
                            // a RefreshReferrer does not come back from a bundle.
                            ReferrerType.MANUAL.value -> ManualReferrer(referrerSource, referrerDetail)
                            ReferrerType.PUSH.value -> PushReferrer(referrerSource, referrerDetail, referrerExtra)
                            ReferrerType.UNIVERSAL_LINK.value -> UniversalLinkReferrer(referrerSource, referrerDetail)
                            ReferrerType.CROSS_APP.value -> CrossAppReferrer(referrerSource!!, referrerDetail)
                            ReferrerType.WIDGET.value -> WidgetReferrer(referrerSource!!, referrerDetail)
                            else -> null
                        }
                    } catch (exception: Exception) {
                        // Invalid referrer data: no referrer
                    }
                }
            }

            // Null when the intent, the bundle or the type is missing, the type is empty or
            // unknown, or construction fails.
            return referrer
        }

        /**
         * Put a [referrer] into this intent. Use [getReferrerFromBundleExtra] to get it back.
         */
        fun Intent.putReferrerExtra(referrer: Referrer?) {
            // Check referrer is not null
            if (referrer != null) {
                // Put referrer data as extra
                putExtra(BUNDLE_KEY_BUNDLE_REFERRER, referrer.exportToExternalBundle())
            }
        }

        /**
         * Remove a referrer from this intent. Referrer must have previously been set using [putReferrerExtra]
         */
        fun Intent.removeReferrerExtra() {
            // Remove referrer data extra
            removeExtra(BUNDLE_KEY_BUNDLE_REFERRER)
        }
    }

    /**
     * Extra internal data for referrer
     */
    open val extra: String?
        get() = null

    /**
     * Type value of this referrer
     */
    val typeValue: String
        get() = type.value

    /**
     * Convert this referrer to its intent bundle spec
     */
    private fun exportToExternalBundle(): Bundle = Bundle().apply {
        // The type is stored as ReferrerType.value, the same string the reader compares against.
        // Source, detail and extra may be null and are read back as null.
        putString(BUNDLE_KEY_STRING_REFERRER_TYPE, type.value)
        putString(BUNDLE_KEY_STRING_REFERRER_SOURCE, source)
        putString(BUNDLE_KEY_STRING_REFERRER_DETAIL, detail)
        putString(BUNDLE_KEY_STRING_REFERRER_EXTRA, extra)
    }

    /**
     * Push [Referrer]
     */
    data class PushReferrer internal constructor(
        val serviceName: String?,
        val pushId: String?,
        val campaignId: String?
    ) : Referrer(ReferrerType.PUSH, serviceName, pushId) {
        /**
         * The campaign id travels in the extra slot, so it survives the bundle round trip and
         * comes back as PushReferrer's third argument.
         */
        override val extra: String?
            get() = campaignId
    }

    /**
     * Universal link [Referrer]
     */
    data class UniversalLinkReferrer internal constructor(override val source: String?, val fullUrl: String?) :
        Referrer(ReferrerType.UNIVERSAL_LINK, source, fullUrl)

    /**
     * Cross application link [Referrer]
     */
    data class CrossAppReferrer internal constructor(val sourcePackageName: String, val deeplink: String?) :
        Referrer(ReferrerType.CROSS_APP, sourcePackageName, deeplink)

    /**
     * Widget [Referrer]
     */
    data class WidgetReferrer internal constructor(val widgetId: String, val deeplink: String?) :
        Referrer(ReferrerType.WIDGET, widgetId, deeplink)

    /**
     * Manual referrer type
     */
    data class ManualReferrer internal constructor(override val source: String?, override val detail: String?) :
        Referrer(ReferrerType.MANUAL, source, detail)

    /**
     * Refresh referrer type
     */
    data class RefreshReferrer internal constructor(
        override val source: String? = null,
        override val detail: String? = null
    ) : Referrer(ReferrerType.REFRESH, source, detail)
}
