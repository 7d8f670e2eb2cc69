/*
 * Receives the init-app response from JSON: a ts string, an ActionWsModel, a ProfilingWsModel, a
 * PollsWsModel and a list of ConfigurationWsModel. Any key missing from the response leaves its
 * field null, so every getter can return null.
 */
package com.dalrera.android.services.core.internal.data.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.services.core.ws.model.ActionWsModel;
import com.dalrera.android.services.core.ws.model.ConfigurationWsModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitAppResponse {

    /**
     * Kept as the raw string from the server and never parsed here.
     */
    @SerializedName("ts")
    @Expose
    private String ts;
    @SerializedName("action")
    @Expose
    private ActionWsModel action;
    @SerializedName("profiling")
    @Expose
    private ProfilingWsModel profiling;
    @SerializedName("polls")
    @Expose
    private PollsWsModel polls;
    /**
     * Starts as null rather than an empty list, so callers must check for null before iterating.
     */
    @SerializedName("configurations")
    @Expose
    private List<ConfigurationWsModel> configurations = null;

    @Nullable
    public ActionWsModel getAction() {
        return action;
    }

    @Nullable
    public List<ConfigurationWsModel> getConfigurations() {
        return configurations;
    }

    /**
     * Even when polls is present, its own getters turn missing counts into 0.
     */
    @Nullable
    public PollsWsModel getPolls() {
        return polls;
    }

    @Nullable
    public ProfilingWsModel getProfiling() {
        return profiling;
    }

    @Nullable
    public String getTs() {
        return ts;
    }

    public void setAction(ActionWsModel action) {
        this.action = action;
    }

    public void setConfigurations(List<ConfigurationWsModel> configurations) {
        this.configurations = configurations;
    }

    public void setPolls(PollsWsModel polls) {
        this.polls = polls;
    }

    public void setProfiling(ProfilingWsModel profiling) {
        this.profiling = profiling;
    }

    /**
     * The setters replace values exactly as given, nulls included.
     */
    public void setTs(String ts) {
        this.ts = ts;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
