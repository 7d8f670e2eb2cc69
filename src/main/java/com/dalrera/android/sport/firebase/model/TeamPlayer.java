/*
 * Describes one player in a team's lineup: shirt number, name, card, goal and own-goal counts, and
 * two substitution flags. Counts are stored as nullable Integers, but the count getters turn null
 * into 0, while number and name stay nullable. Values are set through TeamPlayerBuilder or read
 * back from a Parcel in the order writeToParcel uses. Team carries lists of these through CREATOR.
 */
package com.dalrera.android.sport.firebase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TeamPlayer implements Parcelable{

    @Nullable
    private Integer number;
    @Nullable
    private String name;
    @Nullable
    private Integer yellowCards;
    @Nullable
    private Integer redCards;
    @Nullable
    private Integer goals;
    @Nullable
    private Integer ownGoals;
    /**
     * Both flags default to false when the builder leaves them unset.
     */
    private boolean isSubstitutedBy = false;
    private boolean isSubstituteFor = false;

    @SuppressWarnings("WeakerAccess")
    public TeamPlayer() {

    }

    public static TeamPlayerBuilder newBuilder() {
        return new TeamPlayerBuilder();
    }

    @NonNull
    public Integer getGoals() {
        // Null means no value was set and is reported as 0. For example, a player built with only
        // setName returns 0 here.
        return goals != null ? goals: 0;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Integer getNumber() {
        return number;
    }

    @NonNull
    public Integer getOwnGoals() {
        return ownGoals != null ? ownGoals : 0;
    }

    @NonNull
    public Integer getRedCards() {
        return redCards != null ? redCards : 0;
    }

    @NonNull
    public Integer getYellowCards() {
        return yellowCards != null ? yellowCards : 0;
    }

    public boolean isSubstituteFor() {
        return isSubstituteFor;
    }

    public boolean isSubstitutedBy() {
        return isSubstitutedBy;
    }


    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        // Compares the raw fields, not the getters. A player whose goals is null therefore differs
        // from one with goals set to 0, even though getGoals returns 0 for both.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TeamPlayer that = (TeamPlayer) o;

        if (isSubstitutedBy != that.isSubstitutedBy) return false;
        if (isSubstituteFor != that.isSubstituteFor) return false;
        if (number != null ? !number.equals(that.number) : that.number != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (yellowCards != null ? !yellowCards.equals(that.yellowCards) : that.yellowCards != null)
            return false;
        if (redCards != null ? !redCards.equals(that.redCards) : that.redCards != null)
            return false;
        if (goals != null ? !goals.equals(that.goals) : that.goals != null) return false;
        return ownGoals != null ? ownGoals.equals(that.ownGoals) : that.ownGoals == null;

    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, with null counted as 0 and each flag as 1 or 0.
        // With every field null or false, the result stays 0 at every step.
        int result = number != null ? number.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (yellowCards != null ? yellowCards.hashCode() : 0);
        result = 31 * result + (redCards != null ? redCards.hashCode() : 0);
        result = 31 * result + (goals != null ? goals.hashCode() : 0);
        result = 31 * result + (ownGoals != null ? ownGoals.hashCode() : 0);
        result = 31 * result + (isSubstitutedBy ? 1 : 0);
        result = 31 * result + (isSubstituteFor ? 1 : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    @SuppressWarnings("WeakerAccess")
    public static class TeamPlayerBuilder {

        /**
         * The single TeamPlayer this builder fills; each setter writes into it and returns the
         * builder for chaining.
         */
        private TeamPlayer player = new TeamPlayer();

        protected TeamPlayerBuilder() {
        }

        @NonNull
        public TeamPlayer build() {
            // Returns the builder's single instance, not a copy, so later setter calls keep
            // changing it.
            return player;
        }

        @NonNull
        public TeamPlayerBuilder setGoals(@Nullable Integer goals) {
            player.goals = goals;
            return this;
        }

        @NonNull
        public TeamPlayerBuilder setName(@Nullable String name) {
            player.name = name;
            return this;
        }

        @NonNull
        public TeamPlayerBuilder setNumber(@Nullable Integer number) {
            player.number = number;
            return this;
        }

        @NonNull
        public TeamPlayerBuilder setOwnGoals(@Nullable Integer ownGoals) {
            player.ownGoals = ownGoals;
            return this;
        }

        @NonNull
        public TeamPlayerBuilder setRedCards(@Nullable Integer redCards) {
            player.redCards = redCards;
            return this;
        }

        @NonNull
        public TeamPlayerBuilder setIsSubstituteFor(boolean isSubstituteFor) {
            player.isSubstituteFor = isSubstituteFor;
            return this;
        }

        @NonNull
        public TeamPlayerBuilder setIsSubstitutedBy(boolean isSubstitutedBy) {
            player.isSubstitutedBy = isSubstitutedBy;
            return this;
        }

        @NonNull
        public TeamPlayerBuilder setYellowCards(@Nullable Integer yellowCards) {
            player.yellowCards = yellowCards;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type so that null round-trips as null. The Parcel
        // constructor must read in this same order.
        dest.writeValue(this.number);
        dest.writeString(this.name);
        dest.writeValue(this.yellowCards);
        dest.writeValue(this.redCards);
        dest.writeValue(this.goals);
        dest.writeValue(this.ownGoals);
        // Flags go out as single bytes, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSubstitutedBy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSubstituteFor ? (byte) 1 : (byte) 0);
    }

    protected TeamPlayer(Parcel in) {
        // Casts each readValue result back to Integer. Values written as null come back null,
        // keeping the unset case that equals distinguishes from 0.
        this.number = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.yellowCards = (Integer) in.readValue(Integer.class.getClassLoader());
        this.redCards = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goals = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ownGoals = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSubstitutedBy = in.readByte() != 0;
        this.isSubstituteFor = in.readByte() != 0;
    }

    /**
     * Used by Team's Parcel constructor through createTypedArrayList to rebuild each list entry.
     */
    public static final Creator<TeamPlayer> CREATOR = new Creator<TeamPlayer>() {
        @Override
        public TeamPlayer createFromParcel(Parcel source) {return new TeamPlayer(source);}

        @Override
        public TeamPlayer[] newArray(int size) {return new TeamPlayer[size];}
    };
}
