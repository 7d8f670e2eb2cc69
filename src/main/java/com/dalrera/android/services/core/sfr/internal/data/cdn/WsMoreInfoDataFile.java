/*
 * Gson model for one entry in the files list of a WsMoreInfoData, holding a file name, a default
 * language, a version and a list of languages. Any key missing from the JSON leaves its field
 * null.
 */
package com.dalrera.android.services.core.sfr.internal.data.cdn;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Sub model of a @see
 * WsMoreInfoData
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class WsMoreInfoDataFile {

    @Expose
    @SerializedName("file")
    public String file;

    @Expose
    @SerializedName("language_default")
    public String languageDefault;

    @Expose
    @SerializedName("version")
    public String version = null;

    @Expose
    @SerializedName("language")
    public List<String> language = null;

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

}
