/*
 * Holds one team's scores for a match as five nullable Integers: extension, penalty, total, full
 * and aggregate. Unlike the count getters in the other model classes, these getters pass null
 * through, so an unset score reaches callers as null rather than 0. Scores are set through
 * TeamScoreBuilder or restored from a Parcel, and Team writes and reads one nested inside its own
 * parcel.
 */
package com.dalrera.android.sport.firebase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TeamScore implements Parcelable {
    /**
     * All five stay null until set. No field is derived from another here, so totalScore is only
     * what the builder or parcel put in.
     */
    @Nullable
    private Integer extensionScore;
    @Nullable
    private Integer penaltyScore;
    @Nullable
    private Integer totalScore;
    @Nullable
    private Integer fullScore;
    @Nullable
    private Integer aggregateScore;

    @SuppressWarnings("WeakerAccess")
    public TeamScore() {
    }

    public static TeamScoreBuilder newBuilder() {
        return new TeamScoreBuilder();
    }

    @Nullable
    public Integer getAggregateScore() {
        // Returns null when unset; no default is substituted.
        return aggregateScore;
    }

    @Nullable
    public Integer getExtensionScore() {
        return extensionScore;
    }

    @Nullable
    public Integer getFullScore() {
        return fullScore;
    }

    @Nullable
    public Integer getPenaltyScore() {
        return penaltyScore;
    }

    @Nullable
    public Integer getTotalScore() {
        return totalScore;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        // Compares all five raw fields, so two scores with every field null are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TeamScore teamScore = (TeamScore) o;

        if (extensionScore != null ? !extensionScore.equals(teamScore.extensionScore) : teamScore.extensionScore != null)
            return false;
        if (penaltyScore != null ? !penaltyScore.equals(teamScore.penaltyScore) : teamScore.penaltyScore != null)
            return false;
        if (totalScore != null ? !totalScore.equals(teamScore.totalScore) : teamScore.totalScore != null)
            return false;
        if (fullScore != null ? !fullScore.equals(teamScore.fullScore) : teamScore.fullScore != null)
            return false;
        return aggregateScore != null ? aggregateScore.equals(teamScore.aggregateScore) : teamScore.aggregateScore == null;

    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals with 0 for null, though in a different order than
        // they are declared; the order changes only the number, not agreement with equals. For
        // example, totalScore 2 with the rest null goes 2, 62, 1922, 59582, 1847042.
        int result = totalScore != null ? totalScore.hashCode() : 0;
        result = 31 * result + (extensionScore != null ? extensionScore.hashCode() : 0);
        result = 31 * result + (fullScore != null ? fullScore.hashCode() : 0);
        result = 31 * result + (penaltyScore != null ? penaltyScore.hashCode() : 0);
        result = 31 * result + (aggregateScore != null ? aggregateScore.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    @SuppressWarnings("WeakerAccess")
    public static class TeamScoreBuilder {

        /**
         * The single TeamScore this builder fills.
         */
        private TeamScore score = new TeamScore();

        protected TeamScoreBuilder() {
        }

        @NonNull
        public TeamScore build() {
            // Returns that instance itself, not a copy, so later setter calls still change the
            // built score.
            return score;
        }

        @NonNull
        public TeamScoreBuilder setAggregateScore(@Nullable Integer aggregateScore) {
            score.aggregateScore = aggregateScore;
            return this;
        }

        @NonNull
        public TeamScoreBuilder setExtensionScore(@Nullable Integer extensionScore) {
            score.extensionScore = extensionScore;
            return this;
        }

        @NonNull
        public TeamScoreBuilder setFullScore(@Nullable Integer fullScore) {
            score.fullScore = fullScore;
            return this;
        }

        @NonNull
        public TeamScoreBuilder setPenaltyScore(@Nullable Integer penaltyScore) {
            score.penaltyScore = penaltyScore;
            return this;
        }

        @NonNull
        public TeamScoreBuilder setTotalScore(@Nullable Integer totalScore) {
            score.totalScore = totalScore;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (extension, penalty, total, full, aggregate) must match the Parcel
        // constructor, and writeValue keeps null values null.
        dest.writeValue(this.extensionScore);
        dest.writeValue(this.penaltyScore);
        dest.writeValue(this.totalScore);
        dest.writeValue(this.fullScore);
        dest.writeValue(this.aggregateScore);
    }

    protected TeamScore(Parcel in) {
        // Reads back in the same order as writeToParcel, casting each tagged value to Integer.
        this.extensionScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.penaltyScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fullScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.aggregateScore = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Team's Parcel constructor reaches this through readParcelable with TeamScore's class loader.
     */
    public static final Creator<TeamScore> CREATOR = new Creator<TeamScore>() {
        @Override
        public TeamScore createFromParcel(Parcel source) {return new TeamScore(source);}

        @Override
        public TeamScore[] newArray(int size) {return new TeamScore[size];}
    };
}
