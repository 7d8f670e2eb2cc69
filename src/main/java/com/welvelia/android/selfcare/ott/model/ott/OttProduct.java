/*
 * Holds the eight text fields that describe one catalog product: its ids, names, description and
 * two links. The nested Builder fills a product field by field through chained setters and hands
 * back the same instance from build(), so a builder from toBuilder() changes the product it was
 * given. For passing between components, the product writes its fields to a Parcel as strings in a
 * fixed order, and the protected Parcel constructor reads them back in that order; OttOffer
 * instead carries it through Java serialization.
 */
package com.welvelia.android.selfcare.ott.model.ott;

import android.os.Parcel;
import android.os.Parcelable;

import lib.framework.app.common.data.factory.builder.ObjectBuilder;

import java.io.Serializable;

public class OttProduct implements Serializable, Parcelable {

    private String catalogId;
    private String serviceId;
    private String productId;
    private String serviceName;
    private String productName;
    private String description;
    private String imageUrl;
    private String cguUrl;

    public OttProduct() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder toBuilder(OttProduct product) {
        return new Builder(product);
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCguUrl() {
        return cguUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String toString() {
        // Only five of the eight fields are printed. catalogId, serviceName and cguUrl are left
        // out, and a null field prints as "null".
        return new StringBuilder()
                .append(OttProduct.class.getSimpleName())
                .append("={")
                .append("serviceId=").append(serviceId).append(", ")
                .append("productId=").append(productId).append(", ")
                .append("productName=").append(productName).append(", ")
                .append("description=").append(description).append(", ")
                .append("imageUrl=").append(imageUrl).append(", ")
                .append("}").toString();
    }

    public static class Builder implements ObjectBuilder<OttProduct> {
        /**
         * The product under construction, shared with whoever passed it to the protected
         * constructor.
         */
        private OttProduct product;

        protected Builder() {
            product = new OttProduct();
        }

        protected Builder(OttProduct product) {
            this.product = product;
        }

        @Override
        public OttProduct build() {
            return product;
        }

        @Override
        public boolean isInitialized() {
            // No field is checked, so build() succeeds even when every field is still null.
            return true;
        }

        public Builder setCatalogId(String catalogId) {
            product.catalogId = catalogId;
            return this;
        }

        public Builder setCguUrl(String cgu) {
            product.cguUrl = cgu;
            return this;
        }

        public Builder setDescription(String description) {
            product.description = description;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            product.imageUrl = imageUrl;
            return this;
        }

        public Builder setProductId(String productId) {
            product.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            product.productName = productName;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            product.serviceId = serviceId;
            return this;
        }

        public Builder setServiceName(String serviceName) {
            product.serviceName = serviceName;
            return this;
        }
    }

    // region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor. A new field has to
        // go at the same position in both places, or every later string is read into the wrong
        // field.
        dest.writeString(this.catalogId);
        dest.writeString(this.serviceId);
        dest.writeString(this.productId);
        dest.writeString(this.serviceName);
        dest.writeString(this.productName);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.cguUrl);
    }

    protected OttProduct(Parcel in) {
        // Reads in write order; readString gives back null for a field that was written as null.
        this.catalogId = in.readString();
        this.serviceId = in.readString();
        this.productId = in.readString();
        this.serviceName = in.readString();
        this.productName = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.cguUrl = in.readString();
    }

    public static final Creator<OttProduct> CREATOR = new Creator<OttProduct>() {
        @Override
        public OttProduct createFromParcel(Parcel source) {
            // Android calls this to rebuild a product from a parcel made by writeToParcel.
            return new OttProduct(source);
        }

        @Override
        public OttProduct[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new OttProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // endregion

}
