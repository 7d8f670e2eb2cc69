/*
 * Plain Gson data holder for the "general" section of ConfigResponse: a logo URL and two URLs
 * named for register and login, each read from the JSON key of the same name and null when that
 * key is absent.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CtaLinks {
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("ctaRegisterUrl")
    private String ctaRegisterUrl;
    @Expose
    @SerializedName("ctaLoginUrl")
    private String ctaLoginUrl;

    public String getCtaLoginUrl() {
        return ctaLoginUrl;
    }

    public String getCtaRegisterUrl() {
        return ctaRegisterUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setCtaLoginUrl(String ctaLoginUrl) {
        this.ctaLoginUrl = ctaLoginUrl;
    }

    public void setCtaRegisterUrl(String ctaRegisterUrl) {
        this.ctaRegisterUrl = ctaRegisterUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Prints only the default object identity, so logging this shows none of the URLs.
     */
    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
