/*
 * One element of SlideSection's "slides" list, with a title, a description and an image URL, each
 * a String read from the key of the same name and null when that key is missing.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slide {
    @Expose
    @SerializedName("slideTitle")
    private String slideTitle;
    @Expose
    @SerializedName("slideDescription")
    private String slideDescription;
    @Expose
    @SerializedName("slideImageUrl")
    private String slideImageUrl;

    public String getSlideDescription() {
        return slideDescription;
    }

    public String getSlideImageUrl() {
        return slideImageUrl;
    }

    public String getSlideTitle() {
        return slideTitle;
    }

    public void setSlideDescription(String slideDescription) {
        this.slideDescription = slideDescription;
    }

    public void setSlideImageUrl(String slideImageUrl) {
        this.slideImageUrl = slideImageUrl;
    }

    public void setSlideTitle(String slideTitle) {
        this.slideTitle = slideTitle;
    }

    /**
     * Returns the default class-and-hash string, so a logged slide shows none of its text.
     */
    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
