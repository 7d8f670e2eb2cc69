package com.dalrera.android.tv.v2.model.sport.expertmode;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.model.MobileImage;
import com.dalrera.android.tv.v2.model.TileMedia;

import java.util.ArrayList;
import java.util.List;

public class EventVideo extends Content implements Parcelable {

    public enum EventType {
        RED_CARD,
        INJURY,
        GOAL,
        GOAL_ON_PENALTY,
        OWN_GOAL,
        PENALTY_MISSED,
        PENALTY_SAVED,
        CROSSBAR,
        POST,
        SHOT_ON_TARGET,
        START_MATCH,
        END_MATCH
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull private String mMatchId = "";
    @Nullable private String eventTeamLogoUrl;
    @Nullable private String eventThumbnail;
    @Nullable private Long eventDate;
    @Nullable private Integer eventTime;
    @Nullable private String eventTimeString;
    /**
     * Primitive, so it is always false or true, unlike the other nullable boxed flags such as
     * mute.
     */
    protected boolean streamAvailable = false;
    @Nullable private String eventOptaId;
    @Nullable private EventType eventType;
    @Nullable private Integer homeScore;
    @Nullable private Integer awayScore;
    @Nullable private String homeCodeName;
    @Nullable private String awayCodeName;
    @Nullable private String homeTeamLogoUrl;
    @Nullable private String awayTeamLogoUrl;
    @Nullable private Boolean mute;
    /**
     * Final and never null. Contents are replaced only by the builder, the copy constructor and
     * the parcel constructor.
     */
    protected final List<TileMedia> mediaStreams = new ArrayList<>();

    /**
     * Package-private, so outside code creates instances through newBuilder, a subclass, or the
     * parcel CREATOR.
     */
    EventVideo() {
    }

    /**
     * Copy constructor
     * @param video the video to copy
     */
    protected EventVideo(EventVideo video) {
        this.title = video.title;
        this.description = video.description;
        this.images = video.images;
        this.mMatchId = video.getMatchId();
        this.eventTeamLogoUrl = video.getEventTeamLogoUrl();
        this.eventThumbnail = video.getEventThumbnail();
        this.eventDate = video.getEventDate();
        this.eventTime = video.getEventTime();
        this.eventTimeString = video.getEventTimeString();
        this.streamAvailable = video.isStreamAvailable();
        this.eventOptaId = video.getEventOptaId();
        this.eventType = video.getEventType();
        this.homeScore = video.getHomeScore();
        this.awayScore = video.getAwayScore();
        this.homeCodeName = video.getHomeCodeName();
        this.awayCodeName = video.getAwayCodeName();
        this.homeTeamLogoUrl = video.getHomeTeamLogoUrl();
        this.awayTeamLogoUrl = video.getAwayTeamLogoUrl();
        this.mute = video.getMute();
        // Copies the entries into this instance's own list. The TileMedia elements themselves are
        // shared with the source.
        this.mediaStreams.addAll(video.mediaStreams);
    }

    @NonNull
    @Override
    public String getId() {
        // Always empty. Identity for this type comes from the match id and event fields, not from
        // getId.
        return "";
    }

    @Override
    public ContentKind getContentType() {
        return ContentKind.UNKNOWN;
    }

    /**
     * Returns the team logo url
     * @return nullable
     */
    @Nullable
    public String getEventTeamLogoUrl() {
        return eventTeamLogoUrl;
    }

    @Nullable
    public String getEventThumbnail() {
        return eventThumbnail;
    }

    /**
     * Returns the event time
     * @return nullable event time
     */
    @Nullable
    public Integer getEventTime() {
        return eventTime;
    }

    /**
     * Unboxes the date when present. For example, a null date with defaultValue 0 returns 0, while
     * a date of 1500 returns 1500 whatever the default.
     */
    public long getEventDateOrDefault(long defaultValue) {
        if (eventDate != null) {
            return eventDate;
        }
        return defaultValue;
    }

    /**
     * Returns the event date
     * @return nullable event date
     */
    @Nullable
    public Long getEventDate() {
        return eventDate;
    }

    /**
     * Returns the event time as a string
     * @return nullable event time
     */
    @Nullable
    public String getEventTimeString() {
        return eventTimeString;
    }

    @Nullable
    public String getEventOptaId() {
        return eventOptaId;
    }

    @Nullable
    public EventType getEventType() {
        return eventType;
    }

    @Nullable
    public Integer getAwayScore() {
        return awayScore;
    }

