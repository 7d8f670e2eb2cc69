/*
 * Holds one offer's display data (logo, title, labels, price, images, links) and the identifiers
 * needed to order it, and lets it travel between Android components as a Parcelable. The offer
 * kind arrives as a text label through setType and is kept as an int constant from OfferType.
 * writeToParcel and the Parcel constructor must read and write the same fifteen fields in the same
 * order. toOttOffer turns the offer into an OttOffer, adding a product only for OTT-typed offers
 * and a voucher only when a promo code is present.
 */
package com.welvelia.android.sfrsport.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welvelia.android.selfcare.ott.model.ott.OttOffer;
import com.welvelia.android.selfcare.ott.model.ott.OttProduct;
import com.welvelia.android.selfcare.ott.model.ott.OttVoucher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseOffer implements Parcelable{

    private static final Logger LOGGER = LoggerFactory.getLogger(FirebaseOffer.class);

    private static final String TYPE_LABEL_SFR = "sfr";
    private static final String TYPE_LABEL_OTT = "ott";
    private static final String TYPE_LABEL_RED = "red";

    @Nullable
    private String logoUrl;
    @Nullable
    private String title;
    @Nullable
    private String label;
    @Nullable
    private Integer price;
    @Nullable
    private String priceLabel;
    @Nullable
    private String backgroundImageUrl;
    @Nullable
    private String frequencyLabel;
    @Nullable
    private String bindingLabel;
    @Nullable
    private String mActionUrl;
    @Nullable
    private String mAllOffersUrl;

    /**
     * Starts as UNKNOWN (-1), so an offer whose type was never set matches none of SFR, OTT or
     * RED. inApp starts as true until changed or read from a Parcel.
     */
    private int mType = OfferType.UNKNOWN;
    private boolean inApp = true;


    @Nullable
    private String codePromo;
    @Nullable
    private String serviceId;
    @Nullable
    private String productId;

    
    public FirebaseOffer() {
    }

    /**
     * Fields are read back strictly in the order writeToParcel wrote them. A Parcel carries no
     * field names, so one missing or swapped read shifts every value after it.
     */
    protected FirebaseOffer(Parcel in) {
        logoUrl = in.readString();
        title = in.readString();
        label = in.readString();
        // readValue is used instead of readInt so that a null price survives the round trip. It
        // needs a class loader to rebuild the boxed Integer.
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        priceLabel = in.readString();
        backgroundImageUrl = in.readString();
        frequencyLabel = in.readString();
        bindingLabel = in.readString();
        mType = in.readInt();
        mActionUrl = in.readString();
        // The flag travels as a byte, and any non-zero byte reads back as true.
        inApp = in.readByte() != 0;
        codePromo = in.readString();
        serviceId = in.readString();
        productId = in.readString();
        mAllOffersUrl = in.readString();
    }

    /**
     * Android calls this to rebuild offers from a Parcel and to size typed arrays of them.
     */
    public static final Creator<FirebaseOffer> CREATOR = new Creator<FirebaseOffer>() {
        @Override
        public FirebaseOffer createFromParcel(Parcel in) {
            return new FirebaseOffer(in);
        }

        @Override
        public FirebaseOffer[] newArray(int size) {
            return new FirebaseOffer[size];
        }
    };

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public Integer getPrice() {
        return price;
    }

    @Nullable
    public Integer getPriceInCentimes() {
        return (price);
    }

    @Nullable
    public String getPriceLabel() {
        return priceLabel;
    }

    @Nullable
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @Nullable
    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    @Nullable
    public String getBindingLabel() {
        return bindingLabel;
    }

    /**
     * Boxes the stored int, so this never returns null. An unset type gives -1.
     */
    public Integer getType() {
        return mType;
    }

    @Nullable
    public String getAllOffersUrl() {
        return mAllOffersUrl;
    }

    @Nullable
    public String getActionUrl() {
        return mActionUrl;
    }

    public boolean isInApp() {
        return inApp;
    }

    @Nullable
    public String getCodePromo() {
        return codePromo;
    }

    @Nullable
    public String getServiceId() {
        return serviceId;
    }

    @Nullable
    public String getProductId() {
        return productId;
    }

    public void setLogoUrl(@Nullable String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setPrice(@Nullable Integer price) {
        this.price = price;
    }

    public void setPriceLabel(@Nullable String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setFrequencyLabel(@Nullable String frequencyLabel) {
        this.frequencyLabel = frequencyLabel;
    }

    public void setBindingLabel(@Nullable String bindingLabel) {
        this.bindingLabel = bindingLabel;
    }

    public void setActionUrl(@Nullable String mActionUrl) {
        this.mActionUrl = mActionUrl;
    }

    public void setAllOffersUrl(@Nullable String mAllOffersUrl) {
        this.mAllOffersUrl = mAllOffersUrl;
    }

    /**
     * Matching is exact and case-sensitive. For example, "ott" sets OTT (1), while "OTT", "" or
     * null set UNKNOWN (-1). Every call overwrites the previous type.
     */
    public void setType(@Nullable String typeInLabel) {
        if (typeInLabel != null) {
            switch (typeInLabel) {
                case TYPE_LABEL_SFR:
                    mType = OfferType.SFR;
                    break;
                case TYPE_LABEL_RED:
                    mType = OfferType.RED;
                    break;
                case TYPE_LABEL_OTT:
                    mType = OfferType.OTT;
                    break;
                default:
                    mType = OfferType.UNKNOWN;
            }
        } else{
            mType = OfferType.UNKNOWN;
        }

    }


    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * With SOURCE retention the annotation exists only at compile time. Only these plain int
     * values are stored in mType and carried in the Parcel.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfferType {
        int UNKNOWN = -1;

        int SFR = 0;
        int OTT = 1;
        int RED = 2;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoUrl);
        dest.writeString(title);
        dest.writeString(label);
        // writeValue writes a type tag ahead of the value, which allows null. It has to stay
        // paired with readValue in the constructor.
        dest.writeValue(price);
        dest.writeString(priceLabel);
        dest.writeString(backgroundImageUrl);
        dest.writeString(frequencyLabel);
        dest.writeString(bindingLabel);
        dest.writeInt(mType);
        dest.writeString(mActionUrl);
        // Booleans are written as one byte, 1 or 0, matching the non-zero test on the read side.
        dest.writeByte((byte) (inApp ? 1 : 0));
        dest.writeString(codePromo);
        dest.writeString(serviceId);
        dest.writeString(productId);
        dest.writeString(mAllOffersUrl);
    }

    /**
     * Either part may be null. For example, an offer typed "sfr" with promo code "X" yields no
     * product but an enabled voucher with code "X".
     */
    public OttOffer toOttOffer() {
        return OttOffer.builder()
                .product(toOttProduct())
                .voucher(toOttVoucher())
                .build();
    }



    private OttProduct toOttProduct() {
        // Only OTT-typed offers get a product. serviceId and productId are passed on as they are,
        // even when null.
        if (getType() != null && getType() == OfferType.OTT) {
            return OttProduct.builder()
                    .serviceId(serviceId)
                    .productId(productId)
                    .build();
        }
        return null;
    }

    private OttVoucher toOttVoucher() {
        // An empty code counts as no code, so "" yields no voucher, the same as null.
        if (codePromo != null && !codePromo.isEmpty()) {
            return OttVoucher.builder()
                    .enabled(true)
                    .code(codePromo)
                    .build();
        }
        return null;
    }
}
