/*
 * Holds a Gson-mapped record of a version, a file name, a list of languages and a default
 * language. Each field has no initializer, so it stays null when its key is absent from the JSON.
 * The Expose annotations include the fields when Gson is set to use only exposed fields. Unlike
 * the other models here, the public setters allow an instance to be filled by hand.
 */
package com.dalrera.android.services.core.sfr.ws.model;

import androidx.annotation.RestrictTo;

import annotations.NotNull;
import annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MoreInfoDataFileWsModel {

    public MoreInfoDataFileWsModel() {
    }

    @SerializedName("version")
    @Expose
    @Nullable
    private String version;

    @SerializedName("file")
    @Expose
    @Nullable
    private String file;

    @SerializedName("language")
    @Expose
    @Nullable
    private List<String> language;

    /**
     * Read from the JSON key language_default, not languageDefault.
     */
    @SerializedName("language_default")
    @Expose
    @Nullable
    private String languageDefault;

    public final void setFile(@Nullable String file) {
        this.file = file;
    }

    public final void setLanguage(@Nullable List<String> language) {
        this.language = language;
    }

    public final void setLanguageDefault(@Nullable String languageDefault) {
        this.languageDefault = languageDefault;
    }

    public final void setVersion(@Nullable String version) {
        this.version = version;
    }

    @Override
    @NotNull
    public String toString() {
        // Yields an empty string for every instance, so field values never appear when the object
        // is logged.
        return "";
    }


    @Nullable
    public final String getVersion() {
        return this.version;
    }


    @Nullable
    public final String getFile() {
        return this.file;
    }

    @Nullable
    public final List<String> getLanguage() {
        return this.language;
    }


    @Nullable
    public final String getLanguageDefault() {
        return this.languageDefault;
    }
}
