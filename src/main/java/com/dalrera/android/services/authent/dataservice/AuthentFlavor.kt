/*
 * Sealed set of authentication targets: SFR and RMC objects, deprecated Prod/Fut variants that
 * point to them, and Other carrying a URL. Being sealed, a when over it can be exhaustive.
 */
package com.dalrera.android.services.authent.dataservice

sealed interface AuthentFlavor {
    @Deprecated("PROD/FUT is not handled anymore with AuthentFlavor", replaceWith = ReplaceWith("SFR"))
    data object SFRProd : AuthentFlavor
    @Deprecated("PROD/FUT is not handled anymore with AuthentFlavor", replaceWith = ReplaceWith("SFR"))
    data object SFRFut : AuthentFlavor
    @Deprecated("PROD/FUT is not handled anymore with AuthentFlavor", replaceWith = ReplaceWith("RMC"))
    data object RMCProd : AuthentFlavor
    @Deprecated("PROD/FUT is not handled anymore with AuthentFlavor", replaceWith = ReplaceWith("RMC"))
    data object RMCFut : AuthentFlavor
    data object SFR : AuthentFlavor
    data object RMC : AuthentFlavor
    /**
     * Data class equality means two Other values with the same url are equal.
     */
    data class Other(val url: String) : AuthentFlavor
}
