/*
 * Holds a validity period as two strings, a start and an end, with no parsing and no check that
 * one comes before the other. It can be changed directly through its own setters or through the
 * Builder, which writes into the instance it wraps and returns that instance from build(). It
 * travels through a Parcel as the two strings, start first.
 */
package com.welvelia.android.selfcare.ott.model.ott;

import android.os.Parcel;
import android.os.Parcelable;

import lib.framework.app.common.data.factory.builder.ObjectBuilder;

import java.io.Serializable;

public class OttValidity implements Serializable, Parcelable {

    private String from;
    private String to;

    public OttValidity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder toBuilder(OttValidity validity) {
        return new Builder(validity);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * Unlike OttProduct and OttOffer, this type is mutable through plain setters as well as
     * through the builder. A shared instance can therefore change under a voucher that holds it.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(OttValidity.class.getSimpleName())
                .append("={")
                .append("from=").append(from).append(", ")
                .append("to=").append(to).append(", ")
                .append("}").toString();
    }

    public static class Builder implements ObjectBuilder<OttValidity> {
        private OttValidity validity;

        protected Builder() {
            validity = new OttValidity();
        }

        protected Builder(OttValidity validity) {
            this.validity = validity;
        }

        @Override
        public OttValidity build() {
            return validity;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        public Builder setFrom(String from) {
            validity.from = from;
            return this;
        }

        public Builder setTo(String to) {
            validity.to = to;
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
        // from is written before to, and the Parcel constructor reads them in the same order; a
        // null string comes back as null.
        dest.writeString(this.from);
        dest.writeString(this.to);
    }

    protected OttValidity(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
    }

    public static final Creator<OttValidity> CREATOR = new Creator<OttValidity>() {
        @Override
        public OttValidity createFromParcel(Parcel source) {
            return new OttValidity(source);
        }

        @Override
        public OttValidity[] newArray(int size) {
            return new OttValidity[size];
        }
    };

    // endregion

}
