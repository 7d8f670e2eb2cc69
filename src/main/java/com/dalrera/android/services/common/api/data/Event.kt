/*
 * Holds one event as a Parcelable record: a type, key and value, three string maps, identity,
 * line, order, a duration and several flags. Most callers fill the nested Builder through chained
 * calls and then call build(). build() shortens each string to a fixed limit, works out the value
 * from a throwable or a duration, and cleans each map with parseBundleToConstraintStringValues.
 * createEvent takes every field as given and skips those steps. The companion constants supply the
 * codes used by formatError, keyWs and the two IntDef annotations.
 */
package com.dalrera.android.services.common.api.data

import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.annotation.RestrictTo
import app.compat.removeDiacritics
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmStatic
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * POJO describing an event
 */
@Parcelize
class Event private constructor (

        /**
         * Type of the event
         */
        val type: String,

        /**
         * Name of the view/user_action
         */
        val key: String,

        /**
         * Value of the view/user_action
         */
        val value: String?,

        /**
         * Key-values associated with the event
         */
        val kvStore: HashMap<String, String> = HashMap(),

        /**
         * Key-values anonymised associated with the event
         */
        val anonymousKvStore: HashMap<String, String> = HashMap(),

        /**
         * Verbose key-values associated with the event
         */
        val verboseKvStore: HashMap<String, String> = HashMap(),

        /**
         * Identity of the user
         */
        val identity: String?,

        /**
         * ID of the line if applicable
         */
        val line: String?,

        val order: String?,

        /**
         * Duration elapsed for a request
         */
        val durationInMs: Int?,

        /**
         * Define if an explicit report is mandatory
         */
        val isExplicitReport : Boolean = false,

        /**
         * Define if a realtime tags upload must be triggered
         */
        val triggerRealtimeTagsUpload : Boolean = true,

        /**
         * Define if the install referrer is reported in the key-values
         */
        val installReferrerInKv: Boolean = false,

        val prefixTypeWithGroupConfigurationStat : Boolean = false,

        val prefixKeyWithGroupConfigurationStat : Boolean = false,

        val prefixValueWithGroupConfigurationStat : Boolean = false

) : Parcelable {

    companion object {

        /**
         * Length cap for the formatted stack trace, and for any map value stored under
         * KV_KEY_STACK.
         */
        private const val CONSTRAINTS_STACK_TRACE_STRING_MAX_LENGTH = 1000
        /**
         * Length cap for type, key, identity, line, order, and for every other map key and map
         * value.
         */
        private const val CONSTRAINTS_STRING_MAX_LENGTH = 100

        /**
         * Applies no truncation and no diacritic removal. The maps passed in become the event's
         * own maps with no copy, so later changes the caller makes to them show up in the event.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun createEvent(type: String, key: String, value: String?, kvStore: HashMap<String, String> = HashMap(), anonymousKvStore: HashMap<String, String> = HashMap(), verboseKvStore: HashMap<String, String> = HashMap(), identity: String?, line: String?, order : String?, durationInMs: Int?, isExplicitReport : Boolean, triggerRealtimeTagsUpload : Boolean, installReferrerInKv : Boolean, prefixTypeWithGroupConfigurationStat : Boolean, prefixKeyWithGroupConfigurationStat : Boolean, prefixValueWithGroupConfigurationStat : Boolean ): Event {
            return Event(
                    type,
                    key,
                    value,
                    kvStore,
                    anonymousKvStore,
                    verboseKvStore,
                    identity,
                    line,
                    order,
                    durationInMs,
                    isExplicitReport,
                    triggerRealtimeTagsUpload,
                    installReferrerInKv,
                    prefixTypeWithGroupConfigurationStat,
                    prefixKeyWithGroupConfigurationStat,
                    prefixValueWithGroupConfigurationStat
            )
        }

        /**
         * Each Builder keeps mutable state, so one builder per event under construction avoids
         * mixing fields.
         */
        @JvmStatic
        fun newBuilder() : Builder {
            return Builder()
        }

        /**
         * Keys with special meaning
         */
        const val KV_KEY_ERROR_MESSAGE = "error_message"
        /**
         * Entries made through addInfoToKvStore land in kvStore under this key.
         */
        const val KV_KEY_INFO = "info"
        /**
         * addToKvStore(Throwable) writes the formatted trace under this key in the verbose store.
         * parseBundleToConstraintStringValues then allows it the longer stack-trace limit.
         */
        const val KV_KEY_STACK = "stack"

        /**
         * value - HTTP response code
         */
        const val VALUE_TYPE_HTTP = 0

        /**
         * value - Network error: “net”
         */
        const val VALUE_TYPE_NETWORK = 1

        /**
         * value - “ws:” + response code
         */
        const val VALUE_TYPE_WEBSERVICE = 2

        /**
         * value - “app:” + exception message
         */
        const val VALUE_TYPE_APP = 3

        /**
         * For WebService type : Stats key fixed to success
         */
        const val WS_RESULT_SUCCESS = 0

        /**
         * For WebService type : Stats key fixed to failure
         */
        const val WS_RESULT_FAILURE = 1

        private const val VALUES_SCALE_NUMBER_DEF = 10
    }

    /**
     * Source-only lint check that limits Int parameters to the four VALUE_TYPE codes. It is not
     * kept in the compiled class.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
            VALUE_TYPE_HTTP,
            VALUE_TYPE_NETWORK,
            VALUE_TYPE_WEBSERVICE,
            VALUE_TYPE_APP
    )
    annotation class ValueType

    /**
     * Lint check for keyWs. At runtime any value other than WS_RESULT_SUCCESS is still accepted
     * and treated as failure.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
            WS_RESULT_SUCCESS,
            WS_RESULT_FAILURE
    )
    annotation class WsResult

    override fun describeContents(): Int = 0

    /**
     * Exact string comparison with the stored type. Builder truncation never affects it, because
     * the constant is well under the 100-character cap.
     */
    fun isTypeUserAction(): Boolean {
        return Builder.TYPE_USER_ACTION == type
    }

    fun isTypeView(): Boolean {
        return Builder.TYPE_VIEW == type
    }

    /**
     * Delegates to Any.toString, so the result shows the class name and hash code, not the field
     * values.
     */
    override fun toString(): String {
        return super.toString()
    }

    /**
     * Open, with protected fields, so subclasses can set state directly. Fields keep their values
     * after build(), and each build() makes fresh maps, so a builder can be built again after
     * further changes.
     */
    open class Builder {

        companion object {
            const val TYPE_USER_ACTION = "user_action"
            const val TYPE_VIEW = "view"

            /**
             * Used by build() when the type is empty, whether never set or set from a null.
             */
            private const val DEFAULT_EVENT_TYPE = "unknownType"
            private const val TYPE_PREFIX_WS = "ws_"
            private const val TYPE_ERROR = "error"
            private const val KEY_VALUE_WS_SUCCESS = "ok"
            private const val KEY_VALUE_WS_FAILURE = "error"
            private const val VALUE_VALUE_HTTP = "http:"
            private const val VALUE_VALUE_WS = "ws:"
            private const val VALUE_VALUE_NET = "net"
            private const val VALUE_VALUE_APP = "app:"
            private const val VALUE_SEPARATOR = ":"

            private const val STRING_BUILDER_CAPACITY_DEF = 256

            private val LOGGER: Logger = LoggerFactory.getLogger(Builder::class.java)

            /**
             * Returns null for a null throwable. Otherwise it writes the throwable's own
             * toString() on the first line, then one stack frame per line with diacritics removed.
             */
            @JvmStatic
            fun formatExceptionForInfoStat(throwable: Throwable?): String? {

                throwable ?: return null

                val builder = StringBuilder(STRING_BUILDER_CAPACITY_DEF)
                builder.append(throwable)
                builder.append("\n")

                throwable.stackTrace.forEach { stackTraceElement ->
                    builder.append(stackTraceElement.toString().removeDiacritics()?.run{ if (this.isNullOrBlank()){null} else this})
                    builder.append("\n")
                }

                // take() counts characters, so a long trace loses its last frames and may end
                // partway through a frame.
                return builder.toString().take(CONSTRAINTS_STACK_TRACE_STRING_MAX_LENGTH)
            }

            /**
             * Example: (VALUE_TYPE_HTTP, 404) gives "http:404". NETWORK ignores i and gives "net".
             * An unknown code gives null, which the valueError methods treat as "leave value
             * unchanged".
             */
            fun formatError(@ValueType type : Int, i : Int) : String? {
                return when(type) {
                    VALUE_TYPE_HTTP -> "$VALUE_VALUE_HTTP$i"
                    VALUE_TYPE_NETWORK -> VALUE_VALUE_NET
                    VALUE_TYPE_WEBSERVICE -> "$VALUE_VALUE_WS$i"
                    VALUE_TYPE_APP -> "$VALUE_VALUE_APP$i"
                    else -> null
                }
            }

            /**
             * A null value produces the bare prefix, e.g. (VALUE_TYPE_WEBSERVICE, null) gives
             * "ws:". Calling formatError(type) with no second argument resolves to this overload.
             */
            fun formatError(@ValueType type : Int, value : String? = null) : String? {
                return when(type) {
                    VALUE_TYPE_HTTP -> "$VALUE_VALUE_HTTP${value ?: ""}"
                    VALUE_TYPE_NETWORK -> VALUE_VALUE_NET
                    VALUE_TYPE_WEBSERVICE -> "$VALUE_VALUE_WS${value ?: ""}"
                    VALUE_TYPE_APP -> "$VALUE_VALUE_APP${value ?: ""}"
                    else -> null
                }
            }

            /**
             * Example: "login" gives "ws_login". A null suffix gives "", which build() later
             * replaces with the default type.
             */
            fun formatWsType(type: String?) : String {
                return type?.run { "$TYPE_PREFIX_WS$this" } ?: ""
            }

            /**
             * Adds the throwable's simple class name after a colon. Example: ("ws:500",
             * IOException) gives "ws:500:IOException". A null value stays null, so build() falls
             * back to the duration text.
             */
            fun formatValue(value : String?, throwable: Throwable?) : String? {
                throwable ?: return value

                var className : String? = throwable::class.java.simpleName

                // Anonymous classes have an empty simple name. Treating it as absent leaves the
                // value unchanged instead of ending it with a bare ":".
                if (className?.isEmpty() == true) {
                    className = null
                }

                return value?.let { v -> className?.run { "${v}$VALUE_SEPARATOR$className"} } ?: value
            }

            /**
             * Integer division truncates toward zero. 1500 ms gives "1", 60999 ms gives "60",
             * 61000 ms gives ">60". -500 ms gives "0", while -1000 ms or lower gives ">60".
             */
            fun responseTimeInSeconds(durationInMs: Int?) : String? {

                durationInMs ?: return null

                val seconds = durationInMs / 1000
                var duration : Int? = seconds

                if (seconds < 0 || seconds >= 61) {
                    duration = null
                }

                return duration?.toString() ?: ">60"
            }

            /**
             * Builds a new map and leaves the input unchanged. If two keys become equal after
             * diacritic removal and truncation, only one entry survives, and HashMap iteration
             * order decides which.
             */
            fun parseBundleToConstraintStringValues(bundle: HashMap<String, String>) : HashMap<String, String> {

                val parsedStringsMap = HashMap<String, String>()

                for (key in bundle.keys) {

                    // A key is dropped when diacritic removal returns null or when nothing is left
                    // after truncation.
                    val parsedKey = key
                            .removeDiacritics()
                            ?.take(CONSTRAINTS_STRING_MAX_LENGTH)
                            ?.run {
                                when {
                                    this.isEmpty() -> null
                                    else -> this
                                }
                            }

                    if (parsedKey == null) continue

                    // The limit is chosen by the raw key, before diacritic removal or truncation.
                    val maxLenght = when(key) {
                        KV_KEY_STACK -> CONSTRAINTS_STACK_TRACE_STRING_MAX_LENGTH
                        else -> CONSTRAINTS_STRING_MAX_LENGTH
                    }

                    // A value that becomes null during diacritic removal drops the whole entry.
                    val value = bundle[key]?.removeDiacritics()?.take(maxLenght) ?: continue

                    parsedStringsMap.put(parsedKey,value)

                }

                return parsedStringsMap
            }
        }

        /**
         * A null type becomes "", so build() falls back to DEFAULT_EVENT_TYPE.
         */
        fun type(type : String?) : Builder {
            this.type = type ?: ""
            return this
        }

        fun typeView() : Builder {
            this.type = TYPE_VIEW
            return this
        }

        fun typeUserAction() : Builder {
            this.type = TYPE_USER_ACTION
            return this
        }

        fun typeError() : Builder {
            this.type = TYPE_ERROR
            return this
        }

        fun typeWs(typeSuffix : String?) : Builder {
            this.type = formatWsType(typeSuffix)
            return this
        }

        fun key(key : String?) : Builder {
            this.key = key ?: ""
            return this
        }

        /**
         * Anything other than WS_RESULT_SUCCESS maps to the failure key.
         */
        fun keyWs(@WsResult result : Int) : Builder {
            this.key =  when(result){WS_RESULT_SUCCESS -> KEY_VALUE_WS_SUCCESS else -> KEY_VALUE_WS_FAILURE }
            return this
        }

        fun value(value : String?) : Builder {
            this.value = value
            return this
        }

        /**
         * Always sets "net", since the network code never yields null.
         */
        fun valueErrorNetwork(): Builder {
            val ret = formatError(VALUE_TYPE_NETWORK)
            if (ret != null)
                this.value = ret
            return this
        }

        /**
         * An unknown type code yields null here, and any earlier value is kept.
         */
        fun valueError(@ValueType type : Int, i : Int): Builder {
            val ret = formatError(type, i)
            if (ret != null)
                this.value = ret
            return this
        }

        fun valueError(@ValueType type : Int, value : String?): Builder {
            val ret = formatError(type, value)
            if (ret != null)
                this.value = ret
            return this
        }

        /**
         * Copies the map, so later edits by the caller don't reach the builder. Passing null drops
         * every entry added earlier through addToKvStore.
         */
        fun kvStore(kvStore : Map<String, String>?) : Builder {
            this.kvStore = if(kvStore != null) HashMap(kvStore) else null
            return this
        }

        /**
         * Stays null until a map is set or the first non-empty value is added. build() skips it
         * while null.
         */
        protected var kvStore : HashMap<String, String>? = null

        fun anonymousKvStore(kvStore : Map<String, String>?) : Builder {
            this.anonymousKvStore = if(kvStore != null) HashMap(kvStore) else null
            return this
        }

        /**
         * Same copy-or-clear rule as kvStore, but for the verbose map filled by
         * addToKvStore(Throwable).
         */
        fun verboseKvStore(kvStore : Map<String, String>?) : Builder {
            this.verboseKvStore = if(kvStore != null) HashMap(kvStore) else null
            return this
        }

        protected var anonymousKvStore : HashMap<String, String>? = null

        protected var verboseKvStore : HashMap<String, String>? = null

        /**
         * A null or empty value removes the key instead of storing it. The map is created on the
         * first real value. A later kvStore(...) call replaces everything added here.
         */
        fun addToKvStore(key : String, value : String?) : Builder {

            var tempValue = value

            if (tempValue?.run{this.isEmpty()} == true) {
                tempValue = null
            }

            if (tempValue != null) {
                (this.kvStore ?: HashMap()).also{
                    it.put(key, tempValue)
                }.also{
                    this.kvStore = it
                }
            } else {
                this.kvStore?.run { remove(key) }
            }

            return this
        }

        /**
         * Same add-or-remove rule as addToKvStore, applied to the anonymous map.
         */
        fun addAnonymousToKvStore(key : String, value : String?) : Builder {

            var tempValue = value

            if (tempValue?.run{this.isEmpty()} == true) {
                tempValue = null
            }

            if (tempValue != null) {
                (this.anonymousKvStore ?: HashMap()).also{
                    it.put(key, tempValue)
                }.also{
                    this.anonymousKvStore = it
                }
            } else {
                this.anonymousKvStore?.run { remove(key) }
            }

            return this
        }

        /**
         * Same add-or-remove rule, applied to the verbose map.
         */
        fun addVerboseToKvStore(key : String, value : String?) : Builder {

            var tempValue = value

            if (tempValue?.run{this.isEmpty()} == true) {
                tempValue = null
            }

            if (tempValue != null) {
                (this.verboseKvStore ?: HashMap()).also{
                    it.put(key, tempValue)
                }.also{
                    this.verboseKvStore = it
                }
            } else {
                this.verboseKvStore?.run { remove(key) }
            }

            return this
        }

        fun addErrorToKvStore(errorMessage : String?) : Builder {
            return addToKvStore(KV_KEY_ERROR_MESSAGE, errorMessage)
        }

        fun addInfoToKvStore(info : String?) : Builder {
            return addToKvStore(KV_KEY_INFO, info)
        }

        /**
         * Stores the throwable for formatValue in build() and puts its trace under "stack" in the
         * verbose map. A null throwable clears both, because the formatted trace is then null and
         * the key is removed.
         */
        fun addToKvStore(throwable: Throwable?) : Builder{
            this.throwable = throwable
            return addVerboseToKvStore(KV_KEY_STACK, formatExceptionForInfoStat(throwable))
        }

        /**
         * Example: with type unset, value "ws:500", a thrown IOException and duration 2000, the
         * event gets type "unknownType" and value "ws:500:IOException". The duration is then kept
         * only in durationInMs. If value were null, the value would be "2".
         */
        fun build() : Event {
            val currentType = type
            val emptyType : String? = if (currentType.isEmpty()) null else currentType
            val event = Event(
                    emptyType?.take(CONSTRAINTS_STRING_MAX_LENGTH) ?: DEFAULT_EVENT_TYPE,
                    key.take(CONSTRAINTS_STRING_MAX_LENGTH),
                    formatValue(value, throwable) ?: responseTimeInSeconds(durationInMs),
                    HashMap(),
                    HashMap(),
                    HashMap(),
                    identity?.take(CONSTRAINTS_STRING_MAX_LENGTH),
                    line?.take(CONSTRAINTS_STRING_MAX_LENGTH),
                    order?.take(CONSTRAINTS_STRING_MAX_LENGTH),
                    durationInMs,
                    explicitReport,
                    triggerRealtimeTagsUpload,
                    installReferrerInKv,
                    prefixTypeWithGroupConfigurationStat,
                    prefixKeyWithGroupConfigurationStat,
                    prefixValueWithGroupConfigurationStat
            )

            // Each map goes through parseBundleToConstraintStringValues into the event's new map,
            // so the builder's own maps stay untouched and reusable.
            kvStore?.also { event.kvStore.putAll(parseBundleToConstraintStringValues(it)) }
            anonymousKvStore?.also { event.anonymousKvStore.putAll(parseBundleToConstraintStringValues(it)) }
            verboseKvStore?.also { event.verboseKvStore.putAll(parseBundleToConstraintStringValues(it)) }

            return event
        }

        /**
         * Read only by build(), through formatValue. It is set only by addToKvStore(Throwable).
         */
        protected var throwable : Throwable? = null

        protected var identity : String? = null

        protected var line : String? = null

        protected var order : String? = null

        /**
         * Stored unchanged on the event, and also turned into the value text when no value is set.
         */
        protected var durationInMs : Int? = null

        /**
         * Becomes the event's isExplicitReport.
         */
        protected var explicitReport : Boolean = false

        /**
         * Defaults to true, matching the constructor default, so events trigger the upload unless
         * it is turned off.
         */
        protected var triggerRealtimeTagsUpload : Boolean = true

        protected var installReferrerInKv : Boolean = false

        protected var prefixTypeWithGroupConfigurationStat : Boolean = false

        protected var prefixKeyWithGroupConfigurationStat : Boolean = false

        protected var prefixValueWithGroupConfigurationStat : Boolean = false

        /**
         * Left empty until one of the type methods runs. Empty means the default type at build
         * time.
         */
        protected var type : String = ""

        protected var key : String = ""

        /**
         * Only the value-setting methods change it. build() may add the throwable's class name to
         * it.
         */
        protected var value : String? = null

        /**
         * A null duration removes the duration fallback for the value in build().
         */
        fun setDurationInMs(durationInMsValue: Int?) : Builder {
            this.durationInMs = durationInMsValue
            return this
        }

        fun setExplicitReport(explicitReportValue: Boolean) : Builder {
            this.explicitReport = explicitReportValue
            return this
        }

        fun setIdentity(identityValue: String?) : Builder {
            this.identity = identityValue
            return this
        }

        fun setLine(lineValue: String?) : Builder {
            this.line = lineValue
            return this
        }

        fun setOrder(orderValue: String?) : Builder {
            this.order = orderValue
            return this
        }


        fun setTriggerRealtimeTagsUpload(triggerValue: Boolean) : Builder {
            this.triggerRealtimeTagsUpload = triggerValue
            return this
        }

        fun setPrefixTypeWithGroupConfigurationStat(prefixTypeWithGroupConfigurationStat: Boolean) : Builder {
            this.prefixTypeWithGroupConfigurationStat = prefixTypeWithGroupConfigurationStat
            return this
        }

        fun setPrefixKeyWithGroupConfigurationStat(prefixKeyWithGroupConfigurationStat: Boolean) : Builder {
            this.prefixKeyWithGroupConfigurationStat = prefixKeyWithGroupConfigurationStat
            return this
        }

        fun setPrefixValueWithGroupConfigurationStat(prefixValueWithGroupConfigurationStat: Boolean) : Builder {
            this.prefixValueWithGroupConfigurationStat = prefixValueWithGroupConfigurationStat
            return this
        }

        fun setInstallReferrerInKv(installReferrerInKv: Boolean) : Builder {
            this.installReferrerInKv = installReferrerInKv
            return this
        }

    }
}
