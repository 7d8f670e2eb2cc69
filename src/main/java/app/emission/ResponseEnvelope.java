/*
 * Outer wrapper for the JSON response: the "data" key holds the ConfigResponse, so parsing starts
 * here and callers reach the sections through getData(), which is null if "data" is absent.
 */
package app.emission;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEnvelope {
    @Expose
    @SerializedName("data")
    private ConfigResponse data;

    public ConfigResponse getData() {
        return data;
    }

    public void setData(ConfigResponse data) {
        this.data = data;
    }

    @NonNull @Override
    public String toString() {
        return super.toString();
    }
}
