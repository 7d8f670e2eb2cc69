/*
 * Holds one team's match statistics (a team name, a logo URL and thirteen nullable integer counts
 * or percentages) and passes them between Android components as a Parcelable. Values are filled in
 * through the Builder, which writes straight into a single instance and hands that same instance
 * back from build(). The number getters turn a missing value into 0, while equals and hashCode
 * compare the raw fields. As a result, an unset field and an explicit zero read alike but do not
 * compare equal. The Parcel constructor and writeToParcel must process the fields in the same
 * order.
 */
package com.dalrera.android.sport.firebase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TeamStatistics implements Parcelable {

    /**
     * Every setter mutates the one instance held in statistics, and build() returns that reference
     * rather than a copy. A setter called after build() therefore changes the object already
     * handed out, and repeated build() calls return the same object.
     */
    public static class Builder {

        private TeamStatistics statistics = new TeamStatistics();

        /**
         * Protected, so code outside this package and its subclasses gets a Builder through the
         * static builder() method.
         */
        protected Builder() {
        }

        @NonNull
        public TeamStatistics build() {
            return statistics;
        }

        @NonNull
        public Builder setTeamName(@Nullable String teamName) {
            // Any setter accepts null, which leaves or resets the field as unset; the matching
            // number getter then reports 0.
            statistics.teamName = teamName;
            return this;
        }

        @NonNull
        public Builder setTeamLogoUrl(@Nullable String teamLogoUrl) {
            statistics.teamLogoUrl = teamLogoUrl;
            return this;
        }

        @NonNull
        public Builder setShots(@Nullable Integer shots) {
            statistics.shots = shots;
            return this;
        }

        @NonNull
        public Builder setOnTargetShots(@Nullable Integer onTargetShots) {
            statistics.onTargetShots = onTargetShots;
            return this;
        }

        @NonNull
        public Builder setSuccessfulShotsPercentage(@Nullable Integer successfulShotsPercentage) {
            // The value is stored exactly as given with no range check, so any 0 to 100 range for
            // percentages must be kept by the caller.
            statistics.successfulShotsPercentage = successfulShotsPercentage;
            return this;
        }

        @NonNull
        public Builder setPossessionPercentage(@Nullable Integer possessionPercentage) {
            statistics.possessionPercentage = possessionPercentage;
            return this;
        }

        @NonNull
        public Builder setSuccessfulPassesPercentage(@Nullable Integer successfulPassesPercentage) {
            statistics.successfulPassesPercentage = successfulPassesPercentage;
            return this;
        }

        @NonNull
        public Builder setCorners(@Nullable Integer corners) {
            statistics.corners = corners;
            return this;
        }

        @NonNull
        public Builder setOffsides(@Nullable Integer offsides) {
            statistics.offsides = offsides;
            return this;
        }

        @NonNull
        public Builder setTackles(@Nullable Integer tackles) {
            statistics.tackles = tackles;
            return this;
        }

        @NonNull
        public Builder setFaults(@Nullable Integer faults) {
            statistics.faults = faults;
            return this;
        }

        @NonNull
        public Builder setYellowCards(@Nullable Integer yellowCards) {
            statistics.yellowCards = yellowCards;
            return this;
        }

        @NonNull
        public Builder setRedCards(@Nullable Integer redCards) {
            statistics.redCards = redCards;
            return this;
        }

        @NonNull
        public Builder setInjuries(@Nullable Integer injuries) {
            statistics.injuries = injuries;
            return this;
        }

        @NonNull
        public Builder setWonDuelsPercentage(@Nullable Integer wonDuelsPercentage) {
            statistics.wonDuelsPercentage = wonDuelsPercentage;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Parcelable requires this static CREATOR field; createFromParcel hands the Parcel to the
     * protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<TeamStatistics> CREATOR = new Creator<TeamStatistics>() {
        @Override
        public TeamStatistics createFromParcel(Parcel in) {
            return new TeamStatistics(in);
        }

        @Override
        public TeamStatistics[] newArray(int size) {
            return new TeamStatistics[size];
        }
    };

    @Nullable
    private String teamName;

    @Nullable
    private String teamLogoUrl;

    /**
     * For every Integer field, null means the value was never supplied; it is kept distinct from 0
     * so that equals and the Parcel round trip preserve that difference.
     */
    @Nullable
    private Integer possessionPercentage;

    @Nullable
    private Integer shots;

    @Nullable
    private Integer onTargetShots;

    @Nullable
    private Integer successfulShotsPercentage;

    @Nullable
    private Integer successfulPassesPercentage;

    @Nullable
    private Integer corners;

    @Nullable
    private Integer offsides;

    @Nullable
    private Integer tackles;

    @Nullable
    private Integer faults;

    @Nullable
    private Integer yellowCards;

    @Nullable
    private Integer redCards;

    @Nullable
    private Integer wonDuelsPercentage;

    @Nullable
    private Integer injuries;

    /**
     * Leaves every field null, so the string getters return null and every number getter returns 0
     * until values are set.
     */
    public TeamStatistics() {
    }

    /**
     * Unlike the number getters, the two string getters apply no default and may return null.
     */
    @Nullable
    public String getTeamName() {
        return teamName;
    }

    @Nullable
    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    @NonNull
    public Integer getPossessionPercentage() {
        // Example: an instance built without setPossessionPercentage holds null here, so this
        // returns 0; the result is always non-null, which matches the @NonNull annotation.
        return possessionPercentage == null ? 0 : possessionPercentage;
    }

    @NonNull
    public Integer getShots() {
        return shots == null ? 0 : shots;
    }

    @NonNull
    public Integer getOnTargetShots() {
        return onTargetShots == null ? 0 : onTargetShots;
    }

    @NonNull
    public Integer getSuccessfulShotsPercentage() {
        return successfulShotsPercentage == null ? 0 : successfulShotsPercentage;
    }

    @NonNull
    public Integer getSuccessfulPassesPercentage() {
        return successfulPassesPercentage == null ? 0 : successfulPassesPercentage;
    }

    @NonNull
    public Integer getCorners() {
        return corners == null ? 0 : corners;
    }

    @NonNull
    public Integer getOffsides() {
        return offsides == null ? 0 : offsides;
    }

    @NonNull
    public Integer getTackles() {
        return tackles == null ? 0 : tackles;
    }

    @NonNull
    public Integer getFaults() {
        return faults == null ? 0 : faults;
    }

    @NonNull
    public Integer getYellowCards() {
        return yellowCards == null ? 0 : yellowCards;
    }

    @NonNull
    public Integer getRedCards() {
        return redCards == null ? 0 : redCards;
    }

    @NonNull
    public Integer getWonDuelsPercentage() {
        return wonDuelsPercentage == null ? 0 : wonDuelsPercentage;
    }

    @NonNull
    public Integer getInjuries() {
        return injuries == null ? 0 : injuries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means an instance of a subclass is
        // never equal to a plain TeamStatistics, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        TeamStatistics that = (TeamStatistics) o;

        // Each field uses the same null-safe test: null matches only null, and otherwise
        // Object.equals decides. So shots null versus shots 0 makes two objects unequal even
        // though both getShots() calls return 0.
        if (teamName != null ? !teamName.equals(that.teamName) : that.teamName != null)
            return false;
        if (teamLogoUrl != null ? !teamLogoUrl.equals(that.teamLogoUrl) : that.teamLogoUrl != null)
            return false;
        if (possessionPercentage != null ? !possessionPercentage.equals(that.possessionPercentage) : that.possessionPercentage != null)
            return false;
        if (shots != null ? !shots.equals(that.shots) : that.shots != null) return false;
        if (onTargetShots != null ? !onTargetShots.equals(that.onTargetShots) : that.onTargetShots != null)
            return false;
        if (successfulShotsPercentage != null ? !successfulShotsPercentage.equals(that.successfulShotsPercentage) : that.successfulShotsPercentage != null)
            return false;
        if (successfulPassesPercentage != null ? !successfulPassesPercentage.equals(that.successfulPassesPercentage) : that.successfulPassesPercentage != null)
            return false;
        if (corners != null ? !corners.equals(that.corners) : that.corners != null) return false;
        if (offsides != null ? !offsides.equals(that.offsides) : that.offsides != null)
            return false;
        if (tackles != null ? !tackles.equals(that.tackles) : that.tackles != null) return false;
        if (faults != null ? !faults.equals(that.faults) : that.faults != null) return false;
        if (yellowCards != null ? !yellowCards.equals(that.yellowCards) : that.yellowCards != null)
            return false;
        if (redCards != null ? !redCards.equals(that.redCards) : that.redCards != null)
            return false;
        if (injuries != null ? !injuries.equals(that.injuries) : that.injuries != null)
            return false;
        // The last field's comparison result is returned directly, so the method returns true only
        // when all fifteen fields matched.
        return wonDuelsPercentage != null ? wonDuelsPercentage.equals(that.wonDuelsPercentage) : that.wonDuelsPercentage == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields in a fixed order using the usual multiplier of 31, with a null field
        // contributing 0. Example: if only wonDuelsPercentage is 3 and everything else is null,
        // the result is 3 times 31, which is 93, because injuries adds one more step after it. Int
        // overflow wraps silently, which is harmless for a hash.
        int result = teamName != null ? teamName.hashCode() : 0;
        result = 31 * result + (teamLogoUrl != null ? teamLogoUrl.hashCode() : 0);
        result = 31 * result + (possessionPercentage != null ? possessionPercentage.hashCode() : 0);
        result = 31 * result + (shots != null ? shots.hashCode() : 0);
        result = 31 * result + (onTargetShots != null ? onTargetShots.hashCode() : 0);
        result = 31 * result + (successfulShotsPercentage != null ? successfulShotsPercentage.hashCode() : 0);
        result = 31 * result + (successfulPassesPercentage != null ? successfulPassesPercentage.hashCode() : 0);
        result = 31 * result + (corners != null ? corners.hashCode() : 0);
        result = 31 * result + (offsides != null ? offsides.hashCode() : 0);
        result = 31 * result + (tackles != null ? tackles.hashCode() : 0);
        result = 31 * result + (faults != null ? faults.hashCode() : 0);
        result = 31 * result + (yellowCards != null ? yellowCards.hashCode() : 0);
        result = 31 * result + (redCards != null ? redCards.hashCode() : 0);
        result = 31 * result + (wonDuelsPercentage != null ? wonDuelsPercentage.hashCode() : 0);
        result = 31 * result + (injuries != null ? injuries.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default form of class name and hash code, so logging an instance shows
        // none of the statistics.
        return super.toString();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Reordering or adding a field
     * on only one side would shift every later value into the wrong field.
     */
    protected TeamStatistics(Parcel in) {
        teamName = in.readString();
        teamLogoUrl = in.readString();
        // readValue reads the type tag written by writeValue and returns null when null was
        // written, so unset fields come back as null rather than 0. Integer's class loader is
        // passed because readValue requires a loader argument.
        possessionPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        shots = (Integer) in.readValue(Integer.class.getClassLoader());
        onTargetShots = (Integer) in.readValue(Integer.class.getClassLoader());
        successfulShotsPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        successfulPassesPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        corners = (Integer) in.readValue(Integer.class.getClassLoader());
        offsides = (Integer) in.readValue(Integer.class.getClassLoader());
        tackles = (Integer) in.readValue(Integer.class.getClassLoader());
        faults = (Integer) in.readValue(Integer.class.getClassLoader());
        yellowCards = (Integer) in.readValue(Integer.class.getClassLoader());
        redCards = (Integer) in.readValue(Integer.class.getClassLoader());
        wonDuelsPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        injuries = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors, the only special content this
        // bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted, and writeString accepts a null name or URL.
        dest.writeString(teamName);
        dest.writeString(teamLogoUrl);
        // writeValue is used instead of writeInt because it writes a type tag before the value and
        // can therefore carry a null Integer, which writeInt cannot.
        dest.writeValue(possessionPercentage);
        dest.writeValue(shots);
        dest.writeValue(onTargetShots);
        dest.writeValue(successfulShotsPercentage);
        dest.writeValue(successfulPassesPercentage);
        dest.writeValue(corners);
        dest.writeValue(offsides);
        dest.writeValue(tackles);
        dest.writeValue(faults);
        dest.writeValue(yellowCards);
        dest.writeValue(redCards);
        // wonDuelsPercentage is written before injuries here and read in that same order by the
        // constructor; any new field must be added at the same position in both places.
        dest.writeValue(wonDuelsPercentage);
        dest.writeValue(injuries);
    }
}
