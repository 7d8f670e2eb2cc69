/*
 * One image URL with its label, the element type of LogoGroup's "logos" list; both strings are
 * null when their keys are missing.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Logo {
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("logoLabel")
    private String logoLabel;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoLabel() {
        return logoLabel;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLogoLabel(String logoLabel) {
        this.logoLabel = logoLabel;
    }

    /**
     * Default Object toString; neither field is printed.
     */
    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
