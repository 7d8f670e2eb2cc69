/*
 * Returns one UUID string per installation. After the first lookup the value is held in a static
 * field, so later calls skip storage. On the first call the id is read from the registry store,
 * and if none is stored, a random UUID is generated and saved. The method is synchronized so that
 * concurrent first callers cannot each generate a different id.
 */
package com.dalrera.android.services.common.security;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.UUID;

import app.common.KeyValueStoreRegistry;

/**
 * Stable per-installation identifier.
 */
public class InstallationIdProvider {

    private static final Logger LOG = LoggerFactory.getLogger(InstallationIdProvider.class);

    private static final String PREFS_GROUP = "services.common";
    private static final String KEY_INSTALLATION_ID = "Installation.ID";

    private static String cachedId = null;

    public static synchronized String getInstallationId(Context context) {
        if (cachedId == null) {
            // A null default means nothing is stored yet, which triggers generating a new id.
            cachedId = KeyValueStoreRegistry.getInstance(context).getStringOrEmpty(PREFS_GROUP, KEY_INSTALLATION_ID, null);
            if (cachedId == null) {
                cachedId = UUID.randomUUID().toString();
                // The cache keeps the generated id whatever the write does, so the rest of this
                // process sees that id.
                KeyValueStoreRegistry.getInstance(context).putStringIfAbsent(PREFS_GROUP, KEY_INSTALLATION_ID, cachedId);
            }
        }
        return cachedId;
    }

}
