package androidx.core.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends {@link JobIntentService} by ignoring security exceptions raised while dequeuing work.
 */
public abstract class CommonJobIntentService extends JobIntentService  {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommonJobIntentService.class);

    /**
     * Turns a SecurityException raised by the base dequeue into null, the same answer as an empty
     * queue, instead of letting it propagate out of the service.
     */
    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            // Intercept the security exception and report that there is no work.
            return null;
        }
    }
}
