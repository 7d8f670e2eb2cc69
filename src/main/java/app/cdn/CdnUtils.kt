/*
 * Maps web-service multi-session offers to the CDN model by copying offer id, name, URL, type,
 * label and status one field at a time.
 */
package app.cdn

import app.ws.model.MultiSessionWsOffer
import com.dalrera.android.sport.cdn.model.MultiSessionOffer
import org.slf4j.LoggerFactory

internal class CdnUtils {
    companion object {
        private val LOGGER = LoggerFactory.getLogger(CdnUtils::class.java)

        private fun toMultiSessionOffer(offer: MultiSessionWsOffer) = MultiSessionOffer(offer.offerId, offer.name, offer.url, offer.type, offer.label, offer.status)

        /**
         * Builds a new list in the same order as the input; an empty input gives an empty list.
         */
        fun toMultiSessionOffers(multiSessionWsOffers: List<MultiSessionWsOffer>): List<MultiSessionOffer> {
            val multiSessionOffers = ArrayList<MultiSessionOffer>()
            for (offer in multiSessionWsOffers) {
                multiSessionOffers.add(toMultiSessionOffer(offer))
            }
            return multiSessionOffers
        }
    }
}
