package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Parcelable description of one home-page event. All seventeen fields are nullable, including the
 * boxed dates and the counter flag.
 */
public class HomeEvent implements Parcelable {
    /**
     * Object implementation of Android's {@link Parcelable}
     */
    public static final Parcelable.Creator<HomeEvent> CREATOR = new Parcelable.Creator<HomeEvent>() {

        // Rebuilds an instance from a parcel. newArray only allocates the array and leaves every
        // slot null.
        @Override
        public HomeEvent createFromParcel(Parcel in) {
            return new HomeEvent(in);
        }

        @Override
        public HomeEvent[] newArray(int size) {
            return new HomeEvent[size];
        }
    };

    /**
     * Object builder obtained by calling {@link HomeEvent#builder()}
     */
    public static class Builder {
        /**
         * Instance being built
         */
        private HomeEvent event = new HomeEvent();

        /**
         * Same pattern as HomeData: one instance is created up front, and each setter mutates it.
         */
        protected Builder() {
        }

        /**
         * Get the built instance
         *
         * @return built instance
         */
        @NonNull
        public HomeEvent build() {
            // Returns the shared instance itself, not a copy. Later setter calls still change it,
            // and repeated build() calls return the same object.
            return event;
        }

        /**
         * Sets the background image Mobile Url
         *
         * @param backgroundImageMobileUrl Background image (String)
         * @return this
         */
        @NonNull
        public Builder setBackgroundImageMobileUrl(@Nullable String backgroundImageMobileUrl) {
            // Every setter accepts null and returns this for chaining. A field never set stays
            // null.
            event.backgroundImageMobileUrl = backgroundImageMobileUrl;
            return this;
        }

        /**
         * Sets the background image Url
         *
         * @param backgroundImageUrl Background image (String)
         * @return this
         */
        @NonNull
        public Builder setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
            event.backgroundImageUrl = backgroundImageUrl;
            return this;
        }

        /**
         * Sets the background video Url
         *
         * @param backgroundVideoUrl Background Video (String)
         * @return this
         */
        @NonNull
        public Builder setBackgroundVideoUrl(@Nullable String backgroundVideoUrl) {
            event.backgroundVideoUrl = backgroundVideoUrl;
            return this;
        }

        /**
         * Sets the competition logo Url
         *
         * @param competitionLogo Competition logo (String)
         * @return this
         */
        @NonNull
        public Builder setCompetitionLogo(@Nullable String competitionLogo) {
            event.competitionLogo = competitionLogo;
            return this;
        }

        /**
         * Sets the counter
         *
         * @param counter Counter (Boolean)
         * @return this
         */
        @NonNull
        public Builder setCounter(@Nullable Boolean counter) {
            // Boxed Boolean, so null (not set) stays distinct from false.
            event.counter = counter;
            return this;
        }

        /**
         * Sets the emission Logo Url
         *
         * @param emissionLogo Emission logo (String)
         * @return this
         */
        @NonNull
        public Builder setEmissionLogo(@Nullable String emissionLogo) {
            event.emissionLogo = emissionLogo;
            return this;
        }

        /**
         * Sets the emission Name
         *
         * @param emissionName Emission name (String)
         * @return this
         */
        @NonNull
        public Builder setEmissionName(@Nullable String emissionName) {
            event.emissionName = emissionName;
            return this;
        }

        /**
         * Sets emission start date
         *
         * @param emissionStartDate Emission start date (long)
         * @return this
         */
        @NonNull
        public Builder setEmissionStartDate(@Nullable Long emissionStartDate) {
            // Boxed Long, so a date that is not set stays null instead of becoming 0. The same
            // holds for endDate and matchStartDate.
            event.emissionStartDate = emissionStartDate;
            return this;
        }


        /**
         * Sets the endDate (long)
         *
         * @param endDate Event End Date (Long)
         * @return this
         */
        @NonNull
        public Builder setEndDate(@Nullable Long endDate) {
            event.endDate = endDate;
            return this;
        }


        /**
         * Sets EventDescription
         *
         * @param eventDescription Event Description (String)
         * @return this
         */
        @NonNull
        public Builder setEventDescription(@Nullable String eventDescription) {
            event.eventDescription = eventDescription;
            return this;
        }


        /**
         * Sets EventLabel
         *
         * @param eventLabel Event Label (String)
         * @return this
         */
        @NonNull
        public Builder setEventLabel(@Nullable String eventLabel) {
            event.eventLabel = eventLabel;
            return this;
        }


        /**
         * Sets matchStartDate
         *
         * @param matchStartDate Match Start date (Long)
         * @return this
         */
        @NonNull
        public Builder setMatchStartDate(@Nullable Long matchStartDate) {
            event.matchStartDate = matchStartDate;
            return this;
        }

        /**
         * Sets team1 image Url
         *
         * @param team1ImageUrl Team 1 url (String)
         * @return this
         */
        @NonNull
        public Builder setTeam1ImageUrl(@Nullable String team1ImageUrl) {
            event.team1ImageUrl = team1ImageUrl;
            return this;
        }

