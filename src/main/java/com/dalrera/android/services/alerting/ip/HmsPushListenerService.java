/*
 * Receives HMS push callbacks and forwards them to the DalreraAlerting repository. Messages are
 * parsed by its push data service and handled if parsing yields a result. Each new token is stored
 * tagged as an HMS token. Exceptions from both paths are swallowed.
 */
package com.dalrera.android.services.alerting.ip;

import androidx.annotation.NonNull;

import com.dalrera.android.services.platform.interfaces.XmsPushDataService;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import android.os.AsyncTask;

import com.dalrera.android.services.alerting.DalreraAlerting;

import push.PushTokenType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HmsPushListenerService extends HmsMessageService {

    private static final Logger LOGGER = LoggerFactory.getLogger(HmsPushListenerService.class);

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Parsing and handling run on the shared AsyncTask thread pool, so onMessageReceived
        // returns at once.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {

                XmsPushDataService.RemoteMessage dest = DalreraAlerting.getInstance().getRepository().getPushDataService().parse(remoteMessage);
                if (dest != null) {
                    DalreraAlerting.getInstance().getRepository().handlePushMessage(dest);
                }
            } catch (Exception e) {
                // ignore message processing error
            }
        });
    }

    @Override
    public void onNewToken(@NonNull String token) {
        try {
            DalreraAlerting.getInstance().getRepository().setToken(PushTokenType.HMS, token);
        } catch (Exception e) {
            // nothing we can do here
        }
    }
}
