/*
 * Holds five optional model objects (a HomeGeneral, a HomeLame1, two HomeLameWithLogos and a
 * HomeLame4) and carries them across a Parcel as one unit. Instances are made either through
 * builder(), whose setters write straight into a single HomeData that build() hands back, or by
 * CREATOR from a Parcel. equals and hashCode cover all five fields, with null treated as equal
 * only to null. writeToParcel and the Parcel constructor move the five fields in one fixed order,
 * each through writeValue/readValue so that a missing block comes back as null.
 */
package com.dalrera.android.sport.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalrera.android.sport.cms.model.homeprospect.HomeLameWithLogos;

public class HomeData implements Parcelable {

    @Nullable
    private HomeGeneral mHomeGeneral;
    @Nullable
    private HomeLame1 mHomeLame1;
    /**
     * mHomeLame2 and mHomeLame3 share one type, so in equals, hashCode and the parcel only their
     * position tells them apart.
     */
    @Nullable
    private HomeLameWithLogos mHomeLame2;
    @Nullable
    private HomeLameWithLogos mHomeLame3;
    @Nullable
    private HomeLame4 mHomeLame4;

    /**
     * Private, so callers outside the class must go through builder() or the Parcel constructor.
     */
    private HomeData() {
    }

    @Nullable
    public HomeGeneral getHomeGeneral() {
        return mHomeGeneral;
    }

    @Nullable
    public HomeLame1 getHomeLame1() {
        return mHomeLame1;
    }

    @Nullable
    public HomeLameWithLogos getHomeLame2() {
        return mHomeLame2;
    }

    @Nullable
    public HomeLameWithLogos getHomeLame3() {
        return mHomeLame3;
    }

    @Nullable
    public HomeLame4 getHomeLame4() {
        return mHomeLame4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeData homeData = (HomeData) o;

        // Each block follows the same pattern: a non-null field delegates to that block's equals,
        // and a null field matches only a null field on the other side.
        if (mHomeGeneral != null ? !mHomeGeneral.equals(homeData.mHomeGeneral) : homeData.mHomeGeneral != null)
            return false;
        if (mHomeLame1 != null ? !mHomeLame1.equals(homeData.mHomeLame1) : homeData.mHomeLame1 != null)
            return false;
        if (mHomeLame2 != null ? !mHomeLame2.equals(homeData.mHomeLame2) : homeData.mHomeLame2 != null)
            return false;
        if (mHomeLame3 != null ? !mHomeLame3.equals(homeData.mHomeLame3) : homeData.mHomeLame3 != null)
            return false;
        return mHomeLame4 != null ? mHomeLame4.equals(homeData.mHomeLame4) : homeData.mHomeLame4 == null;

    }

    @Override
    public int hashCode() {
        // Folds the five field hashes in field order, counting a null field as 0. With every field
        // null the result is 0. With only mHomeLame4 set to a value whose hash is h, the result is
        // h, because the last field is added and never multiplied.
        int result = mHomeGeneral != null ? mHomeGeneral.hashCode() : 0;
        result = 31 * result + (mHomeLame1 != null ? mHomeLame1.hashCode() : 0);
        result = 31 * result + (mHomeLame2 != null ? mHomeLame2.hashCode() : 0);
        result = 31 * result + (mHomeLame3 != null ? mHomeLame3.hashCode() : 0);
        result = 31 * result + (mHomeLame4 != null ? mHomeLame4.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, not a description of the fields.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets a null block be written. The Parcel
        // constructor must read back in exactly this order.
        dest.writeValue(this.mHomeGeneral);
        dest.writeValue(this.mHomeLame1);
        dest.writeValue(this.mHomeLame2);
        dest.writeValue(this.mHomeLame3);
        dest.writeValue(this.mHomeLame4);
    }

    protected HomeData(Parcel in) {
        // readValue needs a class loader that can find the block's Parcelable class. The cast
        // works only if the value at this position was written by writeToParcel above.
        this.mHomeGeneral = (HomeGeneral) in.readValue(HomeGeneral.class.getClassLoader());
        this.mHomeLame1 = (HomeLame1) in.readValue(HomeLame1.class.getClassLoader());
        this.mHomeLame2 = (HomeLameWithLogos) in.readValue(HomeLameWithLogos.class.getClassLoader());
        this.mHomeLame3 = (HomeLameWithLogos) in.readValue(HomeLameWithLogos.class.getClassLoader());
        this.mHomeLame4 = (HomeLame4) in.readValue(HomeLame4.class.getClassLoader());
    }

    public static final Creator<HomeData> CREATOR = new Creator<HomeData>() {
        @Override
        public HomeData createFromParcel(Parcel source) {
            return new HomeData(source);
        }

        @Override
        public HomeData[] newArray(int size) {
            return new HomeData[size];
        }
    };

    public static HomeDataBuilder builder() {
        return new HomeDataBuilder();
    }

    public static class HomeDataBuilder {

        /**
         * The one instance every setter writes into and build() returns.
         */
        private HomeData built;

        protected HomeDataBuilder() {
            built = new HomeData();
        }

        @NonNull
        public HomeDataBuilder setHomeGeneral(@Nullable HomeGeneral homeGeneral) {
            built.mHomeGeneral = homeGeneral;
            return this;
        }

        @NonNull
        public HomeDataBuilder setHomeLame1(@Nullable HomeLame1 homeLame1) {
            built.mHomeLame1 = homeLame1;
            return this;
        }

        @NonNull
        public HomeDataBuilder setHomeLame2(@Nullable HomeLameWithLogos homeLame2) {
            built.mHomeLame2 = homeLame2;
            return this;
        }

        @NonNull
        public HomeDataBuilder setHomeLame3(@Nullable HomeLameWithLogos homeLame3) {
            built.mHomeLame3 = homeLame3;
            return this;
        }

        @NonNull
        public HomeDataBuilder setHomeLame4(@Nullable HomeLame4 homeLame4) {
            built.mHomeLame4 = homeLame4;
            return this;
        }

        @NonNull
        public HomeData build() {
            // Returns the same object the setters changed, not a copy, so calling a setter after
            // build() also changes the HomeData already handed out.
            return built;
        }

    }
}
