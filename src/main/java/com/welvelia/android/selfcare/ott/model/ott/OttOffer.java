/*
 * Pairs one OttProduct with an optional OttVoucher so they can be passed as a single value between
 * Android components. Instances come from the nested Builder, whose setters write straight into
 * the object it wraps, so build() returns that same object and toBuilder() edits an existing offer
 * in place rather than a copy. The offer goes through a Parcel by Java-serializing each part, and
 * toString() reads selected fields of both parts, printing "null" for a missing one.
 */
package com.welvelia.android.selfcare.ott.model.ott;

import android.os.Parcel;
import android.os.Parcelable;

import lib.framework.app.common.data.factory.builder.ObjectBuilder;

import java.io.Serializable;

public class OttOffer implements Serializable, Parcelable {

    private OttProduct ottProduct;
    private OttVoucher ottVoucher;

    public OttOffer() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wraps the given offer itself, so changes made through the returned builder show up on that
     * offer.
     */
    public static Builder toBuilder(OttOffer offer) {
        return new Builder(offer);
    }

    public OttProduct getOttProduct() {
        return ottProduct;
    }

    public OttVoucher getOttVoucher() {
        return ottVoucher;
    }

    @Override
    public String toString() {
        // Each part is checked for null before its getter is called, so an offer built with no
        // product or voucher still prints.
        return new StringBuilder()
                .append(OttOffer.class.getSimpleName())
                .append("={")
                .append("serviceId=").append(ottProduct != null ? ottProduct.getServiceId() : "null").append(", ")
                .append("productId=").append(ottProduct != null ? ottProduct.getProductId() : "null").append(", ")
                .append("productName=").append(ottProduct != null ? ottProduct.getProductName() : "null").append(", ")
                .append("promoCode=").append(ottVoucher != null ? ottVoucher.getVoucherOrPromoCode() : "null").append(", ")
                .append("promoDescription=").append(ottVoucher != null ? ottVoucher.getDescription() : "null").append(", ")
                .append("}").toString();
    }

    public static class Builder implements ObjectBuilder<OttOffer> {
        private OttOffer offer;

        protected Builder() {
            offer = new OttOffer();
        }

        protected Builder(OttOffer offer) {
            this.offer = offer;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static Builder toBuilder(OttOffer offer) {
            return new Builder(offer);
        }

        @Override
        public OttOffer build() {
            return offer;
        }

        @Override
        public boolean isInitialized() {
            // No field is required, so an offer with both parts null still counts as ready.
            return true;
        }

        public Builder setOttProduct(OttProduct value) {
            offer.ottProduct = value;
            return this;
        }

        public Builder setOttVoucher(OttVoucher voucher) {
            offer.ottVoucher = voucher;
            return this;
        }
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both parts go through Java serialization rather than their own Parcelable code; the
        // constructor below must read them back in this same order, product first.
        dest.writeSerializable(this.ottProduct);
        dest.writeSerializable(this.ottVoucher);
    }

    protected OttOffer(Parcel in) {
        // readSerializable gives back null where null was written, so a missing part stays
        // missing.
        this.ottProduct = (OttProduct) in.readSerializable();
        this.ottVoucher = (OttVoucher) in.readSerializable();
    }

    public static final Creator<OttOffer> CREATOR = new Creator<OttOffer>() {
        @Override
        public OttOffer createFromParcel(Parcel source) {
            return new OttOffer(source);
        }

        @Override
        public OttOffer[] newArray(int size) {
            return new OttOffer[size];
        }
    };

    // endregion

}