    @Nullable
    public Integer getHomeScore() {
        return homeScore;
    }

    @Nullable
    public String getAwayCodeName() {
        return awayCodeName;
    }

    @Nullable
    public String getHomeCodeName() {
        return homeCodeName;
    }

    @Nullable
    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    @Nullable
    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    @Nullable
    public Boolean getMute() {
        return mute;
    }

    /**
     * Get the id of the match
     * @return the match id
     */
    @NonNull
    public String getMatchId() {
        return mMatchId;
    }

    public boolean isStreamAvailable() {
        return streamAvailable;
    }

    /**
     * Returns the live internal list, not a copy. Changes made through it alter this video,
     * including its equals and hashCode.
     */
    @NonNull
    public List<TileMedia> getMediaStreams() {
        return mediaStreams;
    }

    @NonNull
    @Override
    public String getTitle() {
        // Falls back to an empty string so the @NonNull return holds when no title was set.
        if (this.title != null) {
            return super.getTitle();
        } else {
            return "";
        }
    }

    @Override
    public int hashCode() {
        // Content's fields are left out of the hash. This still agrees with equals, because
        // objects equal here also match on every field hashed below.
        int result = mMatchId.hashCode();
        result = 31 * result + (eventTeamLogoUrl != null ? eventTeamLogoUrl.hashCode() : 0);
        result = 31 * result + (eventThumbnail != null ? eventThumbnail.hashCode() : 0);
        result = 31 * result + (eventDate != null ? eventDate.hashCode() : 0);
        result = 31 * result + (eventTime != null ? eventTime.hashCode() : 0);
        result = 31 * result + (eventTimeString != null ? eventTimeString.hashCode() : 0);
        result = 31 * result + (streamAvailable ? 1 : 0);
        result = 31 * result + (eventOptaId != null ? eventOptaId.hashCode() : 0);
        result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
        result = 31 * result + (homeScore != null ? homeScore.hashCode() : 0);
        result = 31 * result + (awayScore != null ? awayScore.hashCode() : 0);
        result = 31 * result + (homeCodeName != null ? homeCodeName.hashCode() : 0);
        result = 31 * result + (awayCodeName != null ? awayCodeName.hashCode() : 0);
        result = 31 * result + (homeTeamLogoUrl != null ? homeTeamLogoUrl.hashCode() : 0);
        result = 31 * result + (awayTeamLogoUrl != null ? awayTeamLogoUrl.hashCode() : 0);
        result = 31 * result + (mute != null ? mute.hashCode() : 0);
        // The hash depends on the list contents, so mutating the list returned by getMediaStreams
        // changes it. An instance held in a hash-based collection must not have its streams
        // edited.
        result = 31 * result + mediaStreams.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates entirely to Content, so none of the event fields appear in the output.
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match means a subclass instance never equals a plain EventVideo, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        EventVideo that = (EventVideo) o;

        if (streamAvailable != that.streamAvailable) return false;
        if (!mMatchId.equals(that.mMatchId)) return false;
        if (eventTeamLogoUrl != null ? !eventTeamLogoUrl.equals(that.eventTeamLogoUrl) : that.eventTeamLogoUrl != null) return false;
        if (eventThumbnail != null ? !eventThumbnail.equals(that.eventThumbnail) : that.eventThumbnail != null) return false;
        if (eventDate != null ? !eventDate.equals(that.eventDate) : that.eventDate != null) return false;
        if (eventTime != null ? !eventTime.equals(that.eventTime) : that.eventTime != null) return false;
        if (eventTimeString != null ? !eventTimeString.equals(that.eventTimeString) : that.eventTimeString != null) return false;
        if (eventOptaId != null ? !eventOptaId.equals(that.eventOptaId) : that.eventOptaId != null) return false;
        // Enum constants are singletons, so reference comparison is enough and handles null on
        // either side.
        if (eventType != that.eventType) return false;
        if (homeScore != null ? !homeScore.equals(that.homeScore) : that.homeScore != null) return false;
        if (awayScore != null ? !awayScore.equals(that.awayScore) : that.awayScore != null) return false;
        if (homeCodeName != null ? !homeCodeName.equals(that.homeCodeName) : that.homeCodeName != null) return false;
        if (awayCodeName != null ? !awayCodeName.equals(that.awayCodeName) : that.awayCodeName != null) return false;
        if (homeTeamLogoUrl != null ? !homeTeamLogoUrl.equals(that.homeTeamLogoUrl) : that.homeTeamLogoUrl != null) return false;
        if (awayTeamLogoUrl != null ? !awayTeamLogoUrl.equals(that.awayTeamLogoUrl) : that.awayTeamLogoUrl != null) return false;
        if (mute != null ? !mute.equals(that.mute) : that.mute != null) return false;
        return mediaStreams.equals(that.mediaStreams);
    }

