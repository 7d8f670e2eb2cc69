package com.dalrera.android.services.core.sfr.internal.data.cdn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * More info item type with its files
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class WsMoreInfoData {

    /**
     * Type of the items (primary key)
     */
    @Expose
    @SerializedName("type")
    @PrimaryKey
    @NonNull
    public final String type;

    /**
     * List of files related to this item type
     */
    @Expose
    @SerializedName("files")
    public List<WsMoreInfoDataFile> files = null;

    public WsMoreInfoData(@Nullable String type) {
        // The type key is lowercased so matching does not depend on the case sent by the server; a
        // null type becomes an empty string, which keeps the non-null key.
        this.type = type == null ? "" : type.toLowerCase();
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to Object.toString, so it shows the class name and hash, not the contents.
        return super.toString();
    }
}
