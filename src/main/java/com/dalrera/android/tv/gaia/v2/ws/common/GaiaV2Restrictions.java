package com.dalrera.android.tv.gaia.v2.ws.common;

import com.google.gson.annotations.SerializedName;

/**
 * Class that wraps the playback restrictions
 */
public class GaiaV2Restrictions {

    /**
     * Gson leaves absent boolean fields at false, so a missing restriction reads as false.
     */
    @SerializedName("chromecast")
    private boolean chromecast;

    @SerializedName("airplay")
    private boolean airplay;

    @SerializedName("hdmi")
    private boolean hdmi;

    @SerializedName("lan")
    private boolean lan;

    /**
     * This field is boxed, so an absent value stays null. Callers of getMinResolution must handle
     * null.
     */
    @SerializedName("minResolution")
    private Integer minResolution;

    /**
     * Return the minimum resolution
     *
     * @return the minimum resolution
     */
    public Integer getMinResolution() {
        return minResolution;
    }

    /**
     * Return the airplay restriction
     *
     * @return the airplay restriction
     */
    public boolean isAirplay() {
        return airplay;
    }

    /**
     * Return the chromecast restriction
     *
     * @return the chromecast restriction
     */
    public boolean isChromecast() {
        return chromecast;
    }

    /**
     * Return the hdmi restriction
     *
     * @return the hdmi restriction
     */
    public boolean isHdmi() {
        return hdmi;
    }

    /**
     * Return the lan restriction
     *
     * @return the lan restriction
     */
    public boolean isLan() {
        return lan;
    }

    @Override
    public String toString() {
        return "";
    }
}