    /*
    Parcelable
     */

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. The parcel constructor reads the same fields in exactly
        // this sequence, so any addition, removal or reordering must be mirrored there. Only this
        // class's fields are written here.
        dest.writeString(this.mMatchId);
        dest.writeString(this.eventTeamLogoUrl);
        dest.writeString(this.eventThumbnail);
        // writeValue is used for boxed fields so that null survives the round trip. writeLong or
        // writeInt would not accept null.
        dest.writeValue(this.eventDate);
        dest.writeValue(this.eventTime);
        dest.writeString(this.eventTimeString);
        dest.writeByte(this.streamAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.eventOptaId);
        // Ordinal encoding with -1 for null. It must stay in step with the decoding in the parcel
        // constructor.
        dest.writeInt(this.eventType == null ? -1 : this.eventType.ordinal());
        dest.writeValue(this.homeScore);
        dest.writeValue(this.awayScore);
        dest.writeString(this.homeCodeName);
        dest.writeString(this.awayCodeName);
        dest.writeString(this.homeTeamLogoUrl);
        dest.writeString(this.awayTeamLogoUrl);
        dest.writeValue(this.mute);
        dest.writeList(this.mediaStreams);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. A mismatch shifts every later
     * read.
     */
    protected EventVideo(Parcel in) {
        String matchId = in.readString();
        // Keeps the @NonNull contract of mMatchId when the parcel holds a null string.
        this.mMatchId = matchId != null ? matchId : "";
        this.eventTeamLogoUrl = in.readString();
        this.eventThumbnail = in.readString();
        this.eventDate = (Long) in.readValue(Long.class.getClassLoader());
        this.eventTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.eventTimeString = in.readString();
        // The flag was written as a single byte, 1 or 0. Any non-zero byte reads back as true.
        this.streamAvailable = in.readByte() != 0;
        this.eventOptaId = in.readString();
        int tmpEventType = in.readInt();
        // A stored -1 means no type. Any other value indexes values() directly, so reordering or
        // inserting constants changes what already-written parcels decode to, and an out-of-range
        // ordinal throws ArrayIndexOutOfBoundsException.
        this.eventType = tmpEventType == -1 ? null : EventType.values()[tmpEventType];
        this.homeScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.awayScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.homeCodeName = in.readString();
        this.awayCodeName = in.readString();
        this.homeTeamLogoUrl = in.readString();
        this.awayTeamLogoUrl = in.readString();
        this.mute = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Appends to the already-empty final list, since the field cannot be reassigned.
        in.readList(this.mediaStreams, TileMedia.class.getClassLoader());
    }

    /**
     * Required by Parcelable to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<EventVideo> CREATOR = new Parcelable.Creator<EventVideo>() {
        public EventVideo createFromParcel(Parcel source) {
            return new EventVideo(source);
        }

        public EventVideo[] newArray(int size) {
            return new EventVideo[size];
        }
    };

    @SuppressWarnings("unused")
    public static class Builder {

        /**
         * A single instance is created per builder and is mutated in place by every setter.
         */
        private EventVideo video;

        protected Builder() {
            video = new EventVideo();
        }

        /**
         * Set the media streams (a null list clears them)
         * @param mediaStreams media stream
         * @return builder
         */
        public Builder setMediaStreams(@Nullable List<TileMedia> mediaStreams) {
            // Clearing first makes the call a replacement, not an append. Passing null leaves the
            // list empty.
            this.video.mediaStreams.clear();
            if (mediaStreams != null) {
                // Entries are copied, so later changes to the caller's list do not reach the
                // video.
                this.video.mediaStreams.addAll(mediaStreams);
            }
            return this;
        }

        public Builder setStreamAvailable(Boolean streamAvailable) {
            // A null argument maps to false, since the field is a primitive and cannot hold null.
            if (streamAvailable == null) {
                this.video.streamAvailable = false;
                return this;
            }
            this.video.streamAvailable = streamAvailable;
            return this;
        }

        @NonNull
        public EventVideo build() {
            // Returns the same instance on every call, not a copy. Setters called after build keep
            // changing the object already handed out.
            return this.video;
        }

