/*
 * Holds one side of a match: name, logo address, manager, code, a TeamScore, starting and
 * substitute TeamPlayer lists, and two flags. A Team is filled through TeamBuilder, which writes
 * straight into one Team, or is rebuilt from a Parcel by CREATOR. writeToParcel and the Parcel
 * constructor must keep the same field order, and they nest TeamScore and TeamPlayer through those
 * classes' own parcel code. equals and hashCode compare by value, so two teams holding the same
 * data match.
 */
package com.dalrera.android.sport.firebase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Team implements Parcelable {

    @Nullable
    private String name;
    @Nullable
    private String logoUrl;
    @Nullable
    private String managerName;
    @Nullable
    private String code;
    @Nullable
    private TeamScore score;
    @NonNull
    private List<TeamPlayer> playerList = new ArrayList<>();
    @NonNull
    private List<TeamPlayer> substituteList = new ArrayList<>();
    private boolean hasRedCard;
    private boolean isAggregateWinner;

    @SuppressWarnings("WeakerAccess")
    Team(){

    }

    public static TeamBuilder newBuilder() {
        return new TeamBuilder();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, logoUrl, code, score,
     * managerName, the two lists, then the two flags. Swapping any two reads would shift every
     * later value.
     */
    Team(Parcel in) {
        name = in.readString();
        logoUrl = in.readString();
        code = in.readString();
        // Uses TeamScore's class loader so the nested TeamScore can be rebuilt; a score written as
        // null reads back as null.
        score = in.readParcelable(TeamScore.class.getClassLoader());
        managerName = in.readString();
        // Each entry is rebuilt with TeamPlayer.CREATOR; players are read before substitutes
        // because they were written in that order.
        playerList = in.createTypedArrayList(TeamPlayer.CREATOR);
        substituteList = in.createTypedArrayList(TeamPlayer.CREATOR);
        // Any nonzero int reads back as true.
        hasRedCard = in.readInt() != 0;
        isAggregateWinner = in.readInt() != 0;
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    @Nullable
    public String getManagerName() {
        return managerName;
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public List<TeamPlayer> getPlayerList() {
        return playerList;
    }

    @Nullable
    public TeamScore getScore() {
        return score;
    }

    @NonNull
    public List<TeamPlayer> getSubstituteList() {
        return substituteList;
    }

    public boolean hasRedCard() {
        return hasRedCard;
    }

    public boolean isAggregateWinner() {
        return isAggregateWinner;
    }


    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        // Compares every field, including both flags and both lists; the lists match only when
        // they hold equal TeamPlayer entries in the same order.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Team team = (Team) o;

        if (name != null ? !name.equals(team.name) : team.name != null) return false;
        if (logoUrl != null ? !logoUrl.equals(team.logoUrl) : team.logoUrl != null) return false;
        if (managerName != null ? !managerName.equals(team.managerName) : team.managerName != null)
            return false;
        if (code != null ? !code.equals(team.code) : team.code != null) return false;
        if (score != null ? !score.equals(team.score) : team.score != null) return false;
        if (!playerList.equals(team.playerList)) return false;
        if (hasRedCard != team.hasRedCard) return false;
        if (isAggregateWinner != team.isAggregateWinner) return false;
        return substituteList.equals(team.substituteList);

    }

    @Override
    public int hashCode() {
        // Combines the five nullable fields and both lists with a 31 multiplier, counting null as
        // 0. The two flags are left out, so teams that differ only in flags share a hash, and
        // equals still tells them apart.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (logoUrl != null ? logoUrl.hashCode() : 0);
        result = 31 * result + (managerName != null ? managerName.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + playerList.hashCode();
        result = 31 * result + substituteList.hashCode();
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the field values.
        return super.toString();
    }

    @SuppressWarnings("WeakerAccess")
    public static class TeamBuilder {

        /**
         * The single Team this builder fills; every setter writes into it directly.
         */
        private Team team = new Team();

        protected TeamBuilder() {
        }

        @NonNull
        public Team build() {
            // Returns that same instance rather than a copy, so setters called after build still
            // change the returned team, and calling build twice gives the same object.
            return team;
        }

        @NonNull
        public TeamBuilder setCode(@Nullable String code) {
            team.code = code;
            return this;
        }

        @NonNull
        public TeamBuilder setHasRedCard(boolean hasRedCard) {
            team.hasRedCard = hasRedCard;
            return this;
        }

        @NonNull
        public TeamBuilder setIsAggregateWinner(boolean isAggregateWinner) {
            team.isAggregateWinner = isAggregateWinner;
            return this;
        }

        @NonNull
        public TeamBuilder setLogoUrl(@Nullable String logoUrl) {
            team.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public TeamBuilder setManagerName(@Nullable String managerName) {
            team.managerName = managerName;
            return this;
        }

        @NonNull
        public TeamBuilder setName(@Nullable String name) {
            team.name = name;
            return this;
        }

        @NonNull
        public TeamBuilder setPlayerList(@NonNull List<TeamPlayer> teamList) {
            // Stores the caller's list itself, so later changes to that list show up in the team.
            team.playerList = teamList;
            return this;
        }

        @NonNull
        public TeamBuilder setScore(@Nullable TeamScore teamScore) {
            team.score = teamScore;
            return this;
        }

        @NonNull
        public TeamBuilder setSubstituteList(@NonNull List<TeamPlayer> substituteList) {
            team.substituteList = substituteList;
            return this;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, so a new field must go at the
        // same position in both. The flags are written as 1 or 0 ints.
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeString(code);
        dest.writeParcelable(score, flags);
        dest.writeString(managerName);
        dest.writeTypedList(playerList);
        dest.writeTypedList(substituteList);
        dest.writeInt(hasRedCard? 1 : 0);
        dest.writeInt(isAggregateWinner? 1 : 0);
    }
}
