package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Parcelable holder for the six home-page sections. Any section may be null. The parcel format
 * writes and reads each one as a tagged value in a fixed order.
 */
public class HomeData implements Parcelable {
    /**
     * Object implementation of Android's {@link Parcelable}
     */
    public static final Parcelable.Creator<HomeData> CREATOR = new Parcelable.Creator<HomeData>() {

        @Override
        public HomeData createFromParcel(Parcel in) {
            return new HomeData(in);
        }

        @Override
        public HomeData[] newArray(int size) {
            return new HomeData[size];
        }
    };

    /**
     * Object builder obtained by calling {@link HomeData#builder()}
     */
    public static class Builder {

        /**
         * Instance being built
         */
        private HomeData homeData = new HomeData();

        /**
         * The builder creates its HomeData up front, and every setter writes straight into that
         * one instance.
         */
        protected Builder() {
        }

        /**
         * Get the built instance
         *
         * @return built instance
         */
        @NonNull
        public HomeData build() {
            // Returns the same instance each time, not a copy. Setters called after build() still
            // change the object already handed out, and two build() calls share one object.
            return this.homeData;
        }

        /**
         * Set homeGeneral
         *
         * @param homeGeneral HomeGeneral
         * @return this
         */
        @NonNull
        public Builder setHomeGeneral(@Nullable final HomeGeneral homeGeneral) {
            // Setters accept null, which leaves the section empty, and return this for chaining.
            this.homeData.mHomeGeneral = homeGeneral;
            return this;
        }

        /**
         * Set Home lames
         *
         * @param lame HomeLame
         * @return this
         */
        @NonNull
        public Builder setHomeLame1(@Nullable final HomeLame1 lame) {
            this.homeData.mHomeLame1 = lame;
            return this;
        }

        /**
         * Set Home lames
         *
         * @param lame HomeLame
         * @return this
         */
        @NonNull
        public Builder setHomeLame2(@Nullable final HomeLameWithLogos lame) {
            // Slots 2 and 3 share the HomeLameWithLogos type. Swapping setHomeLame2 and
            // setHomeLame3 still compiles and silently moves content between slots.
            this.homeData.mHomeLame2 = lame;
            return this;
        }

        /**
         * Set Home lames
         *
         * @param lame HomeLame
         * @return this
         */
        @NonNull
        public Builder setHomeLame3(@Nullable final HomeLameWithLogos lame) {
            this.homeData.mHomeLame3 = lame;
            return this;
        }

        /**
         * Set Home lames
         *
         * @param lame HomeLame
         * @return this
         */
        @NonNull
        public Builder setHomeLame4(@Nullable final HomeLame4 lame) {
            this.homeData.mHomeLame4 = lame;
            return this;
        }

        /**
         * Set Home lames
         *
         * @param lame HomeLame
         * @return this
         */
        @NonNull
        public Builder setHomeLame5(@Nullable final HomeLame5 lame) {
            this.homeData.mHomeLame5 = lame;
            return this;
        }
    }

    @Nullable
    private HomeGeneral mHomeGeneral;
    @Nullable
    private HomeLame1 mHomeLame1;
    @Nullable
    private HomeLameWithLogos mHomeLame2;
    @Nullable
    private HomeLameWithLogos mHomeLame3;
    @Nullable
    private HomeLame4 mHomeLame4;
    @Nullable
    private HomeLame5 mHomeLame5;

    /**
     * Private constructor
     */
    private HomeData() {

    }

    /**
     * Constructor for Android's {@link Parcelable}
     *
     * @param in Parcel
     */
    protected HomeData(Parcel in) {
        // Reads must follow writeToParcel exactly: general, then lames 1 to 5. Slots 2 and 3 have
        // the same type, so a swap here raises no error and just exchanges their content.
        mHomeGeneral = (HomeGeneral) in.readValue(HomeGeneral.class.getClassLoader());
        mHomeLame1 = (HomeLame1) in.readValue(HomeLame1.class.getClassLoader());
        mHomeLame2 = (HomeLameWithLogos) in.readValue(HomeLameWithLogos.class.getClassLoader());
        mHomeLame3 = (HomeLameWithLogos) in.readValue(HomeLameWithLogos.class.getClassLoader());
        mHomeLame4 = (HomeLame4) in.readValue(HomeLame4.class.getClassLoader());
        mHomeLame5 = (HomeLame5) in.readValue(HomeLame5.class.getClassLoader());
    }