        /**
         * Set the display name of away team
         *
         * @param awayCodeName the name
         * @return the builder
         */
        public Builder setAwayCodeName(String awayCodeName) {
            video.awayCodeName = awayCodeName;
            return this;
        }

        /**
         * Set the score of away team
         *
         * @param awayScore the score
         * @return the builder
         */
        public Builder setAwayScore(Integer awayScore) {
            video.awayScore = awayScore;
            return this;
        }

        /**
         * Set the url of the away team logo
         *
         * @param teamLogoUrl the url
         * @return the builder
         */
        public Builder setAwayTeamLogoUrl(String teamLogoUrl) {
            this.video.awayTeamLogoUrl = teamLogoUrl;
            return this;
        }

        /**
         * Set the description of the event
         * @param description the description of the event
         * @return the builder
         */
        @NonNull
        public Builder setDescription(@Nullable String description) {
            video.description = description;
            return this;
        }

        /**
         * Set the match date
         * @param eventDate nullable date
         * @return builder
         */
        @NonNull
        public Builder setEventDate(@Nullable Long eventDate) {
            video.eventDate = eventDate;
            return this;
        }

        /**
         * Set the opta id of the event
         * @param eventOptaId opta id of the event
         * @return the builder
         */
        @NonNull
        public Builder setEventOptaId(@Nullable String eventOptaId) {
            video.eventOptaId = eventOptaId;
            return this;
        }

        /**
         * Set the url of the logo
         *
         * @param eventTeamLogoUrl the url
         * @return the builder
         */
        @NonNull
        public Builder setEventTeamLogoUrl(@NonNull String eventTeamLogoUrl) {
            this.video.eventTeamLogoUrl = eventTeamLogoUrl;
            return this;
        }

        /**
         * Set the url of the event thumbnail
         *
         * @param eventThumbnail url of the event thumbnail
         * @return the builder
         */
        @NonNull
        public Builder setEventThumbnail(@Nullable String eventThumbnail) {
            video.eventThumbnail = eventThumbnail;
            return this;
        }

        /**
         * Set the type of the event
         * @param eventType event type
         * @return builder
         */
        public Builder setEventType(@Nullable EventType eventType) {
            video.eventType = eventType;
            return this;
        }

        /**
         * Set the display name of home team
         *
         * @param homeCodeName the name
         * @return the builder
         */
        public Builder setHomeCodeName(String homeCodeName) {
            video.homeCodeName = homeCodeName;
            return this;
        }

        /**
         * Set the score of home team
         *
         * @param homeScore the score
         * @return the builder
         */
        public Builder setHomeScore(Integer homeScore) {
            video.homeScore = homeScore;
            return this;
        }

        /**
         * Set the url of the home team logo
         *
         * @param teamLogoUrl the url
         * @return the builder
         */
        public Builder setHomeTeamLogoUrl(String teamLogoUrl) {
            this.video.homeTeamLogoUrl = teamLogoUrl;
            return this;
        }

        /**
         * Set the images of the video
         * @param images the images
         * @return the builder
         */
        public Builder setImages(List<MobileImage> images) {
            video.images = images;
            return this;
        }

        /**
         * Set the id of the match
         *
         * @param matchId the match id
         * @return the builder
         */
        @NonNull
        public Builder setMatchId(@NonNull String matchId) {
            // No null check is done here. The field is declared @NonNull, so callers must honour
            // the annotation.
            video.mMatchId = matchId;
            return this;
        }

        /**
         * Tells if the video must be muted (true) or not (false)
         *
         * @param mute true or false
         * @return the builder
         */
        public Builder setMute(Boolean mute) {
            video.mute = mute;
            return this;
        }

        /**
         * Set the event time
         *
         * @param eventTime the event time
         * @return the builder
         */
        @NonNull
        public Builder setEventTime(@Nullable Integer eventTime) {
            video.eventTime = eventTime;
            return this;
        }

        /**
         * Set the event time as a string
         *
         * @param eventTimeString the event time as a string
         * @return the builder
         */
        @NonNull
        public Builder setEventTimeString(@Nullable String eventTimeString) {
            video.eventTimeString = eventTimeString;
            return this;
        }

        /**
         * Set the title of the video
         *
         * @param title the title
         * @return the builder
         */
        @NonNull
        public Builder setTitle(@NonNull String title) {
            video.title = title;
            return this;
        }

    }


}
