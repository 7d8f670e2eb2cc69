/*
 * Parcelable value object for one match-event video clip. It is assembled through the nested
 * Builder, which writes straight into a single EventVideo and derives the composite id in build().
 * Instances cross Android component boundaries through writeToParcel and the Parcel constructor,
 * which must handle fields in exactly the same order. equals and hashCode cover the same seventeen
 * fields as the parcel; id, title, subtitle, description, images and durationMs are outside all
 * three. getImageUrl selects an image URL by type and falls back to the DEFAULT image.
 */
package com.dalrera.android.sport.firebase.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.tv.v2.model.DrmMediaStream;
import com.dalrera.android.tv.v2.model.MediaStreamHelper;

import java.util.ArrayList;
import java.util.List;

public class EventVideo implements Parcelable {

    /**
     * The parcel stores a constant's ordinal, so writer and reader must share this exact order;
     * inserting or reordering constants changes which type a stored ordinal maps back to.
     */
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

    /**
     * This builder is used to build an EventVideo instance
     */
    public static class Builder {

        /**
         * Every setter mutates this one instance and build() returns it, so calling build() twice
         * yields the same object, and setters used after build() change an event already handed
         * out.
         */
        private EventVideo event = new EventVideo();

        @NonNull
        public EventVideo build() {
            // Plain string concatenation builds the id: match id "m42" with event time 17 gives
            // "m42:17", a null event time gives "m42:null", and an unset match id gives ":17".
            event.id = event.getMatchId() + ":" + event.getEventTime();
            return event;
        }

        @NonNull
        public Builder setDescription(@Nullable String description) {
            event.description = description;
            return this;
        }

        @NonNull
        public Builder setEventDate(@Nullable Long value) {
            event.eventDate = value;
            return this;
        }

        @NonNull
        public Builder setEventOptaId(@Nullable String value) {
            event.eventOptaId = value;
            return this;
        }

        @NonNull
        public Builder setEventThumbnail(@Nullable String value) {
            event.eventThumbnail = value;
            return this;
        }

        @NonNull
        public Builder setEventTeamLogoUrl(@NonNull String value) {
            event.eventTeamLogoUrl = value;
            return this;
        }

        @NonNull
        public Builder setEventTime(@Nullable Integer value) {
            event.eventTime = value;
            return this;
        }

        @NonNull
        public Builder setEventTimeString(@Nullable String value) {
            event.eventTimeString = value;
            return this;
        }

        public Builder setEventType(@Nullable EventType eventType) {
            event.eventType = eventType;
            return this;
        }

        @NonNull
        public Builder setMediaStreams(@Nullable List<DrmMediaStream> mediaStreams) {
            // The event keeps its own list: clearing first makes a null argument mean "no
            // streams", and later changes to the caller's list do not reach the event.
            event.mediaStreams.clear();
            if (mediaStreams != null) {
                event.mediaStreams.addAll(mediaStreams);
            }
            return this;
        }

        public Builder setAwayCodeName(String value) {
            event.awayCodeName = value;
            return this;
        }

        public Builder setAwayScore(Integer value) {
            event.awayScore = value;
            return this;
        }

        public Builder setAwayTeamLogoUrl(String value) {
            event.awayTeamLogoUrl = value;
            return this;
        }

        public Builder setHomeCodeName(String value) {
            event.homeCodeName = value;
            return this;
        }

        public Builder setHomeScore(Integer value) {
            event.homeScore = value;
            return this;
        }

        public Builder setHomeTeamLogoUrl(String value) {
            event.homeTeamLogoUrl = value;
            return this;
        }

        public Builder setMute(Boolean value) {
            event.mute = value;
            return this;
        }

        @NonNull
        public Builder setMatchId(@NonNull String value) {
            event.mMatchId = value;
            return this;
        }

        @NonNull
        public Builder setTitle(@NonNull String title) {
            event.title = title;
            return this;
        }

        /**
         * Unlike setMediaStreams, this stores the caller's list itself, so later changes to that
         * list show up in getImageUrl.
         */
        public Builder setImages(List<EventImage> images) {
            event.images = images;
            return this;
        }

        public Builder setStreamAvailable(Boolean streamAvailable) {
            // A null flag is stored as false, because the field is a primitive boolean.
            if (streamAvailable == null) {
                event.streamAvailable = false;
            } else {
                event.streamAvailable = streamAvailable;
            }
            return this;
        }

        /**
         * Instances come from newBuilder(); the protected constructor keeps other packages from
         * creating one directly unless they subclass.
         */
        protected Builder() {
        }
    }

    @Nullable
    private String eventTeamLogoUrl;

    @Nullable
    private String eventThumbnail;

    @Nullable
    private Long eventDate;

    @Nullable
    private Integer eventTime;

    @Nullable
    private String eventTimeString;

    @Nullable
    private String eventOptaId;
    @Nullable
    private EventType eventType;