        /**
         * Sets team 1 label
         *
         * @param team1Label Team 1 label (String)
         * @return this
         */
        @NonNull
        public Builder setTeam1Label(@Nullable String team1Label) {
            event.team1Label = team1Label;
            return this;
        }

        /**
         * Sets team2 image Url
         *
         * @param team2ImageUrl Team 2 url (String)
         * @return this
         */
        @NonNull
        public Builder setTeam2ImageUrl(@Nullable String team2ImageUrl) {
            event.team2ImageUrl = team2ImageUrl;
            return this;
        }

        /**
         * Sets team 2 label
         *
         * @param team2Label Team 2 label (String)
         * @return this
         */
        @NonNull
        public Builder setTeam2Label(@Nullable String team2Label) {
            event.team2Label = team2Label;
            return this;
        }

        /**
         * Sets type of event (String)
         *
         * @param type type of event
         * @return this
         */
        @NonNull
        public Builder setType(@Nullable String type) {
            event.type = type;
            return this;
        }
    }

    @Nullable
    private String type;
    @Nullable
    private String team1Label;
    @Nullable
    private String team1ImageUrl;
    @Nullable
    private String team2Label;
    @Nullable
    private String team2ImageUrl;
    @Nullable
    private Long matchStartDate;
    @Nullable
    private Long endDate;
    @Nullable
    private String eventLabel;
    @Nullable
    private String backgroundImageUrl;
    @Nullable
    private String backgroundImageMobileUrl;
    @Nullable
    private String backgroundVideoUrl;
    @Nullable
    private String competitionLogo;
    @Nullable
    private String eventDescription;
    @Nullable
    private String emissionLogo;
    @Nullable
    private String emissionName;
    @Nullable
    private Long emissionStartDate;
    @Nullable
    private Boolean counter;

    /**
     * Private constructor
     */
    private HomeEvent() {

    }

    /**
     * Constructor for Android's {@link Parcelable}
     *
     * @param in Parcel
     */
    protected HomeEvent(Parcel in) {
        // Read order must mirror writeToParcel field for field. Strings use readString. The Long
        // and Boolean fields use readValue, so a null written by writeValue comes back as null
        // rather than 0 or false. Using the wrong kind of read at one position misaligns every
        // field after it.
        type = in.readString();
        team1Label = in.readString();
        team1ImageUrl = in.readString();
        team2Label = in.readString();
        team2ImageUrl = in.readString();
        // matchStartDate and endDate come right after the five team and type strings, before
        // eventLabel, not grouped with the other dates.
        matchStartDate = (Long) in.readValue(Long.class.getClassLoader());
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        eventLabel = in.readString();
        backgroundImageUrl = in.readString();
        backgroundImageMobileUrl = in.readString();
        backgroundVideoUrl = in.readString();
        competitionLogo = in.readString();
        eventDescription = in.readString();
        emissionLogo = in.readString();
        emissionName = in.readString();
        // emissionStartDate and counter are the last two values in the stream.
        emissionStartDate = (Long) in.readValue(Long.class.getClassLoader());
        counter = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Get new instance builder
     *
     * @return instance builder
     */
    public static Builder builder() {
        // Each call gives a fresh builder holding its own new instance.
        return new Builder();
    }

    /**
     * Get backgroundMobile image Url
     *
     * @return backgroundImageMobileUrl (String)
     */
    @Nullable
    public String getBackgroundImageMobileUrl() {
        return backgroundImageMobileUrl;
    }

    /**
     * Get background image Url
     *
     * @return backgroundImageUrl (String)
     */
    @Nullable
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    /**
     * Get background video Url
     *
     * @return backgroundVideoUrl (String)
     */
    @Nullable
    public String getBackgroundVideoUrl() {
        return backgroundVideoUrl;
    }

    /**
     * Get competition logo image Url
     *
     * @return competitionLogo (String)
     */
    @Nullable
    public String getCompetitionLogo() {
        return competitionLogo;
    }

    /**
     * Get counter (Boolean)
     *
     * @return counter (Boolean)
     */
    @Nullable
    public Boolean getCounter() {
        return counter;
    }

    /**
     * Get emission logo
     *
     * @return emission LOgo
     */
    @Nullable
    public String getEmissionLogo() {
        return emissionLogo;
    }

    /**
     * Get emission name
     *
     * @return emission name
     */
    @Nullable
    public String getEmissionName() {
        return emissionName;
    }

    /**
     * Get emission start date
     *
     * @return emission start date
     */
    @Nullable
    public Long getEmissionStartDate() {
        return emissionStartDate;
    }

    /**
     * Get end date event
     *
     * @return end date event
     */
    @Nullable
    public Long getEndDate() {
        return endDate;
    }

    /**
     * Get evnet description
     *
     * @return event description
     */
    @Nullable
    public String getEventDescription() {
        return eventDescription;
    }

    /**
     * Get event label
     *
     * @return event label
     */
    @Nullable
    public String getEventLabel() {
        return eventLabel;
    }

    /**
     * Get start date of event
     *
     * @return start date of event
     */
    @Nullable
    public Long getMatchStartDate() {
        return matchStartDate;
    }

    /**
     * Get url logo team1
     *
     * @return url logo team1
     */
    @Nullable
    public String getTeam1ImageUrl() {
        return team1ImageUrl;
    }

    /**
     * Get Team1 label
     *
     * @return Team1 label
     */
    @Nullable
    public String getTeam1Label() {
        return team1Label;
    }

    /**
     * Get url logo team2
     *
     * @return url logo team2
     */
    @Nullable
    public String getTeam2ImageUrl() {
        return team2ImageUrl;
    }

    /**
     * Get Team2 label
     *
     * @return Team2 label
     */
    @Nullable
    public String getTeam2Label() {
        return team2Label;
    }

    /**
     * Get event type
     *
     * @return event type
     */
    @Nullable
    public String getType() {
        return type;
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
        // Comparing getClass() means a subclass never compares equal to a HomeEvent.
        if (o == null || getClass() != o.getClass()) return false;
        HomeEvent homeEvent = (HomeEvent) o;
        // Covers all seventeen fields, in a different order from hashCode. Only the set of fields
        // must match between the two methods, not the order. A new field must be added to both.
        if (!Objects.equals(type, homeEvent.type))
            return false;
        if (!Objects.equals(backgroundImageMobileUrl, homeEvent.backgroundImageMobileUrl))
            return false;
        if (!Objects.equals(competitionLogo, homeEvent.competitionLogo))
            return false;
        if (!Objects.equals(team1Label, homeEvent.team1Label))
            return false;
        if (!Objects.equals(team1ImageUrl, homeEvent.team1ImageUrl))
            return false;
        if (!Objects.equals(team2Label, homeEvent.team2Label))
            return false;
        if (!Objects.equals(team2ImageUrl, homeEvent.team2ImageUrl))
            return false;
        if (!Objects.equals(matchStartDate, homeEvent.matchStartDate))
            return false;
        if (!Objects.equals(emissionStartDate, homeEvent.emissionStartDate))
            return false;
        if (!Objects.equals(counter, homeEvent.counter))
            return false;
        if (!Objects.equals(endDate, homeEvent.endDate))
            return false;
        if (!Objects.equals(backgroundImageUrl, homeEvent.backgroundImageUrl))
            return false;
        if (!Objects.equals(backgroundVideoUrl, homeEvent.backgroundVideoUrl))
            return false;
        if (!Objects.equals(eventDescription, homeEvent.eventDescription))
            return false;
        if (!Objects.equals(emissionName, homeEvent.emissionName))
            return false;
        if (!Objects.equals(emissionLogo, homeEvent.emissionLogo))
            return false;
        return Objects.equals(eventLabel, homeEvent.eventLabel);
    }

    /**
     * Generate hash code
     *
     * @return hash code
     */
    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the fields in this listed order, with null counting as 0.
        // With only emissionLogo set to hash h the result is h. With only emissionName set it is
        // 31 * h. All null gives 0, and larger results wrap on int overflow.
        int result = (team1Label != null ? team1Label.hashCode() : 0);
        result = 31 * result + (team1ImageUrl != null ? team1ImageUrl.hashCode() : 0);
        result = 31 * result + (team2Label != null ? team2Label.hashCode() : 0);
        result = 31 * result + (team2ImageUrl != null ? team2ImageUrl.hashCode() : 0);
        result = 31 * result + (matchStartDate != null ? matchStartDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (eventLabel != null ? eventLabel.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result = 31 * result + (backgroundVideoUrl != null ? backgroundVideoUrl.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (backgroundImageMobileUrl != null ? backgroundImageMobileUrl.hashCode() : 0);
        result = 31 * result + (competitionLogo != null ? competitionLogo.hashCode() : 0);
        result = 31 * result + (emissionStartDate != null ? emissionStartDate.hashCode() : 0);
        result = 31 * result + (counter != null ? counter.hashCode() : 0);
        result = 31 * result + (eventDescription != null ? eventDescription.hashCode() : 0);
        result = 31 * result + (emissionName != null ? emissionName.hashCode() : 0);
        result = 31 * result + (emissionLogo != null ? emissionLogo.hashCode() : 0);
        return result;
    }

    /**
     * Get string description of object
     *
     * @return this class description
     */

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default text, so no field values are included.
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
        // Defines the layout the Parcel constructor reads: five strings, two values, eight
        // strings, two values. Changing the order or the write method here needs the same change
        // there.
        dest.writeString(type);
        dest.writeString(team1Label);
        dest.writeString(team1ImageUrl);
        dest.writeString(team2Label);
        dest.writeString(team2ImageUrl);
        dest.writeValue(matchStartDate);
        dest.writeValue(endDate);
        dest.writeString(eventLabel);
        dest.writeString(backgroundImageUrl);
        dest.writeString(backgroundImageMobileUrl);
        dest.writeString(backgroundVideoUrl);
        dest.writeString(competitionLogo);
        dest.writeString(eventDescription);
        dest.writeString(emissionLogo);
        dest.writeString(emissionName);
        dest.writeValue(emissionStartDate);
        // counter is written last. Anything appended after it must also be read after counter.
        dest.writeValue(counter);
    }
}
