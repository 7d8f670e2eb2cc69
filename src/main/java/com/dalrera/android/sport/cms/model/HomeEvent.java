/*
 * Describes one event as nine optional values: two team labels with image URLs, a start and end
 * value, an event label, and background image and video URLs. Instances come from
 * HomeEventBuilder, whose setters fill one object that build() returns, or from a Parcel through
 * CREATOR. equals and hashCode cover all nine fields. The parcel methods write and read the fields
 * in one shared order, using writeString/readString for the strings and writeValue/readValue for
 * the two Long values so that null survives.
 */
package com.dalrera.android.sport.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class HomeEvent implements Parcelable {

    @Nullable
    private String team1Label;
    @Nullable
    private String team1ImageUrl;
    @Nullable
    private String team2Label;
    @Nullable
    private String team2ImageUrl;
    /**
     * Boxed Long rather than long, so an unset value stays null. The units are not fixed anywhere
     * in this class.
     */
    @Nullable
    private Long startDate;
    @Nullable
    private Long endDate;
    @Nullable
    private String eventLabel;
    @Nullable
    private String backgroundImageUrl;
    @Nullable
    private String backgroundVideoUrl;

    /**
     * Private, so instances come only from the builder or the Parcel constructor.
     */
    private HomeEvent() {
    }

    @Nullable
    public String getTeam1Label() {
        return team1Label;
    }

    @Nullable
    public String getTeam1ImageUrl() {
        return team1ImageUrl;
    }

    @Nullable
    public String getTeam2Label() {
        return team2Label;
    }

    @Nullable
    public String getTeam2ImageUrl() {
        return team2ImageUrl;
    }

    @Nullable
    public Long getStartDate() {
        return startDate;
    }

    @Nullable
    public Long getEndDate() {
        return endDate;
    }

    @Nullable
    public String getEventLabel() {
        return eventLabel;
    }

    @Nullable
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @Nullable
    public String getBackgroundVideoUrl() {
        return backgroundVideoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeEvent homeEvent = (HomeEvent) o;

        // Every field uses the same null-aware check: equal when both are null or both equal.
        // eventLabel is checked last here but sits seventh in hashCode; the order makes no
        // difference to the result.
        if (team1Label != null ? !team1Label.equals(homeEvent.team1Label) : homeEvent.team1Label != null)
            return false;
        if (team1ImageUrl != null ? !team1ImageUrl.equals(homeEvent.team1ImageUrl) : homeEvent.team1ImageUrl != null)
            return false;
        if (team2Label != null ? !team2Label.equals(homeEvent.team2Label) : homeEvent.team2Label != null)
            return false;
        if (team2ImageUrl != null ? !team2ImageUrl.equals(homeEvent.team2ImageUrl) : homeEvent.team2ImageUrl != null)
            return false;
        if (startDate != null ? !startDate.equals(homeEvent.startDate) : homeEvent.startDate != null)
            return false;
        if (endDate != null ? !endDate.equals(homeEvent.endDate) : homeEvent.endDate != null)
            return false;
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(homeEvent.backgroundImageUrl) : homeEvent.backgroundImageUrl != null)
            return false;
        if (backgroundVideoUrl != null ? !backgroundVideoUrl.equals(homeEvent.backgroundVideoUrl) : homeEvent.backgroundVideoUrl != null)
            return false;
        return eventLabel != null ? eventLabel.equals(homeEvent.eventLabel) : homeEvent.eventLabel == null;

    }

    @Override
    public int hashCode() {
        // Folds the nine field hashes, each null counted as 0. For example, if only
        // backgroundVideoUrl is set to "a" (hash 97), the result is 97, because the last field is
        // added without being multiplied.
        int result = team1Label != null ? team1Label.hashCode() : 0;
        result = 31 * result + (team1ImageUrl != null ? team1ImageUrl.hashCode() : 0);
        result = 31 * result + (team2Label != null ? team2Label.hashCode() : 0);
        result = 31 * result + (team2ImageUrl != null ? team2ImageUrl.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (eventLabel != null ? eventLabel.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result = 31 * result + (backgroundVideoUrl != null ? backgroundVideoUrl.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Still Object's default text, despite the NonNull mark.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (four strings, two Long values, three strings) must match the Parcel
        // constructor exactly. Reordering either side shifts every later field.
        dest.writeString(this.team1Label);
        dest.writeString(this.team1ImageUrl);
        dest.writeString(this.team2Label);
        dest.writeString(this.team2ImageUrl);
        // writeValue is used because writeLong cannot write a null Long.
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        dest.writeString(this.eventLabel);
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.backgroundVideoUrl);
    }

    protected HomeEvent(Parcel in) {
        this.team1Label = in.readString();
        this.team1ImageUrl = in.readString();
        this.team2Label = in.readString();
        this.team2ImageUrl = in.readString();
        // readValue returns the boxed Long, or null if null was written.
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.eventLabel = in.readString();
        this.backgroundImageUrl = in.readString();
        this.backgroundVideoUrl = in.readString();
    }

    public static final Creator<HomeEvent> CREATOR = new Creator<HomeEvent>() {
        @Override
        public HomeEvent createFromParcel(Parcel source) {
            return new HomeEvent(source);
        }

        @Override
        public HomeEvent[] newArray(int size) {
            return new HomeEvent[size];
        }
    };

    public static HomeEventBuilder builder() {
        return new HomeEventBuilder();
    }

    public static class HomeEventBuilder {

        /**
         * The single instance every setter changes.
         */
        private HomeEvent built;

        protected HomeEventBuilder() {
            built = new HomeEvent();
        }

        @NonNull
        public HomeEventBuilder setTeam1Label(@Nullable String team1Label) {
            built.team1Label = team1Label;
            return this;
        }

        @NonNull
        public HomeEventBuilder setTeam1ImageUrl(@Nullable String team1ImageUrl) {
            built.team1ImageUrl = team1ImageUrl;
            return this;
        }

        @NonNull
        public HomeEventBuilder setTeam2Label(@Nullable String team2Label) {
            built.team2Label = team2Label;
            return this;
        }

        @NonNull
        public HomeEventBuilder setTeam2ImageUrl(@Nullable String team2ImageUrl) {
            built.team2ImageUrl = team2ImageUrl;
            return this;
        }

        /**
         * Any Long is accepted unchanged, including null; no check ties it to setEndDate.
         */
        @NonNull
        public HomeEventBuilder setStartDate(@Nullable Long startDate) {
            built.startDate = startDate;
            return this;
        }

        @NonNull
        public HomeEventBuilder setEndDate(@Nullable Long endDate) {
            built.endDate = endDate;
            return this;
        }

        @NonNull
        public HomeEventBuilder setEventLabel(@Nullable String eventLabel) {
            built.eventLabel = eventLabel;
            return this;
        }

        @NonNull
        public HomeEventBuilder setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
            built.backgroundImageUrl = backgroundImageUrl;
            return this;
        }

        @NonNull
        public HomeEventBuilder setBackgroundVideoUrl(@Nullable String backgroundVideoUrl) {
            built.backgroundVideoUrl = backgroundVideoUrl;
            return this;
        }

        @NonNull
        public HomeEvent build() {
            // Returns the shared instance, not a copy, so later setter calls on this builder also
            // change the returned event.
            return built;
        }

    }
}
