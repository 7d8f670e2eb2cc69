/*
 * Holds one row of a standings table: rank, team name and logo address, points, and the played,
 * won, drawn and lost counts. All numbers are nullable Integers that the getters report as 0 when
 * unset, while the two strings stay nullable. Rows are assembled with TeamRankingBuilder or
 * restored from a Parcel, with writeToParcel and the Parcel constructor sharing one field order.
 * equals and hashCode use all eight raw fields.
 */
package com.dalrera.android.sport.firebase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TeamRanking implements Parcelable {

    /**
     * Kept nullable so an absent value stays distinct in equals and across parcelling, even though
     * getRank reports it as 0.
     */
    @Nullable
    private Integer rank;
    @Nullable
    private String teamLogoUrl;
    @Nullable
    private String teamName;
    @Nullable
    private Integer points;
    @Nullable
    private Integer matchesPlayed;
    @Nullable
    private Integer matchesWon;
    @Nullable
    private Integer matchesDrawn;
    @Nullable
    private Integer matchesLost;

    /**
     * Public no-arg constructor; every field starts null.
     */
    @SuppressWarnings("WeakerAccess")
    public TeamRanking(){
    }

    public static TeamRankingBuilder newBuilder() {
        return new TeamRankingBuilder();
    }

    @NonNull
    public Integer getMatchesDrawn() {
        // Null becomes 0, so this getter never returns null, and callers can unbox the result
        // directly.
        return matchesDrawn != null ? matchesDrawn : 0;
    }

    @NonNull
    public Integer getMatchesLost() {
        return matchesLost != null ? matchesLost : 0;
    }

    @NonNull
    public Integer getMatchesPlayed() {
        // Returned as stored; the class does not derive it from the won, drawn and lost counts.
        return matchesPlayed != null ? matchesPlayed : 0;
    }

    @NonNull
    public Integer getMatchesWon() {
        return matchesWon != null ? matchesWon : 0;
    }

    @NonNull
    public Integer getPoints() {
        return points != null ? points : 0;
    }

    @NonNull
    public Integer getRank() {
        // A null rank reads as 0, so through this getter a row without a rank looks the same as
        // rank 0.
        return rank != null ? rank : 0;
    }

    @Nullable
    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    @Nullable
    public String getTeamName() {
        return teamName;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        // Compares all eight raw fields, so null and 0 differ here even though the getters return
        // 0 for both. For example, a row with points unset is not equal to one with points 0.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TeamRanking that = (TeamRanking) o;

        if (rank != null ? !rank.equals(that.rank) : that.rank != null) return false;
        if (teamLogoUrl != null ? !teamLogoUrl.equals(that.teamLogoUrl) : that.teamLogoUrl != null)
            return false;
        if (teamName != null ? !teamName.equals(that.teamName) : that.teamName != null)
            return false;
        if (points != null ? !points.equals(that.points) : that.points != null) return false;
        if (matchesPlayed != null ? !matchesPlayed.equals(that.matchesPlayed) : that.matchesPlayed != null)
            return false;
        if (matchesWon != null ? !matchesWon.equals(that.matchesWon) : that.matchesWon != null)
            return false;
        if (matchesDrawn != null ? !matchesDrawn.equals(that.matchesDrawn) : that.matchesDrawn != null)
            return false;
        return matchesLost != null ? matchesLost.equals(that.matchesLost) : that.matchesLost == null;

    }

    @Override
    public int hashCode() {
        // Folds the same eight fields in declaration order with a 31 multiplier and 0 for null,
        // matching equals. A row with only rank 1 set gives 31 to the seventh power, 27512614111,
        // which wraps in int arithmetic to 1742810335.
        int result = rank != null ? rank.hashCode() : 0;
        result = 31 * result + (teamLogoUrl != null ? teamLogoUrl.hashCode() : 0);
        result = 31 * result + (teamName != null ? teamName.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (matchesPlayed != null ? matchesPlayed.hashCode() : 0);
        result = 31 * result + (matchesWon != null ? matchesWon.hashCode() : 0);
        result = 31 * result + (matchesDrawn != null ? matchesDrawn.hashCode() : 0);
        result = 31 * result + (matchesLost != null ? matchesLost.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Gives Object's default text, not the row's values.
        return super.toString();
    }

    @SuppressWarnings("WeakerAccess")
    public static class TeamRankingBuilder {

        /**
         * The one TeamRanking this builder fills; setters write to it directly and return the
         * builder for chaining.
         */
        private TeamRanking ranking = new TeamRanking();

        protected TeamRankingBuilder() {
        }

        @NonNull
        public TeamRanking build() {
            // Hands back that same object rather than a copy, so setters called afterwards still
            // alter it.
            return ranking;
        }

        @NonNull
        public TeamRankingBuilder setMatchesDrawn(@Nullable Integer matchesDrawn) {
            ranking.matchesDrawn = matchesDrawn;
            return this;
        }

        @NonNull
        public TeamRankingBuilder setMatchesLost(@Nullable Integer matchesLost) {
            ranking.matchesLost = matchesLost;
            return this;
        }

        @NonNull
        public TeamRankingBuilder setMatchesPlayed(@Nullable Integer matchesPlayed) {
            ranking.matchesPlayed = matchesPlayed;
            return this;
        }

        @NonNull
        public TeamRankingBuilder setMatchesWon(@Nullable Integer matchesWon) {
            ranking.matchesWon = matchesWon;
            return this;
        }

        @NonNull
        public TeamRankingBuilder setPoints(@Nullable Integer points) {
            ranking.points = points;
            return this;
        }

        @NonNull
        public TeamRankingBuilder setRank(@Nullable Integer rank) {
            ranking.rank = rank;
            return this;
        }

        @NonNull
        public TeamRankingBuilder setTeamLogoUrl(@Nullable String teamLogoUrl) {
            ranking.teamLogoUrl = teamLogoUrl;
            return this;
        }

        @NonNull
        public TeamRankingBuilder setTeamName(@Nullable String teamName) {
            ranking.teamName = teamName;
            return this;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Numbers go through writeValue so that null survives the trip, and the two strings use
        // writeString, which also carries null. The Parcel constructor reads in exactly this
        // order.
        dest.writeValue(this.rank);
        dest.writeString(this.teamLogoUrl);
        dest.writeString(this.teamName);
        dest.writeValue(this.points);
        dest.writeValue(this.matchesPlayed);
        dest.writeValue(this.matchesWon);
        dest.writeValue(this.matchesDrawn);
        dest.writeValue(this.matchesLost);
    }

    protected TeamRanking(Parcel in) {
        // Each read must mirror the write order: rank, logo, name, points, then played, won, drawn
        // and lost. Reading name before logo would swap the two strings.
        this.rank = (Integer) in.readValue(Integer.class.getClassLoader());
        this.teamLogoUrl = in.readString();
        this.teamName = in.readString();
        this.points = (Integer) in.readValue(Integer.class.getClassLoader());
        this.matchesPlayed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.matchesWon = (Integer) in.readValue(Integer.class.getClassLoader());
        this.matchesDrawn = (Integer) in.readValue(Integer.class.getClassLoader());
        this.matchesLost = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract so that a Parcel can rebuild a TeamRanking, or an array
     * of them, through the Parcel constructor.
     */
    public static final Creator<TeamRanking> CREATOR = new Creator<TeamRanking>() {
        @Override
        public TeamRanking createFromParcel(Parcel source) {return new TeamRanking(source);}

        @Override
        public TeamRanking[] newArray(int size) {return new TeamRanking[size];}
    };
}
