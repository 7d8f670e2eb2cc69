/*
 * Records a pair of timestamps, the server's and the device's, which Room maps to the columns
 * server_timestamp and device_timestamp.
 */
package com.dalrera.android.services.core.internal.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;

import o1.DateUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerResponse {

    private static final Logger LOGGER = LoggerFactory.getLogger(ServerResponse.class);

    @ColumnInfo(name = "server_timestamp")
    public long serverTimestamp = 0L;
    @ColumnInfo(name = "device_timestamp")
    public long deviceTimestamp = 0L;

    public ServerResponse() {
    }

    public ServerResponse(@Nullable String timestamp) {
        // One clock reading serves both fields, so when the server time parses to 0 the two values
        // end up equal.
        long localTs = System.currentTimeMillis();
        this.serverTimestamp = DateUtils.parseTimestamp(timestamp);
        // This fallback keeps the constructor from leaving serverTimestamp at 0 when the given
        // string yields no time.
        if (this.serverTimestamp == 0L) {
            this.serverTimestamp = localTs;
        }
        this.deviceTimestamp = localTs;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }

}
