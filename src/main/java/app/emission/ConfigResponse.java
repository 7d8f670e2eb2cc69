/*
 * Holds the parsed configuration payload: one object per named section, each of its own type, plus
 * an error code and an error description. Gson fills each field from the JSON key named in its
 * @SerializedName, and the getters and setters only read and write those fields. Any key missing
 * from the JSON leaves its field null, so every getter here can return null.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse {
    /**
     * Shared top-level links and logo, read from the "general" key into CtaLinks.
     */
    @Expose
    @SerializedName("general")
    private CtaLinks general;
    @Expose
    @SerializedName("lame1")
    private EventSection lame1;
    /**
     * lame2 and lame3 both deserialize into LogoGroup, so a change to that class changes the shape
     * of both sections.
     */
    @Expose
    @SerializedName("lame2")
    private LogoGroup lame2;
    @Expose
    @SerializedName("lame3")
    private LogoGroup lame3;
    @Expose
    @SerializedName("lame4")
    private PriceOption lame4;
    @Expose
    @SerializedName("lame5")
    private SlideSection lame5;
    /**
     * Read from the "error" key, and null when the JSON has none; errorDescription below follows
     * the same rule with its own key.
     */
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public CtaLinks getGeneral() {
        return general;
    }

    public EventSection getLame1() {
        return lame1;
    }

    public LogoGroup getLame2() {
        return lame2;
    }

    public LogoGroup getLame3() {
        return lame3;
    }

    public PriceOption getLame4() {
        return lame4;
    }

    public SlideSection getLame5() {
        return lame5;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setGeneral(CtaLinks general) {
        this.general = general;
    }

    public void setLame1(EventSection lame1) {
        this.lame1 = lame1;
    }

    public void setLame2(LogoGroup lame2) {
        this.lame2 = lame2;
    }

    public void setLame3(LogoGroup lame3) {
        this.lame3 = lame3;
    }

    public void setLame4(PriceOption lame4) {
        this.lame4 = lame4;
    }

    public void setLame5(SlideSection lame5) {
        this.lame5 = lame5;
    }

    /**
     * Returns Object's default class-name-and-hash string, so logging this object shows no section
     * or error values.
     */
    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
