/*
 * Trigger holds a trigger type code with optional source and URL strings, and every instance is
 * built through the nested Builder. importFromExternalBundle reads the three values from a Bundle
 * under private keys and passes them to that Builder.
 */
package com.dalrera.android.services.common.api.data

import android.os.Bundle
import androidx.annotation.IntDef
import androidx.annotation.RestrictTo
import org.slf4j.LoggerFactory

/**
 * @deprecated Not used anymore (migration started from 5.5.0 to referrer)
 */
@Deprecated(
    message = "Not used anymore (migration started from 5.5.0 to referrer)",
    replaceWith = ReplaceWith(
        expression = "Referrer",
        imports = []
    )
)
@RestrictTo(RestrictTo.Scope.LIBRARY)
class Trigger @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    @param:TriggerType @field:TriggerType val typeInt: Int,
    val source: String?,
    val url: String?
) {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(Trigger::class.java)

        const val TRIGGER_TYPE_MANUAL: Int = 0
        const val TRIGGER_TYPE_URL: Int = 1
        const val TRIGGER_TYPE_NOTIF: Int = 2
        const val TRIGGER_TYPE_NOTIF_BACKGROUND: Int = 3
        const val TRIGGER_TYPE_TIMER_IN_BACKGROUND: Int = 4
        const val TRIGGER_TYPE_LOCATION_IN_BACKGROUND: Int = 5
        const val TRIGGER_TYPE_OS_IN_BACKGROUND: Int = 6
        const val TRIGGER_TYPE_CROSS_REFERENCE: Int = 7
        const val TRIGGER_TYPE_OTHER: Int = 8

        private const val BUNDLE_KEY_INT_TRIGGER_TYPE = "t_bki_tt"
        private const val BUNDLE_KEY_STRING_TRIGGER_SOURCE = "t_bks_ts"
        private const val BUNDLE_KEY_STRING_TRIGGER_URL = "t_bks_tu"

        const val BUNDLE_KEY_BUNDLE_TRIGGER = "t_bkb_t"

        /**
         * Returns null for a null bundle or for a missing or non-positive type, since the -1
         * default marks an absent key. Because the check is > 0, a stored TRIGGER_TYPE_MANUAL (0)
         * also yields null. For example, type 2 with only a source stored gives Trigger(2, source,
         * null), because getString returns null for the absent URL key.
         */
        fun importFromExternalBundle(bundle: Bundle?): Trigger? {
            if (bundle != null) {
                val triggerType = bundle.getInt(BUNDLE_KEY_INT_TRIGGER_TYPE, -1)
                if (triggerType > 0) {
                    val triggerSource = bundle.getString(BUNDLE_KEY_STRING_TRIGGER_SOURCE)
                    val triggerUrl = bundle.getString(BUNDLE_KEY_STRING_TRIGGER_URL)
                    return Builder(triggerType)
                        .source(triggerSource)
                        .url(triggerUrl)
                        .build()
                }
            }
            return null
        }
    }

    override fun toString(): String {
        return ""
    }

    /**
     * With source retention, only lint checks the allowed values at compile time; nothing at
     * runtime limits typeInt to 0..8.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        TRIGGER_TYPE_MANUAL,
        TRIGGER_TYPE_URL,
        TRIGGER_TYPE_NOTIF,
        TRIGGER_TYPE_NOTIF_BACKGROUND,
        TRIGGER_TYPE_TIMER_IN_BACKGROUND,
        TRIGGER_TYPE_LOCATION_IN_BACKGROUND,
        TRIGGER_TYPE_OS_IN_BACKGROUND,
        TRIGGER_TYPE_CROSS_REFERENCE,
        TRIGGER_TYPE_OTHER
    )
    annotation class TriggerType

    /**
     * Builder
     */
    class Builder(@param:TriggerType @field:TriggerType private val type: Int) {

        /**
         * These stay null unless the matching setter runs before build.
         */
        private var source: String? = null
        private var url: String? = null

        /**
         * Each setter returns this so calls can chain, and a later call overwrites an earlier
         * value.
         */
        fun source(source: String?): Builder {
            this.source = source
            return this
        }

        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun build(): Trigger {
            return Trigger(type, source, url)
        }
    }

}
