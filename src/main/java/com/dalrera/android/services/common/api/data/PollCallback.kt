package com.dalrera.android.services.common.api.data

import androidx.annotation.IntDef
import androidx.annotation.RestrictTo
import kotlin.jvm.JvmStatic

/**
 * A poll callback is immutable data class representing information produced by a Poll.
 * According to the type, it could be a state or a vote value.
 *
 */
public class PollCallback private constructor() {

    public companion object {
        @JvmStatic
        public fun newBuilder(): Builder = Builder()
    }

    /**
     * Type of callback, either Nps, RedirectToStore or custom RedirectToStore
     *
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @PollType
    public var pollType: Int = 0
        private set

    /**
     * State of the callback, either ok, cancel (popup) or cancel (screen)
     *
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @StateType
    public var stateType: Int = 0
        private set

    /**
     * Value of the Poll if the pool is successful and if the type of vote is a nps.
     * This is always `0` if not relevant this value should always have a value between 0 and 10.
     *
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public var vote: Int = 0
        private set

    /**
     * Comment of the Poll if the pool is successful and if the type of vote is a nps.
     * This is always `null` if not relevant.
     *
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public var comment: String? = null
        private set

    public override fun toString(): String {
        return ""
    }

    /**
     * Each setter method overwrites pollType and stateType, so the last one called before build()
     * wins.
     */
    public class Builder {

        public companion object {
            private const val NPS_VALUE_MIN = 0

            private const val NPS_VALUE_MAX = 10
        }

        @PollType
        private var pollType: Int = PollType.NPS

        @StateType
        private var stateType: Int = StateType.OK

        private var vote: Int = 0

        private var comment: String? = null

        /** Whether all needed set methods have been called. */
        private var fullySet: Boolean = false

        public fun nps(score: Int, comment: String?): Builder {
            this.pollType = PollType.NPS
            this.stateType = StateType.OK
            // Clamps the score to 0..10: a score of 12 is stored as 10, and -3 as 0.
            this.vote = Math.max(Math.min(score, NPS_VALUE_MAX), NPS_VALUE_MIN)
            this.comment = comment

            fullySet = true

            return this
        }

        /**
         * This method leaves vote and comment untouched, so values from an earlier nps() call on
         * the same builder carry into the built callback. The same holds for every other non-nps
         * setter method.
         */
        public fun redirectToStore(): Builder {
            this.pollType = PollType.REDIRECT_TO_STORE
            this.stateType = StateType.OK

            fullySet = true

            return this
        }

        public fun customRedirectToStore(): Builder {
            this.pollType = PollType.REDIRECT_TO_STORE_CUSTOM
            this.stateType = StateType.OK

            fullySet = true

            return this
        }

        public fun customRedirectToStoreCancel(): Builder {
            this.pollType = PollType.REDIRECT_TO_STORE_CUSTOM
            this.stateType = StateType.CANCEL_SCREEN

            fullySet = true

            return this
        }

        public fun npsPopupCancel(): Builder {
            this.pollType = PollType.NPS
            this.stateType = StateType.CANCEL_POPUP

            fullySet = true

            return this
        }

        public fun npsScreenCancel(): Builder {
            this.pollType = PollType.NPS
            this.stateType = StateType.CANCEL_SCREEN

            fullySet = true

            return this
        }

        public fun redirectToStoreCancel(): Builder {
            this.pollType = PollType.REDIRECT_TO_STORE
            this.stateType = StateType.CANCEL_SCREEN

            fullySet = true

            return this
        }

        public fun build(): PollCallback {
            // Throws IllegalStateException if no setter method was called, so the field defaults
            // (NPS, OK, vote 0) are never built on their own.
            check(fullySet)

            // The callback's setters are private, so values can only be assigned here. Callers
            // outside the class get a result they cannot modify.
            return PollCallback().also {
                it.pollType = pollType
                it.stateType = stateType
                it.vote = vote
                it.comment = comment
            }
        }
    }

    /**
     * With source retention the IntDef only feeds lint checks. At runtime pollType is a plain Int,
     * and nothing rejects other values.
     */
    @IntDef(value = [PollType.NPS, PollType.REDIRECT_TO_STORE, PollType.REDIRECT_TO_STORE_CUSTOM])
    @Retention(AnnotationRetention.SOURCE)
    public annotation class PollType {
        public companion object {
            public const val NPS: Int = 0
            public const val REDIRECT_TO_STORE: Int = 1
            public const val REDIRECT_TO_STORE_CUSTOM: Int = 2
        }
    }

    /**
     * OK marks an answered poll. The two cancel values tell a dismissed popup apart from a
     * dismissed full screen.
     */
    @IntDef(value = [StateType.OK, StateType.CANCEL_POPUP, StateType.CANCEL_SCREEN])
    @Retention(AnnotationRetention.SOURCE)
    public annotation class StateType {
        public companion object {
            public const val OK: Int = 0
            public const val CANCEL_POPUP: Int = 1
            public const val CANCEL_SCREEN: Int = 2
        }
    }
}
