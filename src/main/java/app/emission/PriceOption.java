/*
 * Holds the priced offer of the "lame4" section: logo, title, label, desktop and mobile background
 * images, a numeric price and three price label texts. Gson fills each field from the matching
 * key; getters return the stored values and setters replace them, with no validation or formatting
 * in between.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceOption {
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("backgroundImageUrl")
    private String backgroundImageUrl;
    @Expose
    @SerializedName("backgroundImageMobileUrl")
    private String backgroundImageMobileUrl;
    /**
     * Integer rather than int: null when "price" is absent, and auto-unboxing it then throws
     * NullPointerException. Only whole numbers fit, and the value is kept as given, with no
     * currency, scale or range check here.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    /**
     * Three separate label strings numbered 1 to 3; this class never combines them with the price.
     */
    @Expose
    @SerializedName("labelPrice1")
    private String labelPrice1;
    @Expose
    @SerializedName("labelPrice2")
    private String labelPrice2;
    @Expose
    @SerializedName("labelPrice3")
    private String labelPrice3;

    public String getBackgroundImageMobileUrl() {
        return backgroundImageMobileUrl;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    /**
     * The label getters and setters are not in numeric order, so match them by name rather than
     * position.
     */
    public String getLabelPrice3() {
        return labelPrice3;
    }

    public String getLabelPrice1() {
        return labelPrice1;
    }

    public String getLabel() {
        return label;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getPrice() {
        return price;
    }

    public String getLabelPrice2() {
        return labelPrice2;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundImageMobileUrl(String backgroundImageMobileUrl) {
        this.backgroundImageMobileUrl = backgroundImageMobileUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setLabelPrice3(String labelPrice3) {
        this.labelPrice3 = labelPrice3;
    }

    public void setLabelPrice1(String labelPrice1) {
        this.labelPrice1 = labelPrice1;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setLabelPrice2(String labelPrice2) {
        this.labelPrice2 = labelPrice2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Default toString, so the price and labels do not appear when logged.
     */
    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