    /**
     * Get new instance builder
     *
     * @return instance builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Analyze if two objects are semantically equals
     *
     * @param o other object
     * @return true or false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals a HomeData, even with
        // identical sections.
        if (o == null || getClass() != o.getClass()) return false;
        HomeData homeData = (HomeData) o;
        if (!Objects.equals(mHomeGeneral, homeData.mHomeGeneral))
            return false;
        if (!Objects.equals(mHomeLame1, homeData.mHomeLame1))
            return false;
        if (!Objects.equals(mHomeLame2, homeData.mHomeLame2))
            return false;
        if (!Objects.equals(mHomeLame3, homeData.mHomeLame3))
            return false;
        if (!Objects.equals(mHomeLame4, homeData.mHomeLame4))
            return false;
        return Objects.equals(mHomeLame5, homeData.mHomeLame5);
    }

    /**
     * Generate hash code
     *
     * @return hash code
     */
    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash in field order, with a null section counting as 0. With only
        // mHomeLame5 set to hash h the result is h. With only mHomeGeneral set it is h * 28629151
        // (31^5), wrapping on int overflow. All sections null gives 0.
        int result = (mHomeGeneral != null ? mHomeGeneral.hashCode() : 0);
        result = 31 * result + (mHomeLame1 != null ? mHomeLame1.hashCode() : 0);
        result = 31 * result + (mHomeLame2 != null ? mHomeLame2.hashCode() : 0);
        result = 31 * result + (mHomeLame3 != null ? mHomeLame3.hashCode() : 0);
        result = 31 * result + (mHomeLame4 != null ? mHomeLame4.hashCode() : 0);
        result = 31 * result + (mHomeLame5 != null ? mHomeLame5.hashCode() : 0);
        return result;
    }

    /**
     * Get HomeGeneral
     *
     * @return HomeGeneral
     */
    @Nullable
    public HomeGeneral getHomeGeneral() {
        return mHomeGeneral;
    }

    /**
     * Get HomeLame
     *
     * @return HomeLame
     */
    @Nullable
    public HomeLame1 getHomeLame1() {
        return mHomeLame1;
    }

    /**
     * Get HomeLame
     *
     * @return HomeLame
     */
    @Nullable
    public HomeLameWithLogos getHomeLame2() {
        return mHomeLame2;
    }

    /**
     * Get HomeLame
     *
     * @return HomeLame
     */
    @Nullable
    public HomeLameWithLogos getHomeLame3() {
        return mHomeLame3;
    }

    /**
     * Get HomeLame
     *
     * @return HomeLame
     */
    @Nullable
    public HomeLame4 getHomeLame4() {
        return mHomeLame4;
    }

    /**
     * Get HomeLame
     *
     * @return HomeLame
     */
    @Nullable
    public HomeLame5 getHomeLame5() {
        return mHomeLame5;
    }

    /**
     * Get string description of object
     *
     * @return this class description
     */

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default text, the class name and identity hash, so none of the sections
        // appear.
        return super.toString();
    }

    /**
     * Write parcel
     *
     * @param dest  Parcel
     * @param flags flag
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout the Parcel constructor reads back. A new field must
        // go at the same position in both.
        dest.writeValue(mHomeGeneral);
        dest.writeValue(mHomeLame1);
        dest.writeValue(mHomeLame2);
        dest.writeValue(mHomeLame3);
        dest.writeValue(mHomeLame4);
        dest.writeValue(mHomeLame5);
    }
}
