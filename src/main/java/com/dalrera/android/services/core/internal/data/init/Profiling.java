/*
 * Gson model holding four string fields of profiling data, each bound to its JSON key by
 * SerializedName and marked with Expose for Gson setups that skip unexposed fields. Any key
 * missing from the JSON leaves its field null, which is why each getter is Nullable.
 */
package com.dalrera.android.services.core.internal.data.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for profiling data
 */
public class Profiling {

    @SerializedName("environment")
    @Expose
    private String environment;
    @SerializedName("operator")
    @Expose
    private String operator;
    @SerializedName("profile")
    @Expose
    private String profile;
    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    @SerializedName("updateDate")
    @Expose
    private String updateDate;

    @Nullable
    public String getEnvironment() {
        return environment;
    }

    @Nullable
    public String getOperator() {
        return operator;
    }

    @Nullable
    public String getProfile() {
        return profile;
    }

    @Nullable
    public String getUpdateDate() {
        return updateDate;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
