/*
 * Holds a user's rights flags as Gson reads them from the JSON keys rmcsport, startover, npvr and
 * status, and carries them between Android components as a Parcelable. Every field is nullable, so
 * equals and hashCode treat two nulls as equal and hash a null as 0. writeToParcel and the Parcel
 * constructor move the four values in one shared order, and CREATOR depends on that order to
 * rebuild an instance.
 */
package com.dalrera.android.tv.gaia.v2.ws.authent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class SekaiUserRightsV2 implements Parcelable {

    /**
     * Gson fills this from the JSON key named in the annotation, and a missing key leaves it null.
     */
    @com.google.gson.annotations.SerializedName("rmcsport")
    @Nullable
    private String rmcsport;

    /**
     * Boxed Boolean rather than boolean, so a missing key stays null instead of becoming false.
     */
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
     * No-argument constructor that leaves every field null until a setter or Gson fills it.
     */
    public SekaiUserRightsV2() {
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SekaiUserRightsV2 that = (SekaiUserRightsV2) o;

        // A null field matches only a null field in the other instance, so two instances with
        // nothing set are equal.
        if (this.rmcsport != null ? !this.rmcsport.equals(that.rmcsport) : that.rmcsport != null)
            return false;
        if (this.startover != null ? !this.startover.equals(that.startover) : that.startover != null)
            return false;
        if (this.npvr != null ? !this.npvr.equals(that.npvr) : that.npvr != null) return false;
        return this.status != null ? this.status.equals(that.status) : that.status == null;

    }

    @Override
    public int hashCode() {
        // Null fields add 0. For example, with only npvr = Boolean.TRUE (hash 1231) the result is
        // 0, then 0, then 1231, then 31*1231 = 38161.
        int result = this.rmcsport != null ? this.rmcsport.hashCode() : 0;
        result = 31 * result + (this.startover != null ? this.startover.hashCode() : 0);
        result = 31 * result + (this.npvr != null ? this.npvr.hashCode() : 0);
        result = 31 * result + (this.status != null ? this.status.hashCode() : 0);

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public Boolean getNpvr() {
        return npvr;
    }

    @Nullable
    public String getRmcsport() {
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

    public void setNpvr(@Nullable Boolean npvr) {
        this.npvr = npvr;
    }

    public void setRmcsport(@Nullable String rmcsport) {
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

    public static final Creator<SekaiUserRightsV2> CREATOR = new Creator<SekaiUserRightsV2>() {
        @Override
        public SekaiUserRightsV2 createFromParcel(Parcel in) {
            return new SekaiUserRightsV2(in);
        }

        @Override
        public SekaiUserRightsV2[] newArray(int size) {
            return new SekaiUserRightsV2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rmcsport);
        // writeValue is used instead of a primitive write so that a null Boolean survives the
        // round trip, and the reader uses readValue in the same slot.
        dest.writeValue(startover);
        dest.writeValue(npvr);
        dest.writeString(status);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and reordering either side
     * shifts every later value.
     */
    protected SekaiUserRightsV2(Parcel in) {
        rmcsport = in.readString();
        startover = (Boolean) in.readValue(Boolean.class.getClassLoader());
        npvr = (Boolean) in.readValue(Boolean.class.getClassLoader());
        status = in.readString();
    }
}
