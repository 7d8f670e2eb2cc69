/*
 * Describes a voucher or promo code that can apply to a product. It holds the code, a description,
 * the catalog, product and service it names, a Duration, an optional relative amount, a validity
 * period and four flags. It is made through the nested Builder, whose setters write into the
 * wrapped instance, so build() returns that same object. For Android it writes itself to a Parcel
 * in its own fixed field order, nesting the validity and duration as parcelables, and the
 * protected Parcel constructor must read in exactly that order. OttOffer reads its code and
 * description in its toString.
 */
package com.welvelia.android.selfcare.ott.model.ott;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvelia.android.selfcare.ott.helpers.basket.Duration;

import lib.framework.app.common.data.factory.builder.ObjectBuilder;

import java.io.Serializable;

public class OttVoucher implements Serializable, Parcelable {

    private String voucherOrPromoCode;
    private String catalogId;
    private String description;
    private Duration duration;
    /**
     * Boxed so that a missing amount stays null, unlike the four flags below, which default to
     * false.
     */
    private Double relativeAmount;
    private String productId;
    private String serviceId;
    private boolean used;
    private boolean validBillingStatus;
    private boolean voucher;
    private boolean autoUnsubscribe;
    private OttValidity validity;

    public OttVoucher() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder toBuilder(OttVoucher voucher) {
        return new Builder(voucher);
    }

    public boolean isUsed() {
        return used;
    }

    public boolean isValidBillingStatus() {
        return validBillingStatus;
    }

    public boolean isVoucher() {
        return voucher;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getDescription() {
        return description;
    }

    public Duration getDuration() {
        return duration;
    }

    public String getProductId() {
        return productId;
    }

    public Double getRelativeAmount() {
        return relativeAmount;
    }

    public String getServiceId() {
        return serviceId;
    }

    public OttValidity getValidity() {
        return validity;
    }

    public String getVoucherOrPromoCode() {
        return voucherOrPromoCode;
    }

    public boolean isAutoUnsubscribe() {
        return autoUnsubscribe;
    }

    @Override
    public String toString() {
        // Prints the code, description, amount and the four flags; the ids, duration and validity
        // are left out.
        return new StringBuilder()
                .append(OttVoucher.class.getSimpleName())
                .append("={")
                .append("voucherOrPromoCode=").append(voucherOrPromoCode).append(", ")
                .append("used=").append(used).append(", ")
                .append("description=").append(description).append(", ")
                .append("relativeAmount=").append(relativeAmount).append(", ")
                .append("voucher=").append(voucher).append(", ")
                .append("validBillingStatus=").append(validBillingStatus).append(", ")
                .append("autoUnsubscribe=").append(autoUnsubscribe).append(", ")
                .append("}").toString();
    }

    public static class Builder implements ObjectBuilder<OttVoucher> {
        /**
         * The voucher being filled, shared with the caller when it came in through toBuilder().
         */
        private OttVoucher voucher;

        protected Builder() {
            voucher = new OttVoucher();
        }

        protected Builder(OttVoucher voucher) {
            this.voucher = voucher;
        }

        @Override
        public OttVoucher build() {
            return voucher;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        /**
         * The flag setters take a boxed Boolean and unbox it into a primitive field, so passing
         * null throws NullPointerException instead of clearing the flag.
         */
        public Builder setAutoUnsubscribe(Boolean autoUnsubscribe) {
            voucher.autoUnsubscribe = autoUnsubscribe;
            return this;
        }

        public Builder setCatalogId(String catalogId) {
            voucher.catalogId = catalogId;
            return this;
        }

        public Builder setDescription(String description) {
            voucher.description = description;
            return this;
        }

        public Builder setDuration(Duration duration) {
            voucher.duration = duration;
            return this;
        }

        public Builder setProductId(String productId) {
            voucher.productId = productId;
            return this;
        }

        public Builder setRelativeAmount(Double relativeAmount) {
            voucher.relativeAmount = relativeAmount;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            voucher.serviceId = serviceId;
            return this;
        }

        public Builder setUsed(Boolean used) {
            voucher.used = used;
            return this;
        }

        public Builder setValidBillingStatus(Boolean validBillingStatus) {
            voucher.validBillingStatus = validBillingStatus;
            return this;
        }

        public Builder setValidity(OttValidity validity) {
            this.voucher.validity = validity;
            return this;
        }

        public Builder setVoucher(Boolean voucher) {
            this.voucher.voucher = voucher;
            return this;
        }

        public Builder setVoucherOrPromoCode(String voucherOrPromoCode) {
            this.voucher.voucherOrPromoCode = voucherOrPromoCode;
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
        // The parcel order is: code, description, validity, duration, then four flag bytes with
        // the amount between used and voucher, then the three ids. It differs from field order,
        // and the constructor must follow it field for field.
        dest.writeString(this.voucherOrPromoCode);
        dest.writeString(this.description);
        // writeParcelable records the object's class name before its data and writes a null marker
        // when the field is null, so a voucher without validity or duration still round-trips.
        dest.writeParcelable(this.validity, flags);
        dest.writeParcelable(this.duration, flags);
        // Each flag takes one byte, 1 for true and 0 for false; reading treats any non-zero byte
        // as true.
        dest.writeByte(this.used ? (byte) 1 : (byte) 0);
        // writeValue tags the value with its type, which lets a null amount round-trip; a
        // primitive double write could not carry null.
        dest.writeValue(this.relativeAmount);
        dest.writeByte(this.voucher ? (byte) 1 : (byte) 0);
        dest.writeByte(this.validBillingStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoUnsubscribe ? (byte) 1 : (byte) 0);
        dest.writeString(this.catalogId);
        dest.writeString(this.serviceId);
        dest.writeString(this.productId);
    }

    protected OttVoucher(Parcel in) {
        this.voucherOrPromoCode = in.readString();
        this.description = in.readString();
        // The class loader is passed so that the nested class named in the parcel can be found
        // when the parcel is read.
        this.validity = in.readParcelable(OttValidity.class.getClassLoader());
        this.duration = in.readParcelable(Duration.class.getClassLoader());
        this.used = in.readByte() != 0;
        // readValue returns Object; the cast holds because only a Double or null was written.
        this.relativeAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.voucher = in.readByte() != 0;
        this.validBillingStatus = in.readByte() != 0;
        this.autoUnsubscribe = in.readByte() != 0;
        this.catalogId = in.readString();
        this.serviceId = in.readString();
        this.productId = in.readString();
    }

    public static final Creator<OttVoucher> CREATOR = new Creator<OttVoucher>() {
        @Override
        public OttVoucher createFromParcel(Parcel source) {
            return new OttVoucher(source);
        }

        @Override
        public OttVoucher[] newArray(int size) {
            return new OttVoucher[size];
        }
    };

    // endregion

}
