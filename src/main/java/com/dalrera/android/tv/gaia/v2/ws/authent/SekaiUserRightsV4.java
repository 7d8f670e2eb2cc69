/*
 * Holds a user's rights in a later response shape, where rmcsport is a nested object rather than a
 * string and a geolocation string is added, and passes them between Android components as a
 * Parcelable. Gson fills the fields from JSON, and getGeolocationStatus maps the raw geolocation
 * string onto GeolocationStatus so callers need not compare strings. The nested
 * SekaiUserRightsV4RMCSport is written and read as a Parcelable inside this object's parcel.
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.dalrera.android.tv.gaia.v2.ws.authent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SekaiUserRightsV4 implements Parcelable {

    /**
     * {@link SekaiUserRightsV4} geolocation status
     */
    public enum GeolocationStatus {
        /**
         * Geolocation status undefined
         */
        UNDEF,
        /**
         * Geolocation status OK
         */
        OK,
        /**
         * FRAUD, COUNTRY and ANONYM are each returned when the geolocation string equals the
         * constant's name, ignoring case (see getGeolocationStatus).
         */
        FRAUD,
        COUNTRY,
        ANONYM
    }

    /**
     * This is a nested object rather than a plain string, so it is parcelled with writeParcelable
     * and not writeString.
     */
    @com.google.gson.annotations.SerializedName("rmcsport")
    @Nullable
    private SekaiUserRightsV4RMCSport rmcsport;

    @com.google.gson.annotations.SerializedName("startover")
    @Nullable
    private Boolean startover;

    @com.google.gson.annotations.SerializedName("npvr")
    @Nullable
    private Boolean npvr;

    @com.google.gson.annotations.SerializedName("status")
    @Nullable
    private String status;

    /**
     * Kept as the raw received string, and getGeolocationStatus turns it into the enum.
     */
    @com.google.gson.annotations.SerializedName("geolocation")
    @Nullable
    private String geolocation;

    public SekaiUserRightsV4() {
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SekaiUserRightsV4 that = (SekaiUserRightsV4) o;

        // A null field matches only null, and rmcsport is compared with
        // SekaiUserRightsV4RMCSport.equals, which checks its url, offer and status.
        if (this.rmcsport != null ? !this.rmcsport.equals(that.rmcsport) : that.rmcsport != null)
            return false;
        if (this.startover != null ? !this.startover.equals(that.startover) : that.startover != null)
            return false;
        if (this.npvr != null ? !this.npvr.equals(that.npvr) : that.npvr != null) return false;
        return this.status != null ? this.status.equals(that.status) : that.status == null;

    }

    /**
     * Never returns null: a null geolocation and any string other than the four known words both
     * give UNDEF. Matching ignores case but does not trim, so "fraud" gives FRAUD while "OK " with
     * a trailing space gives UNDEF.
     */
    @NonNull
    public GeolocationStatus getGeolocationStatus() {
        if (geolocation == null) return GeolocationStatus.UNDEF;

        if (geolocation.equalsIgnoreCase("OK")) {
            return GeolocationStatus.OK;
        } else if (geolocation.equalsIgnoreCase("FRAUD")) {
            return GeolocationStatus.FRAUD;
        } else if (geolocation.equalsIgnoreCase("COUNTRY")) {
            return GeolocationStatus.COUNTRY;
        } else if (geolocation.equalsIgnoreCase("ANONYM")) {
            return GeolocationStatus.ANONYM;
        }

        return GeolocationStatus.UNDEF;
    }

    @Override
    public int hashCode() {
        // rmcsport contributes its own hashCode, which is built from its url, offer and status.
        int result = this.rmcsport != null ? this.rmcsport.hashCode() : 0;
        result = 31 * result + (this.startover != null ? this.startover.hashCode() : 0);
        result = 31 * result + (this.npvr != null ? this.npvr.hashCode() : 0);
        result = 31 * result + (this.status != null ? this.status.hashCode() : 0);
        result = 31 * result + (this.geolocation != null ? this.geolocation.hashCode() : 0);

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getGeolocation() {
        return geolocation;
    }

    @Nullable
    public Boolean getNpvr() {
        return npvr;
    }

    @Nullable
    public SekaiUserRightsV4RMCSport getRmcsport() {
        return rmcsport;
    }

    @Nullable
    public Boolean getStartover() {
        return startover;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    public void setGeolocation(@Nullable String geolocation) {
        this.geolocation = geolocation;
    }

    public void setNpvr(@Nullable Boolean npvr) {
        this.npvr = npvr;
    }

    public void setRmcsport(@Nullable SekaiUserRightsV4RMCSport rmcsport) {
        this.rmcsport = rmcsport;
    }

    public void setStartover(@Nullable Boolean startover) {
        this.startover = startover;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final Creator<SekaiUserRightsV4> CREATOR = new Creator<SekaiUserRightsV4>() {
        @Override
        public SekaiUserRightsV4 createFromParcel(Parcel in) {
            return new SekaiUserRightsV4(in);
        }

        @Override
        public SekaiUserRightsV4[] newArray(int size) {
            return new SekaiUserRightsV4[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested object's class name ahead of its fields and writes a
        // null marker when rmcsport is null, so the reader can restore null.
        dest.writeParcelable(rmcsport, flags);
        dest.writeValue(startover);
        dest.writeValue(npvr);
        dest.writeString(status);
        dest.writeString(geolocation);
    }

    protected SekaiUserRightsV4(Parcel in) {
        // The class loader lets readParcelable find the nested class's CREATOR. The reads must
        // follow writeToParcel's order: rmcsport, startover, npvr, status, geolocation.
        rmcsport = in.readParcelable(SekaiUserRightsV4RMCSport.class.getClassLoader());
        startover = (Boolean) in.readValue(Boolean.class.getClassLoader());
        npvr = (Boolean) in.readValue(Boolean.class.getClassLoader());
        status = in.readString();
        geolocation = in.readString();
    }
}
