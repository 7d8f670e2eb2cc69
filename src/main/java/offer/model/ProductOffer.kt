/*
 * Gson model for one product offer: each constructor property is filled from the JSON key named in
 * its SerializedName, and every property is nullable, so an absent key leaves null.
 */
package offer.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductOffer(@SerializedName("title")
             @Expose
             val titleValue: String?,

             @SerializedName("backgroundImageUrl")
             @Expose
             val backgroundImageUrlValue: String?,

             @SerializedName("logoOffer")
             @Expose
             val logoOfferValue: String?,

             @SerializedName("frequencyLabel")
             @Expose
             val frequencyLabelValue: String?,

             @SerializedName("bindingLabel")
             @Expose
             val bindingLabelValue: String?,


             @SerializedName("label")
             @Expose
             val labelValue: String?,

             @SerializedName("price")
             @Expose
             val priceValue: Int?,

             @SerializedName("priceLabel")
             @Expose
             var priceLabelValue: String?,


             @SerializedName("inApp")
             @Expose
             var inAppValue: Boolean?,

             @SerializedName("codePromo")
             @Expose
             var codePromoValue: String?,

             @SerializedName("typeId")
             @Expose
             var typeIdValue: String?,

             @SerializedName("catalogId")
             @Expose
             var catalogIdValue: String?,

             @SerializedName("serviceId")
             @Expose
             var serviceIdValue: String?,

             @SerializedName("productId")
             @Expose
             var productIdValue: String?,

             @SerializedName("urlTargetId")
             @Expose
             var urlTargetIdValue: String? = null) {

    // Returns Object's class-and-hash text instead of the data class's field listing, so a printed
    // offer shows no field values.
    override fun toString(): String {
        return super.toString()
    }
}
