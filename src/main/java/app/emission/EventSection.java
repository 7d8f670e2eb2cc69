/*
 * Groups the "lame1" section of ConfigResponse: a logo, a default background image and the list of
 * EventInfo entries, each filled by Gson from the key of the same name.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventSection {
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    /**
     * Section-wide background image; how it combines with each event's own backgroundImageUrl is
     * left to callers.
     */
    @Expose
    @SerializedName("defaultBackgroundImageUrl")
    private String defaultBackgroundImageUrl;
    /**
     * Starts null, so a response without "events" yields null, not an empty list, and callers must
     * check before iterating; setEvents stores the given list reference without copying.
     */
    @Expose
    @SerializedName("events")
    private List<EventInfo> events = null;

    public String getDefaultBackgroundImageUrl() {
        return defaultBackgroundImageUrl;
    }

    public List<EventInfo> getEvents() {
        return events;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setDefaultBackgroundImageUrl(String defaultBackgroundImageUrl) {
        this.defaultBackgroundImageUrl = defaultBackgroundImageUrl;
    }

    public void setEvents(List<EventInfo> events) {
        this.events = events;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
