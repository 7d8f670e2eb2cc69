package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.util.inject.Injector
import stubs.server.StandInNetwork
import java.lang.reflect.Method

/**
 * Starts the app as Android does: the manifest's content providers (androidx.startup, which sets up
 * WorkManager) are created before Application.onCreate. Robolectric leaves them out unless asked.
 * The stand-in back end ([StandInNetwork]) is up before the app starts, and the app's hidden server
 * addresses answer it ([StandInEndpoints]). The device is a television ([TV_QUALIFIERS]) unless a
 * subclass names other qualifiers.
 */
open class AppStartRunner(testClass: Class<*>, qualifiers: String) : RobolectricTestRunner(testClass, injector(qualifiers)) {
    constructor(testClass: Class<*>) : this(testClass, TV_QUALIFIERS)

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        StandInNetwork.server
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> = super.getExtraShadows(method) + StandInEndpoints.shadows

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server")
            .build()

    companion object {
        /** A 1080p television in landscape: 960×540 dp at xhdpi. */
        const val TV_QUALIFIERS = "w960dp-h540dp-land-television-xhdpi"

        private fun injector(qualifiers: String): Injector = defaultInjector()
            .bind(GlobalConfigProvider::class.java, GlobalConfigProvider { Config.Builder().setQualifiers(qualifiers).build() })
            .build()
    }
}
