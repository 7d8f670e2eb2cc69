/*
 * Holds the nested rmcsport block of the user rights response: a url, an offer and a status, all
 * strings that Gson may leave null. SekaiUserRightsV4 parcels it through writeParcelable, so its
 * CREATOR and Parcel constructor must read the three strings in the order writeToParcel writes
 * them. equals and hashCode cover all three fields, and the enclosing object's comparison relies
 * on them.
 */
package com.dalrera.android.tv.gaia.v2.ws.authent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class SekaiUserRightsV4RMCSport implements Parcelable {

    @com.google.gson.annotations.SerializedName("url")
    @Nullable
    private String url;

    @com.google.gson.annotations.SerializedName("offer")
    @Nullable
    private String offer;

    @com.google.gson.annotations.SerializedName("status")
    @Nullable
    private String status;

    public SekaiUserRightsV4RMCSport() {
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SekaiUserRightsV4RMCSport that = (SekaiUserRightsV4RMCSport) o;

        // A null field matches only a null field in the other instance.
        if (this.url != null ? !this.url.equals(that.url) : that.url != null) return false;
        if (this.offer != null ? !this.offer.equals(that.offer) : that.offer != null) return false;
        return this.status != null ? this.status.equals(that.status) : that.status == null;

    }

    @Override
    public int hashCode() {
        // For example, with url and offer null and status "A" (hash 65), the result is 0, then 0,
        // then 65.
        int result = this.url != null ? this.url.hashCode() : 0;
        result = 31 * result + (this.offer != null ? this.offer.hashCode() : 0);
        result = 31 * result + (this.status != null ? this.status.hashCode() : 0);

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getOffer() {
        return offer;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setOffer(@Nullable String offer) {
        this.offer = offer;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * readParcelable in SekaiUserRightsV4 finds this static field by reflection to rebuild the
     * nested object.
     */
    public static final Creator<SekaiUserRightsV4RMCSport> CREATOR = new Creator<SekaiUserRightsV4RMCSport>() {
        @Override
        public SekaiUserRightsV4RMCSport createFromParcel(Parcel in) {
            return new SekaiUserRightsV4RMCSport(in);
        }

        @Override
        public SekaiUserRightsV4RMCSport[] newArray(int size) {
            return new SekaiUserRightsV4RMCSport[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string may be null, and writeString records that so readString gives null back.
        dest.writeString(url);
        dest.writeString(offer);
        dest.writeString(status);
    }

    /**
     * Must read url, offer and status in the same order writeToParcel writes them.
     */
    protected SekaiUserRightsV4RMCSport(Parcel in) {
        url = in.readString();
        offer = in.readString();
        status = in.readString();
    }
}
