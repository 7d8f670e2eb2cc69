package app.ws.model

/**
 * One offer of the CDN multi-session configuration (`conf/multisession/{version}.json`), as read by
 * Gson.
 */
data class MultiSessionWsOffer(
    val offerId: String? = null,
    val name: String? = null,
    val url: String? = null,
    val type: String? = null,
    val label: String? = null,
    val status: String? = null
)
