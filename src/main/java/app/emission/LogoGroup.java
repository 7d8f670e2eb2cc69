/*
 * Describes a titled block of logos, used for both "lame2" and "lame3" in ConfigResponse, so one
 * class shapes two sections. It carries its own logo, title, label, a background image, a
 * background pattern image and the list of Logo entries. Gson fills each from the key of the same
 * name, leaving null where a key is absent.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogoGroup {
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * Two background keys, a plain image and a pattern image, stored independently; either can be
     * null without affecting the other.
     */
    @Expose
    @SerializedName("backgroundImageUrl")
    private String backgroundImageUrl;
    @Expose
    @SerializedName("backgroundPatternImageUrl")
    private String backgroundPatternImageUrl;
    /**
     * Unlike EventSection and SlideSection this list has no explicit initializer, but as an object
     * field it starts null all the same, so a missing "logos" key still gives null. setLogos keeps
     * the passed list reference as is.
     */
    @Expose
    @SerializedName("logos")
    private List<Logo> logos;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getBackgroundPatternImageUrl() {
        return backgroundPatternImageUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<Logo> getLogos() {
        return logos;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setBackgroundPatternImageUrl(String backgroundPatternImageUrl) {
        this.backgroundPatternImageUrl = backgroundPatternImageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLogos(List<Logo> logos) {
        this.logos = logos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
