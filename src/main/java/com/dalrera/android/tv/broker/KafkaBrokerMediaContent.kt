/*
 * Models media content as a sealed hierarchy with four variants: an undetermined singleton, linear
 * channel content, non-linear content with store and offer ids, and unsupported content holding
 * only its id. Each variant overrides toString with its own label.
 */
package com.dalrera.android.tv.broker

import app.player.model.AdType
import app.player.model.DrmSystem
import app.player.model.PlaybackMode
import app.player.model.StreamingProtocol

sealed class KafkaBrokerMediaContent {

    /**
     * Every variant must supply an id; the undetermined case uses the fixed value "undetermined".
     */
    abstract val contentId : String

    /**
     * As a data object this is a single shared instance, so every undetermined value compares
     * equal without any fields.
     */
    data object UndeterminedMediaContent : KafkaBrokerMediaContent() {
        override val contentId: String = "undetermined"

        override fun toString(): String {
            return "UndeterminedKafkaBrokerMediaContent"
        }
    }

    /**
     * Only the channel service id and logical channel number are required here; the other
     * descriptive fields may be null.
     */
    data class LinearMediaContent(
        override val contentId: String,
        val channelName: String?,
        val channelServiceId: String,
        val channelLogicalNumber: Int,
        val groupId: String?,
        val videoType: AdType?,
        val transportType: StreamingProtocol?,
        val encryptionType: DrmSystem?,
        val mediaType: PlaybackMode?,
        val streamingSourceUrl: String?
    ) : KafkaBrokerMediaContent() {
        /**
         * The hand-written toString prints the label LinearKafkaBrokerMediaContent instead of the
         * class name, so its field list must be updated by hand when properties are added.
         */
        override fun toString(): String {
            return "LinearKafkaBrokerMediaContent(contentId=$contentId, channelName=$channelName, channelServiceId=$channelServiceId, channelLogicalNumber=$channelLogicalNumber, groupId=$groupId, videoType=$videoType, transportType=$transportType, encryptionType=$encryptionType, mediaType=$mediaType, streamingSourceUrl=$streamingSourceUrl)"
        }
    }

    data class UnlinearMediaContent(
        override val contentId: String,
        val groupId: String?,
        val storeId: String?,
        val offerId: String?,
        val videoType: AdType?,
        val transportType: StreamingProtocol?,
        val encryptionType: DrmSystem?,
        val mediaType: PlaybackMode?,
        val streamingSourceUrl: String?
    ) : KafkaBrokerMediaContent() {
        override fun toString(): String {
            return "UnlinearKafkaBrokerMediaContent(contentId=$contentId, groupId=$groupId, storeId=$storeId, offerId=$offerId, videoType=$videoType, transportType=$transportType, encryptionType=$encryptionType, mediaType=$mediaType, streamingSourceUrl=$streamingSourceUrl)"
        }
    }

    data class UnsupportedMediaContent(
        override val contentId: String
    ) : KafkaBrokerMediaContent() {
        override fun toString(): String {
            return "UnsupportedKafkaBrokerMediaContent(contentId=$contentId)"
        }
    }
}
