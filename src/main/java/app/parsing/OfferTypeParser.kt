/*
 * Maps a provider offer string to a ProviderCode by case-insensitive comparison with each entry's
 * stringValue.
 */
package app.parsing

/**
 * Parse a string representation of a provider offer type
 * @receiver string to parse
 * @return matching [ProviderCode] value, possibly [ProviderCode.UNKNOWN]
 */
internal fun String.parseOfferType(): ProviderCode {
    // Branches are tested top to bottom and the first match wins; input matching no branch gives
    // UNKNOWN. A ProviderCode entry with no branch here is never returned, so adding an entry
    // needs a new line.
    return when {
        // The second argument true makes the comparison ignore case.
        ProviderCode.SFR.stringValue.equals(this, true) -> ProviderCode.SFR
        ProviderCode.ENT.stringValue.equals(this, true) -> ProviderCode.ENT
        ProviderCode.NC.stringValue.equals(this, true) -> ProviderCode.NC
        ProviderCode.SRR.stringValue.equals(this, true) -> ProviderCode.SRR
        ProviderCode.RED.stringValue.equals(this, true) -> ProviderCode.RED
        ProviderCode.EIT.stringValue.equals(this, true) -> ProviderCode.EIT
        ProviderCode.LPM.stringValue.equals(this, true) -> ProviderCode.LPM
        ProviderCode.CORIOLIS.stringValue.equals(this, true) -> ProviderCode.CORIOLIS
        ProviderCode.CORD.stringValue.equals(this, true) -> ProviderCode.CORD
        ProviderCode.PRIXTEL.stringValue.equals(this, true) -> ProviderCode.PRIXTEL
        ProviderCode.OMT.stringValue.equals(this, true) -> ProviderCode.OMT
        ProviderCode.CMA_METRO.stringValue.equals(this, true) -> ProviderCode.CMA_METRO
        ProviderCode.CMA_SRR.stringValue.equals(this, true) -> ProviderCode.CMA_SRR
        ProviderCode.CMA_OMT.stringValue.equals(this, true) -> ProviderCode.CMA_OMT
        else -> ProviderCode.UNKNOWN
    }
}
