/*
 * Shapes the "lame5" section: a logo, a background image and an ordered list of Slide entries,
 * read by Gson from the keys of the same name.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideSection {
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("backgroundImageUrl")
    private String backgroundImageUrl;
    /**
     * Starts null and stays null when "slides" is missing; the list keeps the JSON array order,
     * and setSlides stores the given list without copying.
     */
    @Expose
    @SerializedName("slides")
    private List<Slide> slides = null;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSlides(List<Slide> slides) {
        this.slides = slides;
    }

    /**
     * Default toString; the slides and URLs are not printed.
     */
    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
