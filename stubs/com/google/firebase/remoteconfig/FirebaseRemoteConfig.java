/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not
 * served). Values are the defaults overlaid by the last activated fetch. A fetch reads the JSON
 * object named by the system property "stubs.firebase.remoteconfig" (no property: no parameters),
 * at most once per minimum fetch interval; k() activates it.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final Logger LOG = LoggerFactory.getLogger(FirebaseRemoteConfig.class);

    static final String TEMPLATE_PROPERTY = "stubs.firebase.remoteconfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private final Map<String, String> active = new HashMap<>();

    private Map<String, String> fetched;

    private boolean fetchedActivated;

    private long lastFetchMillis = -1;

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The value's boolean, false when unset or not a boolean. */
    public synchronized boolean getBoolean(@NonNull String key) {
        String value = valueOf(key);
        if (value == null) {
            return false;
        }
        try {
            return new FirebaseRemoteConfigValue(value).asBoolean();
        } catch (IllegalArgumentException e) {
            LOG.warn("{} is not a boolean: {}", key, value);
            return false;
        }
    }

    /** The value, "" when unset. */
    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = valueOf(key);
        return value == null ? "" : value;
    }

    @NonNull
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : defaults.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        for (Map.Entry<String, String> entry : active.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }

    /** Fetches the template unless the last fetch is younger than [minimumFetchIntervalInSeconds]. */
    @NonNull
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(null);
        }
        Map<String, String> template = new HashMap<>();
        String source = System.getProperty(TEMPLATE_PROPERTY);
        if (source != null && !source.isEmpty()) {
            try (Reader reader = Files.newBufferedReader(Paths.get(source), StandardCharsets.UTF_8)) {
                JsonObject parameters = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : parameters.entrySet()) {
                    JsonElement value = entry.getValue();
                    template.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        fetched = template;
        fetchedActivated = false;
        lastFetchMillis = now;
        return Tasks.forResult(null);
    }

    /** Activates the last fetched values; the task gives whether there were new ones. */
    @NonNull
    public synchronized Task<Boolean> k() {
        if (fetched == null || fetchedActivated) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetchedActivated = true;
        return Tasks.forResult(true);
    }

    /** Replaces the defaults with the entries of the XML resource [resourceId] (a defaultsMap). */
    @NonNull
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
                String tag = null;
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                        key = parser.getText();
                    } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                        value = parser.getText();
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null) {
                            parsed.put(key, value == null ? "" : value);
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Could not read the defaults resource {}", resourceId, e);
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    private String valueOf(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }
}
