/*
 * Holds one entry of the "events" list in EventSection: media URLs (a background image, a separate
 * mobile image and a video), names and logos, two team labels with images, three date values and a
 * counter flag. Every field is a String or a boxed type, so each stays null when the JSON omits
 * its key. Getters return the stored value unchanged and setters overwrite it, with no checks
 * between fields.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventInfo {
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Desktop and mobile background images come from separate keys; a missing mobile key gives
     * null here, with no fallback to backgroundImageUrl inside this class.
     */
    @Expose
    @SerializedName("backgroundImageUrl")
    private String backgroundImageUrl;
    @Expose
    @SerializedName("backgroundImageMobileUrl")
    private String backgroundImageMobileUrl;
    @Expose
    @SerializedName("backgroundVideoUrl")
    private String backgroundVideoUrl;
    @Expose
    @SerializedName("emissionName")
    private String emissionName;
    @Expose
    @SerializedName("emissionLogo")
    private String emissionLogo;
    @Expose
    @SerializedName("competitionLogo")
    private String competitionLogo;
    /**
     * Team data arrives as two fixed label and image pairs rather than a list, so this object
     * holds exactly two teams.
     */
    @Expose
    @SerializedName("team1Label")
    private String team1Label;
    @Expose
    @SerializedName("team1ImageUrl")
    private String team1ImageUrl;
    @Expose
    @SerializedName("team2Label")
    private String team2Label;
    @Expose
    @SerializedName("team2ImageUrl")
    private String team2ImageUrl;
    /**
     * The three dates are Long, not long: absent keys give null, and unboxing a null into a long
     * throws NullPointerException. Gson reads a JSON integer into each; this class applies no unit
     * or conversion.
     */
    @Expose
    @SerializedName("matchStartDate")
    private Long matchStartDate;
    @Expose
    @SerializedName("emissionStartDate")
    private Long emissionStartDate;
    @Expose
    @SerializedName("displayEndDate")
    private Long displayEndDate;
    /**
     * Boolean with three states: true, false, or null when "counter" is absent;
     * Boolean.TRUE.equals(getCounter()) treats null as false.
     */
    @Expose
    @SerializedName("counter")
    private Boolean counter;
    /**
     * eventLabel and eventDescription are plain text keys, stored as received.
     */
    @Expose
    @SerializedName("eventLabel")
    private String eventLabel;
    @Expose
    @SerializedName("eventDescription")
    private String eventDescription;

    /**
     * Setters and getters are interleaved in no fixed order; each one only assigns or returns a
     * single field.
     */
    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public void setMatchStartDate(Long matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public void setTeam1ImageUrl(String team1ImageUrl) {
        this.team1ImageUrl = team1ImageUrl;
    }

    public void setTeam1Label(String team1Label) {
        this.team1Label = team1Label;
    }

    public void setTeam2ImageUrl(String team2ImageUrl) {
        this.team2ImageUrl = team2ImageUrl;
    }

    public void setTeam2Label(String team2Label) {
        this.team2Label = team2Label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBackgroundImageMobileUrl() {
        return backgroundImageMobileUrl;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getBackgroundVideoUrl() {
        return backgroundVideoUrl;
    }

    public String getCompetitionLogo() {
        return competitionLogo;
    }

    public Boolean getCounter() {
        return counter;
    }

    public String getEmissionLogo() {
        return emissionLogo;
    }

    public String getEmissionName() {
        return emissionName;
    }

    public Long getEmissionStartDate() {
        return emissionStartDate;
    }

    public Long getDisplayEndDate() {
        return displayEndDate;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public Long getMatchStartDate() {
        return matchStartDate;
    }

    public String getTeam1ImageUrl() {
        return team1ImageUrl;
    }

    public String getTeam1Label() {
        return team1Label;
    }

    public String getTeam2ImageUrl() {
        return team2ImageUrl;
    }

    public String getTeam2Label() {
        return team2Label;
    }

    public String getType() {
        return type;
    }

    public void setBackgroundImageMobileUrl(String backgroundImageMobileUrl) {
        this.backgroundImageMobileUrl = backgroundImageMobileUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setBackgroundVideoUrl(String backgroundVideoUrl) {
        this.backgroundVideoUrl = backgroundVideoUrl;
    }

    /**
     * Sits among the setters and returns the default Object string, so no field appears in logs.
     */
    @NonNull @Override
    public String toString() {
        return super.toString();
    }

    public void setCompetitionLogo(String competitionLogo) {
        this.competitionLogo = competitionLogo;
    }

    public void setCounter(Boolean counter) {
        this.counter = counter;
    }

    public void setEmissionLogo(String emissionLogo) {
        this.emissionLogo = emissionLogo;
    }

    public void setEmissionName(String emissionName) {
        this.emissionName = emissionName;
    }

    public void setEmissionStartDate(Long emissionStartDate) {
        this.emissionStartDate = emissionStartDate;
    }

    public void setDisplayEndDate(Long displayEndDate) {
        this.displayEndDate = displayEndDate;
    }
}
