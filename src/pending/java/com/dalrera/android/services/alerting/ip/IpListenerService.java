/*
 * Receives Firebase messaging callbacks and passes each non-null message to handleMessage, and
 * each non-null string given to a to handleToken. Both go to the IP message handler of the
 * AlertingFacade singleton.
 */
package com.dalrera.android.services.alerting.ip;

import com.dalrera.android.services.alerting.AlertingFacade;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extended {@link FirebaseMessagingService} which forwards what it receives to the alerting facade.
 */
public final class IpListenerService extends FirebaseMessagingService {

    private static final Logger LOG = LoggerFactory.getLogger(IpListenerService.class);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            // Any exception from the facade lookup or the handler is caught here and dropped, so
            // it does not leave the callback.
            try {
                AlertingFacade.getInstance().getIpMessageHandler().handleMessage(remoteMessage);
            } catch (Exception exception) {
                // ignore
            }
        }
    }


    @Override
    public void a(String registrationToken) {
        if (registrationToken != null) {
            try {
                AlertingFacade.getInstance().getIpMessageHandler().handleToken(registrationToken);
            } catch (Exception exception) {
                // ignore
            }
        }
    }
}
