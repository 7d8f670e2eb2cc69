/*
 * Room entity for the keyword_item table, linking an item to one keyword per row.
 */
package com.dalrera.android.services.core.channel.internal.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Because (itemId, keyword) is the key, an item can have many keywords but each keyword only once.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(
        tableName = "keyword_item",
        primaryKeys = { "itemId", "keyword" }
)
public class KeywordItem {

    /**
     * Identifiant unique de l'item
     */
    @NonNull
    @ColumnInfo(name = "itemId")
    public final String itemId;

    /**
     * mot clé
     */
    @NonNull
    @ColumnInfo(name = "keyword")
    public final String keyword;

    // Both values form the primary key, so neither may be null.
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public KeywordItem(@NonNull String itemId, @NonNull String keyword) {
        this.itemId = itemId;
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