    @Nullable
    private Integer awayScore;
    @Nullable
    private Integer homeScore;
    @Nullable
    private String awayCodeName;
    @Nullable
    private String homeCodeName;
    @Nullable
    private String homeTeamLogoUrl;
    @Nullable
    private String awayTeamLogoUrl;
    @Nullable
    private Boolean mute;
    protected boolean streamAvailable = false;

    /**
     * Stays "" until build() assigns the composite id; the Parcel constructor does not read it, so
     * an unparcelled event keeps "".
     */
    @NonNull
    protected String id = "";

    @Nullable
    protected String title;
    @Nullable
    protected String subtitle;
    @Nullable
    protected String description;
    @Nullable
    protected List<EventImage> images;

    /**
     * Returns the first image of the requested type whose URL is non-empty. If none qualifies, it
     * returns the first non-empty DEFAULT image URL, and null when that also fails or the list is
     * null. Example: if the requested type's only entry has an empty URL and a DEFAULT entry has
     * URL "d", the result is "d".
     */
    public String getImageUrl(EventImage.ImageType type) {
        if (getImages() != null) {
            for (EventImage eventImage : getImages()) {
                if (eventImage.getType() == type) {
                    String url = eventImage.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
            // The fallback runs a second scan of the whole list, so asking for DEFAULT itself and
            // finding nothing returns null after two passes.
            return findDefaultImageUrl();
        }
        return null;
    }

    @Nullable
    private List<EventImage> getImages() {
        return this.images;
    }

    private String findDefaultImageUrl() {
        if (this.images != null) {
            for (EventImage image : this.images) {
                if (image.getType() == EventImage.ImageType.DEFAULT) {
                    String url = image.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<EventVideo> CREATOR = new Creator<EventVideo>() {
        @Override
        public EventVideo createFromParcel(Parcel in) {
            return new EventVideo(in);
        }

        @Override
        public EventVideo[] newArray(int size) {
            return new EventVideo[size];
        }
    };

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Kept non-null: it starts as "", and the Parcel constructor maps a null read to "". equals
     * and hashCode call its methods directly and rely on that.
     */
    @NonNull
    private String mMatchId = "";

    /**
     * Starts at 0 and is not carried by the parcel or the copy constructor.
     */
    @NonNull
    private Long durationMs = 0L;

    /**
     * Final and created here, so it is never null; builder, copy and Parcel constructors only add
     * to or clear its contents.
     */
    protected final List<DrmMediaStream> mediaStreams = new ArrayList<>();

    @Nullable
    public Long getEventDate() {
        return eventDate;
    }

    /**
     * Unboxes without risk of a NullPointerException: with eventDate null, getEventDateOr(0L)
     * returns 0.
     */
    public long getEventDateOr(long valueIfNull) {
        return eventDate != null ? eventDate : valueIfNull;
    }

    @Nullable
    public String getEventOptaId() {
        return eventOptaId;
    }

    @Nullable
    public String getEventTeamLogoUrl() {
        return eventTeamLogoUrl;
    }

    @Nullable
    public String getEventThumbnail() {
        return eventThumbnail;
    }

    @Nullable
    public Integer getEventTime() {
        return eventTime;
    }

    @Nullable
    public String getEventTimeString() {
        return eventTimeString;
    }

    @Nullable
    public EventType getEventType() {
        return eventType;
    }

    @Nullable
    public String getDescription() {return description;}

    @NonNull
    /**
     * Unique Id of the event (composite : matchId:eventTime)
     */
    public String getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getAwayCodeName() {
        return awayCodeName;
    }

    @Nullable
    public Integer getAwayScore() {
        return awayScore;
    }

    @Nullable
    public String getHomeCodeName() {
        return homeCodeName;
    }

    @Nullable
    public Integer getHomeScore() {
        return homeScore;
    }

    @Nullable
    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    @Nullable
    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    @Nullable
    public Boolean getMute() {
        return mute;
    }

    @NonNull
    public String getMatchId() {
        return mMatchId;
    }

    @NonNull
    public Long getDurationMs() {
        return durationMs;
    }

    /**
     * Returns the live list, so caller changes alter this event and its equals and hashCode
     * results.
     */
    @NonNull
    public List<DrmMediaStream> getMediaStreams() {
        return mediaStreams;
    }

    public boolean isStreamAvailable() {
        return streamAvailable;
    }

    EventVideo() {
        super();
    }

    /**
     * Copies field by field, but images and durationMs are not copied, and mediaStreams receives
     * the same stream objects in this instance's own list.
     */
    protected EventVideo(EventVideo event) {
        this.id = event.getId();
        this.title = event.getTitle();
        this.subtitle = event.getSubtitle();
        this.description = event.description;
        this.mMatchId = event.getMatchId();
        this.eventTeamLogoUrl = event.getEventTeamLogoUrl();
        this.eventThumbnail = event.getEventThumbnail();
        this.eventDate = event.getEventDate();
        this.eventTime = event.getEventTime();
        this.eventTimeString = event.getEventTimeString();
        this.streamAvailable = event.isStreamAvailable();
        this.eventOptaId = event.getEventOptaId();
        this.eventType = event.getEventType();
        this.homeScore = event.getHomeScore();
        this.awayScore = event.getAwayScore();
        this.homeCodeName = event.getHomeCodeName();
        this.awayCodeName = event.getAwayCodeName();
        this.homeTeamLogoUrl = event.getHomeTeamLogoUrl();
        this.awayTeamLogoUrl = event.getAwayTeamLogoUrl();
        this.mute = event.getMute();
        this.mediaStreams.addAll(event.mediaStreams);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both, or every later field is decoded from the wrong bytes.
     */
    protected EventVideo(Parcel in) {
        String matchIdParcel = in.readString();
        // Restores the non-null rule for the match id when the parcel held null.
        mMatchId = matchIdParcel != null ? matchIdParcel : "";
        eventTeamLogoUrl = in.readString();
        eventThumbnail = in.readString();
        // readValue pairs with writeValue, which records a type tag, so a null boxed value comes
        // back as null instead of a default number.
        this.eventDate = (Long) in.readValue(Long.class.getClassLoader());
        this.eventTime = (Integer) in.readValue(Integer.class.getClassLoader());
        eventTimeString = in.readString();
        // The flag travels as one byte: 1 for true, 0 for false.
        this.streamAvailable = in.readByte() != 0;
        eventOptaId = in.readString();
        int tmpEventType = in.readInt();
        // -1 stands for a null type; any other value is used as an index into values(), e.g. 2
        // becomes GOAL.
        this.eventType = tmpEventType == -1 ? null : EventType.values()[tmpEventType];
        this.homeScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.awayScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.homeCodeName = in.readString();
        this.awayCodeName = in.readString();
        this.homeTeamLogoUrl = in.readString();
        this.awayTeamLogoUrl = in.readString();
        this.mute = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The class loader is used to recreate the stream objects stored in the list.
        in.readList(this.mediaStreams, MediaStreamHelper.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the parcel contract that the Parcel constructor mirrors field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMatchId);
        dest.writeString(eventTeamLogoUrl);
        dest.writeString(eventThumbnail);
        dest.writeValue(this.eventDate);
        dest.writeValue(this.eventTime);
        dest.writeString(this.eventTimeString);
        dest.writeByte((byte) (this.streamAvailable ? 1 : 0));
        dest.writeString(this.eventOptaId);
        // A null type is written as -1, which no ordinal can equal.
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
     * The getClass() comparison means a subclass instance is never equal to a plain EventVideo,
     * even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventVideo that = (EventVideo) o;

        if (streamAvailable != that.streamAvailable) return false;

        if (!mMatchId.equals(that.mMatchId)) return false;
        if (eventTeamLogoUrl != null ? !eventTeamLogoUrl.equals(that.eventTeamLogoUrl) : that.eventTeamLogoUrl != null)
            return false;
        if (eventThumbnail != null ? !eventThumbnail.equals(that.eventThumbnail) : that.eventThumbnail != null)
            return false;
        if (eventDate != null ? !eventDate.equals(that.eventDate) : that.eventDate != null)
            return false;
        if (eventTime != null ? !eventTime.equals(that.eventTime) : that.eventTime != null)
            return false;
        if (eventTimeString != null ? !eventTimeString.equals(that.eventTimeString) : that.eventTimeString != null)
            return false;
        if (eventOptaId != null ? !eventOptaId.equals(that.eventOptaId) : that.eventOptaId != null)
            return false;
        if (eventType != that.eventType) return false;
        if (homeScore != null ? !homeScore.equals(that.homeScore) : that.homeScore != null)
            return false;
        if (awayScore != null ? !awayScore.equals(that.awayScore) : that.awayScore != null)
            return false;
        if (homeCodeName != null ? !homeCodeName.equals(that.homeCodeName) : that.homeCodeName != null)
            return false;
        if (awayCodeName != null ? !awayCodeName.equals(that.awayCodeName) : that.awayCodeName != null)
            return false;
        if (homeTeamLogoUrl != null ? !homeTeamLogoUrl.equals(that.homeTeamLogoUrl) : that.homeTeamLogoUrl != null)
            return false;
        if (awayTeamLogoUrl != null ? !awayTeamLogoUrl.equals(that.awayTeamLogoUrl) : that.awayTeamLogoUrl != null)
            return false;
        if (mute != null ? !mute.equals(that.mute) : that.mute != null)
            return false;
        return mediaStreams != null ? mediaStreams.equals(that.mediaStreams) : that.mediaStreams == null;
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, so equal events
     * have equal hashes; int overflow just wraps.
     */
    @Override
    public int hashCode() {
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
        result = 31 * result + mediaStreams.hashCode();
        return result;
    }

    /**
     * Uses Object.toString, so the output is the class name plus the hex form of this class's
     * hashCode, not the field values.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
