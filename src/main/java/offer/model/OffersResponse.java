/*
 * Gson model of an offers response: branding under "general", an error string and its description,
 * and a list of product offers. Any field is null when the JSON leaves it out.
 */
package offer.model;

import annotations.NotNull;
import annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OffersResponse {
    @SerializedName("general")
    @Expose
    @Nullable
    private ProviderBranding general;

    @SerializedName("errorDescription")
    @Expose
    @Nullable
    private String errorDescription;

    @SerializedName("error")
    @Expose
    @Nullable
    private String error;

    @SerializedName("offers")
    @Expose
    @Nullable
    private List<ProductOffer> offers;

    @Nullable
    public final ProviderBranding getGeneral() {
        return this.general;
    }

    @Nullable
    public final String getErrorDescription() {
        return this.errorDescription;
    }

    @Nullable
    public final String getError() {
        return this.error;
    }

    @Nullable
    public final List<ProductOffer> getOffers() {
        return this.offers;
    }

    /**
     * Delegates to Object.toString, so the output is the class name and hash code, not the field
     * values.
     */
    @NotNull
    public String toString() {
        return super.toString();
    }
}
