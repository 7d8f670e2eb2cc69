/*
 * Hands out platform service implementations, each built lazily on first access from the context
 * and config given to the internal constructor, then cached per instance. Kotlin's default lazy is
 * synchronized, so concurrent first calls share one instance. Platform detection goes through
 * ServiceAvailability, which receives the same config. None of the service properties reads
 * platformDetector; each always builds the app.gms or GmsPushDataServiceImpl type it names.
 */
package xms.platform

import android.content.Context
import app.gms.AdvertisingIdProvider
import app.gms.MapController
import app.gms.RemoteConfigService
import app.gms.AnalyticsTracker as GmsAnalyticsTracker
import app.playservices.ServiceAvailability
import com.dalrera.android.services.platform.impl.gmsImpl.GmsPushDataServiceImpl
import com.dalrera.android.services.platform.interfaces.AnalyticsTracker
import com.dalrera.android.services.platform.interfaces.AccountManager2
import com.dalrera.android.services.platform.interfaces.AdvertisingInfoProvider
import com.dalrera.android.services.platform.interfaces.SessionStore
import com.dalrera.android.services.platform.interfaces.XmsPushDataService
import org.slf4j.LoggerFactory

/**
 * Service provider to abstract usage of XMS platform.
 */
open class XmsServices internal constructor(
    private val context: Context,
    private val config: XmsInjectorConfig
) {

    companion object {

        private val LOG = LoggerFactory.getLogger(XmsServices::class.java)
    }

    /**
     * Built only when isHms or isMobileServicesAvailable is first read, or when internal callers
     * use it directly.
     */
    internal val platformDetector: ServiceAvailability by lazy {
        ServiceAvailability(
            context = context,
            xmsInjectorConfig = config
        )
    }

    @Deprecated(
        "Use through repo XmsPlatformRepository (will be deleted in 5.3.0)",
        ReplaceWith("xmsPlatformRepository.isHms", "com.dalrera.android.services.platform.repository.XmsPlatformRepository")
    )
    /**
     * The detector value is read once and cached, so later changes in the detector are not
     * reflected here.
     */
    val isHms: Boolean by lazy { platformDetector.isDebugDisabled }

    @Deprecated(
        "Use through repo XmsPlatformRepository (will be deleted in 5.3.0)",
        ReplaceWith("xmsPlatformRepository.isMobileServicesAvailable", "com.dalrera.android.services.platform.repository.XmsPlatformRepository")
    )
    val isMobileServicesAvailable: Boolean by lazy { platformDetector.isXmsEnabled }

    val xmsPushDataService: XmsPushDataService by lazy { GmsPushDataServiceImpl() }

    val defaultService: AnalyticsTracker by lazy { GmsAnalyticsTracker() }

    val fallbackService: AccountManager2 by lazy { MapController() }

    /**
     * Only this service takes the context.
     */
    val legacyBridge: AdvertisingInfoProvider by lazy { AdvertisingIdProvider(context) }

    /**
     * Gets the same config instance as platformDetector, so both see the same remoteConfigDevMode
     * and platformPolicy.
     */
    val configService: SessionStore by lazy {
        RemoteConfigService(
            xmsInjectorConfig = config
        )
    }

}
