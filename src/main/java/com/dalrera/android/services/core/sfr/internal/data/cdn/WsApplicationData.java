package com.dalrera.android.services.core.sfr.internal.data.cdn;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Database entity
 */
@Entity(tableName = "dalrera_core_sfr_application")
public class WsApplicationData {

    /**
     * Application's icon final url
     */
    @SerializedName("app_icon_url")
    @Expose
    protected String appIconUrl;

    /**
     * Name of the application
     */
    @SerializedName("app_name")
    @Expose
    protected String appName;

    /**
     * Short description of the application
     */
    @SerializedName("description")
    @Expose
    protected String description;

    /**
     * Order
     */
    @SerializedName("order")
    @Expose
    @ColumnInfo(name = "display_order")
    protected int order;

    /**
     * Package of the application (primary key)
     */
    @SerializedName("package_name")
    @Expose
    @PrimaryKey
    @NonNull
    protected String packageName = "";

    /**
     * Timestamp on application items
     */
    @SerializedName("application_timestamp")
    protected long timestamp = System.currentTimeMillis();

    /**
     * Get the URL on the application's icon
     * @return the url
     */
    public String getAppIconUrl() {
        return appIconUrl;
    }

    /**
     * Get the name of the application
     * @return the name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Get the application's description
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the application's order
     * @return the value
     */
    public int getOrder() {
        // Stored in the display_order column; a JSON item without "order" leaves 0.
        return order;
    }

    /**
     * Get the application's package name id
     * @return the name
     */
    @NonNull
    public String getPackageName() {
        // The primary key starts as an empty string, so a JSON item without package_name still
        // gets a non-null key, and all such items share that key.
        return packageName;
    }

    /**
     * Get the timestamp of the item
     * @return the value
     */
    public long getTimestamp() {
        // Defaults to the time this object was created. The field has @SerializedName but no
        // @Expose, so when Gson only handles exposed fields it is not read from the JSON and keeps
        // that creation time.
        return timestamp;
    }

    /**
     * Set the application's URL icon value
     * @param appIconUrl the value
     */
    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    /**
     * Set the application's name
     * @param appName the value
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Set the application's description
     * @param description the value
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set the application's order
     * @param order the order
     */
    public void setOrder(Integer order) {
        // The Integer is unboxed into an int field, so a null argument throws
        // NullPointerException.
        this.order = order;
    }

    /**
     * Set the application's package name
     * @param packageName the value
     */
    public void setPackageName(@NonNull String packageName) {
        // Room requires the primary key to be non-null.
        this.packageName = packageName;
    }

    /**
     * Set the timestamp of the item
     * @param timestamp the value
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
