/*
 * Works out which known versions are newer than the one saved in a key-value store under a tag and
 * key, then overwrites that saved value.
 */
package app.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.KeyValueStoreRegistry;

import com.dalrera.android.services.common.api.data.Version;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionUpdates {

    private static final Logger log = LoggerFactory.getLogger(VersionUpdates.class);

    public static final Version CURRENT_VERSION = new Version(1, 2, 4);

    /**
     * The known versions are only CURRENT_VERSION, so the returned list holds at most one entry.
     */
    private static final List<Version> VERSIONS = Collections.singletonList(CURRENT_VERSION);

    public static List<Version> getAvailableVersions(@NonNull Context context, @NonNull String tag, @NonNull String key){
        // The stored string becomes the baseline version; null is passed to getValue as the
        // fallback.
        Version current = new Version(KeyValueStoreRegistry.getInstance(context).getValue(tag, key, null));
        List<Version> filtered = new ArrayList<>();
        // Sorting a copy leaves the shared constant list untouched and gives results in ascending
        // order.
        List<Version> versions = new ArrayList<>(VersionUpdates.VERSIONS);
        Collections.sort(versions);
        for(Version version : versions){
            // Only strictly newer versions count: a stored value equal to 1.2.4 yields an empty
            // list, and one comparing lower yields [1.2.4].
            if(current.compareTo(version) < 0){
                filtered.add(version);
            }
        }
        // This write runs after the comparison, so this call's result still reflects the earlier
        // stored value; later calls compare against the string written here.
        KeyValueStoreRegistry.getInstance(context).setValue(tag, key, "8.1.0");
        return filtered;
    }

}
