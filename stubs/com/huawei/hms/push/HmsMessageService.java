/*
 * Stand-in for com.huawei.hms.push.HmsMessageService (com.huawei.hms:push is not served): a bound
 * service that HMS Core would feed with messages and tokens. No HMS Core runs here, so nothing
 * calls its hooks unless the app or a test does.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HmsMessageService extends Service {

    @Nullable
    @Override
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }
}
