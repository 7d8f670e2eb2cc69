/*
 * Models a customer's internet and mobile service lines as a closed hierarchy that shares product,
 * contract, line and account identifiers. Each subtype answers isRedLine by passing its
 * productCode to a companion lookup that checks the fixed code list for its own kind. As a result,
 * an internet line never matches a mobile code, and a mobile line never matches an internet code.
 * Both subtypes override toString to return empty text.
 */
package com.dalrera.android.services.authent.model

import org.slf4j.LoggerFactory

sealed class ServiceLine(
    val productCode: String?,
    val contractNumber: String?,
    val lineIdentifier: String?,
    val idAsc: String?,
    val idOtt: String?
) {

    /**
     * Each subtype implements this. It is true only when productCode exactly matches, case
     * included, an entry in that subtype's own red-code list.
     */
    abstract fun isRedLine(): Boolean

    /**
     * lineIdentifier2 is also passed up as the base lineIdentifier, so both properties hold the
     * same value. primary defaults to false when it is omitted.
     */
    class InternetLine(
        productCode: String?,
        contractNumber: String?,
        val lineIdentifier2: String?,
        idAsc: String?,
        val serviceAddress: String?,
        val technology: String?,
        val offerName: String?,
        private val primary: Boolean = false,
        val description: String?,
        idOtt: String?
    ) : ServiceLine(productCode, contractNumber, lineIdentifier2, idAsc, idOtt) {

        override fun isRedLine(): Boolean {
            return isInternetRed(productCode)
        }

        fun isPrimary(): Boolean {
            return primary
        }

        override fun toString(): String {
            return ""
        }
    }

    /**
     * As in InternetLine, lineIdentifier2 is passed up as the base lineIdentifier. msisdn exists
     * only on this subtype.
     */
    class MobileLine(
        productCode: String?,
        contractNumber: String?,
        val lineIdentifier2: String?,
        idAsc: String?,
        val msisdn: String?,
        idOtt: String?
    ) : ServiceLine(productCode, contractNumber, lineIdentifier2, idAsc, idOtt) {

        override fun isRedLine(): Boolean {
            return isMobileRed(productCode)
        }

        override fun toString(): String {
            return ""
        }
    }

    companion object {

        internal val internetRedCodes =
            arrayOf("INTERNET_ADSL_RED", "INTERNET_THD_RED", "INTERNET_RESILIE_RED")

        internal val mobileRedCodes =
            arrayOf("MOBILE_ABONNE_RED", "MOBILE_FORFAIT_BLOQUE_RED", "MOBILE_RESILIE_RED")

        private val logger = LoggerFactory.getLogger(ServiceLine::class.java)

        /**
         * A null code yields false. Otherwise the method scans the list with string equality. For
         * example, "INTERNET_THD_RED" gives true, while "internet_thd_red" or any mobile code
         * gives false.
         */
        fun isInternetRed(productCode: String?): Boolean {
            if (productCode == null) {
                return false
            }

            for (code in internetRedCodes) {
                if (code == productCode) {
                    return true
                }
            }

            return false
        }

        /**
         * Follows the same rules as isInternetRed but checks mobileRedCodes. For example,
         * "MOBILE_RESILIE_RED" gives true, while "MOBILE_THD_RED" gives false.
         */
        fun isMobileRed(productCode: String?): Boolean {
            if (productCode == null) {
                return false
            }

            for (code in mobileRedCodes) {
                if (code == productCode) {
                    return true
                }
            }

            return false
        }
    }

}
