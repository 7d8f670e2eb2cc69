/*
 * Maps short status codes to a closed set of verification states: six singleton objects for known
 * codes and Other, which carries any unrecognised code, including null. Callers build values
 * through Factory.fromValue and then branch on the sealed type. Each singleton defines its own
 * equals, hashCode and toString, so comparisons hold by type and toString gives an upper-case
 * name.
 */
package com.dalrera.android.services.authent.model

sealed interface VerificationStatus {

    /**
     * Equality holds for any VinciSfr instance, and hashCode is a fixed constant so it stays
     * consistent with that equality. The other five singletons follow the same pattern.
     */
    object VinciSfr : VerificationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is VinciSfr
        }

        override fun hashCode(): Int = 1850362379

        override fun toString(): String {
            return "VINCI_SFR"
        }
    }

    object VinciRed : VerificationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is VinciRed
        }

        override fun hashCode(): Int = 1850361373

        override fun toString(): String {
            return "VINCI_RED"
        }
    }

    object LegacySfr : VerificationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is LegacySfr
        }

        override fun hashCode(): Int = 864953055

        override fun toString(): String {
            return "LEGACY_SFR"
        }
    }

    object LegacyRed : VerificationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is LegacyRed
        }

        override fun hashCode(): Int = 864952049

        override fun toString(): String {
            return "LEGACY_RED"
        }
    }

    object VinciNonFinaliseSfr : VerificationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is VinciNonFinaliseSfr
        }

        override fun hashCode(): Int = 1215388299

        override fun toString(): String {
            return "VINCI_NON_FINALISE_SFR"
        }
    }

    object VinciNonFinaliseRed : VerificationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is VinciNonFinaliseRed
        }

        override fun hashCode(): Int = 1215387293

        override fun toString(): String {
            return "VINCI_NON_FINALISE_RED"
        }
    }

    /**
     * As a data class, two Other values with the same code are equal. toString is overridden to
     * show the raw code, for example OTHER(code=null).
     */
    data class Other(private val code: String?) : VerificationStatus {
        fun getCodeValue() = code

        override fun toString(): String {
            return "OTHER(code=$code)"
        }
    }

    companion object Factory {
        /**
         * Matches the code exactly and case-sensitively. For example, "V_NF_S" gives
         * VinciNonFinaliseSfr, while "v_nf_s" or null falls through to Other(value), which keeps
         * the original input.
         */
        fun fromValue(value: String?): VerificationStatus {
            return when (value) {
                "V_F_S" -> VinciSfr
                "V_F_R" -> VinciRed
                "L_S" -> LegacySfr
                "L_R" -> LegacyRed
                "V_NF_S" -> VinciNonFinaliseSfr
                "V_NF_R" -> VinciNonFinaliseRed
                else -> Other(value)
            }
        }
    }
}
