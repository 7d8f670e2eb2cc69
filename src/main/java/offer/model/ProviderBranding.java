/*
 * Gson model of branding data, holding a background image URL, a label and a logo URL, each null
 * when the JSON omits it.
 */
package offer.model;

import annotations.NotNull;
import annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProviderBranding {
    /**
     * The JSON key names must match these SerializedName values exactly, or the field stays null.
     */
    @SerializedName("backgroundImageUrl")
    @Expose
    @Nullable
    private String backgroundImageUrl;

    @SerializedName("label")
    @Expose
    @Nullable
    private String label;

    @SerializedName("logoUrl")
    @Expose
    @Nullable
    private String logoUrl;

    @Nullable
    public final String getBackgroundImageUrl() {
        return this.backgroundImageUrl;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    @Nullable
    public final String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * Object's default text, the class name and hash code, not the fields.
     */
    @NotNull
    public String toString() {
        return super.toString();
    }
}
