package start

import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.pm.PackageParser
import android.media.MediaFormat
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycle
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.inject.Injector
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.server.StandInNetwork
import java.lang.reflect.Method

/**
 * Starts the app as Android does: the manifest's content providers (androidx.startup, which sets up
 * WorkManager) are created before Application.onCreate. Robolectric leaves them out unless asked.
 * The stand-in back end ([StandInNetwork]) is up before the app starts, and the app's hidden server
 * addresses answer it ([StandInEndpoints]). The package has its install source, as the installer
 * gives it on a device ([Installed]), its default process is named after it ([InstalledPackages]),
 * binding one of its services creates it ([BoundServices]), and its Widevine CDM gets licences ([StandInCdm]).
 * The device is a television ([TV_QUALIFIERS]) unless a subclass names other qualifiers.
 */
open class AppStartRunner(testClass: Class<*>, qualifiers: String) : RobolectricTestRunner(testClass, injector(qualifiers)) {
    constructor(testClass: Class<*>) : this(testClass, TV_QUALIFIERS)

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        StandInNetwork.server
        // Crashlytics hands uncaught exceptions on to the process's default handler, and ends the
        // process when there is none; like the JVM's own, this one prints them and the run goes on.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = Installed::class.java

    /**
     * Runs in the app's sandbox before the test: the app is installed, with no installer recorded;
     * a device without a touch screen starts out of touch mode (Robolectric's native graphics start in it);
     * and the device has its MP3 decoder (Robolectric's codec list is empty; its MediaCodec copies its input).
     */
    class Installed : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
            if (app.resources.configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH) {
                InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            }
            ShadowMediaCodecList.addCodec(
                MediaCodecInfoBuilder.newBuilder().setName("c2.android.mp3.decoder").setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 48000, 2)).build()
                ).build()
            )
            super.beforeTest(method)
        }
    }

    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> = super.getExtraShadows(method) + StandInEndpoints.shadows + BoundServices::class.java + InstalledPackages::class.java + NoTouchDefault::class.java + StandInCdm::class.java

    /**
     * The system's package scan: a package without `android:process` runs in the process named after
     * it. Robolectric names it only in the package info it generates, which is a copy when the manifest
     * has application meta-data; the app's own `ApplicationInfo` is named here, before the app starts.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class InstalledPackages : ShadowApplicationPackageManager() {
        override fun generatePackageInfo(pkg: PackageParser.Package, flags: Int): PackageInfo {
            pkg.applicationInfo.processName = pkg.applicationInfo.processName ?: pkg.packageName
            return super.generatePackageInfo(pkg, flags)
        }
    }

    /**
     * A television's framework configuration: a device without a touch screen does not start in touch
     * mode (`config_defaultInTouchMode`, which a view not yet in a window reads, as the menu's rows are when bound).
     */
    @Implements(Resources::class)
    class NoTouchDefault : ShadowResources() {
        @RealObject private lateinit var real: Resources

        @Implementation
        protected fun getBoolean(id: Int): Boolean =
            if (id == Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android") &&
                real.configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH) false
            else reflector(ResourcesReflector::class.java, real).getBoolean(id)

        @ForType(Resources::class)
        interface ResourcesReflector {
            @Direct
            fun getBoolean(id: Int): Boolean
        }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server")
            .build()

    companion object {
        /** A 1080p television in landscape: 960×540 dp at xhdpi, no touch screen, D-pad navigation. */
        const val TV_QUALIFIERS = "w960dp-h540dp-land-television-xhdpi-notouch-dpad"

        private fun injector(qualifiers: String): Injector = defaultInjector()
            .bind(GlobalConfigProvider::class.java, GlobalConfigProvider { Config.Builder().setQualifiers(qualifiers).build() })
            .build()
    }
}
