/*
 * Keeps one process-wide Authentication, built from a session config, a dependencies callback and
 * service endpoints, and serves data services that all share those three values. Callers go
 * through createBuilder(), the three setters and validateAndBuild(). That checks the config's user
 * and session ids, then hands off to initialize(), which stores the instance that getInstance()
 * and requireInstance() return. Each service is created on first access through `by lazy`. Several
 * services share one web-service provider, and the password providers take isResetPasswordWithName
 * as a lambda, so the flag is read when they call it rather than fixed when they are created.
 */
package authentication

import androidx.annotation.RestrictTo
import app.endpoints.ServiceEndpoints
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthPasswordService
import com.dalrera.android.services.authent.dataservice.AuthRemoteService
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.RescueService
import com.dalrera.android.services.authent.dataservice.impl.AuthenticationDataServiceImpl
import com.dalrera.android.services.authent.dataservice.impl.PasswordDataServiceImpl
import com.dalrera.android.services.authent.dataservice.impl.RescueMediaDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.dataservice.otp.login.LoginOtpData
import com.dalrera.android.services.authent.dataservice.otp.login.LoginOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.password.reset.ResetPasswordOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.password.reset.ResetPasswordOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.personal.ContactInfoOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.personal.ContactInfoOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif.RescueMediaModifOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif.RescueMediaModifOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.verif.RescueMediaVerifOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.verif.RescueMediaVerifOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.mail.VinciContactMailOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.mail.VinciContactMailOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.phone.VinciContactPhoneOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.phone.VinciContactPhoneOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.transformation.VinciTransformationContactMediaOtpDataServiceImpl
import com.dalrera.android.services.authent.dataservice.otp.vinci.transformation.VinciTransformationContactMediaOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.transformation.VinciTransformationGenerationOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.transformation.VinciTransformationOtpDataService
import com.dalrera.android.services.authent.ws.asc.PasswordWsProvider
import com.dalrera.android.services.authent.ws.personal.PersonalInfoWsProvider
import com.dalrera.android.services.authent.ws.rescue.RescueWsProvider
import com.dalrera.android.services.authent.ws.vinci.finalization.VinciFinalizationWsProvider
import com.dalrera.android.services.authent.ws.vinci.transformation.VinciTransformationWsProvider
import org.slf4j.LoggerFactory

/**
 * Entry point of the authentication services; the single instance is created through [Companion.Builder].
 */
class Authentication private constructor(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val config: AuthentSession,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val callback: AuthDataServiceDependencies,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val servicesSetup: ServiceEndpoints,
) {

    companion object {
        /**
         * Cache key that isResetPasswordWithName looks up in the callback's local repository.
         */
        private const val resetPasswordWithNameKey =
            "enableResetPasswordWithName"
        /**
         * Passed to the cache lookup as the string "false", so a missing entry parses to false.
         */
        private const val resetPasswordWithNameDefault = false
        private val LOG = LoggerFactory.getLogger(Authentication::class.java)
        /**
         * Null until a build succeeds. Each later successful validateAndBuild replaces it, and
         * services already created on the old instance stay bound to the old config.
         */
        private var instance: Authentication? = null

        /**
         * Throws IllegalStateException for any call made before a successful validateAndBuild.
         */
        @Throws(IllegalStateException::class)
        fun requireInstance(): Authentication =
            this.instance ?: throw IllegalStateException("DalreraAuthentication not initialized")

        /**
         * The instance as the library code reaches it (`DalreraAuthentication.getInstance()`).
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun getInstance(): Authentication = requireInstance()

        /**
         * Returns a fresh, empty builder on each call; nothing is shared until validateAndBuild
         * runs.
         */
        fun createBuilder() = Builder()

        /**
         * Checks config, then callback, then endpoints, and throws on the first one that is null,
         * leaving the previous instance in place. When reached from validateAndBuild the config is
         * already known to be non-null, so only the last two checks can fail here.
         */
        @Throws(IllegalStateException::class)
        private fun initialize(builder: Builder) {
            val config = builder.getConfig()
                ?: throw IllegalStateException("DalreraAuthentication.Builder - authenticationConfig must not be null")
            val callback = builder.getCallback()
                ?: throw IllegalStateException("DalreraAuthentication.Builder - authenticationCallback must not be null")
            val servicesSetupDataService = builder.getServicesSetup()
                ?: throw IllegalStateException("DalreraAuthentication.Builder - servicesSetupDataService should be set")

            val inst = Authentication(
                config,
                callback,
                servicesSetupDataService
            )
            instance = inst
        }

        /**
         * Mutable holder whose setters return the same builder for chaining. Fields stay null
         * until set, and the getters expose them to initialize.
         */
        class Builder {
            private var config: AuthentSession? = null
            private var callback: AuthDataServiceDependencies? = null
            private var servicesSetup: ServiceEndpoints? = null

            fun setCallback(callback: AuthDataServiceDependencies): Builder {
                this.callback = callback
                return this
            }

            fun setConfig(config: AuthentSession): Builder {
                this.config = config
                return this
            }

            fun getCallback(): AuthDataServiceDependencies? {
                return this.callback
            }

            fun getConfig(): AuthentSession? {
                return this.config
            }

            fun getServicesSetup() = this.servicesSetup

            fun setServicesSetup(
                servicesSetupDataService: ServiceEndpoints,
            ): Builder {
                this.servicesSetup = servicesSetupDataService
                return this
            }

            /**
             * Only checks that the ids exist and does not keep them. For example, a config whose
             * casAuthConfig returns a null user id throws IllegalArgumentException before
             * initialize runs. A config with both ids but no endpoints passes here and then fails
             * in initialize with IllegalStateException.
             */
            fun validateAndBuild() {
                // The user id is checked first, so when both ids are missing the login message is
                // the one reported.
                val userId = this.config?.casAuthConfig?.getUserId()
                    ?: throw IllegalArgumentException("DalreraAuthentication.Builder - Secret login is needed")

                val sessionId = this.config?.casAuthConfig?.getSessionId()
                    ?: throw IllegalArgumentException("DalreraAuthentication.Builder - Secret pwd is needed")

                initialize(this)
            }
        }
    }

    // region - Services
    val authenticationService: AuthRemoteService by lazy {
        // Also reached by loginOtp through a lambda, so both use this one object.
        AuthenticationDataServiceImpl(
            config,
            callback,
            servicesSetup
        )
    }

    /**
     * Single provider passed to rescueService, rescueModifOtp and rescueVerifOtp.
     */
    private val rescueWsProvider by lazy {
        RescueWsProvider(
            config,
            callback,
            servicesSetup
        )
    }

    /** The host's dependencies under the name the authent screens use. */
    fun getServices(): AuthDataServiceDependencies = callback

    /** [authenticationService] under the name the account library uses. */
    val authenticationDataService: AuthRemoteService
        get() = authenticationService

    /**
     * The three rescue members below wrap the same rescueWsProvider object.
     */
    val rescueService: RescueService by lazy { RescueMediaDataServiceImpl(rescueWsProvider) }
    val rescueModifOtp: OtpDataService<RescueMediaModifOtpParameter> by lazy { RescueMediaModifOtpDataServiceImpl(rescueWsProvider) }
    val rescueVerifOtp: OtpDataService<RescueMediaVerifOtpParameter> by lazy { RescueMediaVerifOtpDataServiceImpl(rescueWsProvider) }

    /**
     * The flag is passed as a lambda, so every call the provider makes re-reads the cache instead
     * of using the value at creation.
     */
    private val passwordWsProvider: PasswordWsProvider by lazy {
        PasswordWsProvider(
            config,
            callback,
            servicesSetup,
            { isResetPasswordWithName() })
    }

    /**
     * The provider is handed over as a lambda that reads the lazy property, so passwordWsProvider
     * is created only when PasswordDataServiceImpl first invokes it.
     */
    val dataSource: AuthPasswordService by lazy { PasswordDataServiceImpl(config, callback, servicesSetup, { passwordWsProvider }) }

    /** [dataSource] under the name the account library uses. */
    val passwordDataService: AuthPasswordService
        get() = dataSource

    /**
     * Shares passwordWsProvider with dataSource and reads the same flag through its own lambda.
     */
    val passwordResetOtp: OtpDataService<ResetPasswordOtpParameter> by lazy {
        ResetPasswordOtpDataServiceImpl(
            { passwordWsProvider },
            { isResetPasswordWithName() })
    }

    /**
     * Builds its own PersonalInfoWsProvider inline; no other member uses that provider.
     */
    internal val personalOtp: OtpDataService<ContactInfoOtpParameter> by lazy { ContactInfoOtpDataServiceImpl(PersonalInfoWsProvider(config, callback, servicesSetup)) }

    /**
     * Shared by phoneFinalizationOtp and mailFinalizationOtp, both of which receive it through a
     * lambda.
     */
    private val finalizationWs: VinciFinalizationWsProvider by lazy {
        VinciFinalizationWsProvider(
            config,
            callback,
            servicesSetup
        )
    }
    val phoneFinalizationOtp: OtpDataService<VinciContactPhoneOtpParameter> by lazy { VinciContactPhoneOtpDataServiceImpl { finalizationWs } }

    val mailFinalizationOtp: OtpDataService<VinciContactMailOtpParameter> by lazy { VinciContactMailOtpDataServiceImpl { finalizationWs } }

    /**
     * Shared by transformationOtp and transformationFlowOtp.
     */
    private val transformationWs: VinciTransformationWsProvider by lazy {
        VinciTransformationWsProvider(
            config,
            callback,
            servicesSetup
        )
    }

    val transformationOtp: OtpDataService<VinciTransformationContactMediaOtpParameter> by lazy { VinciTransformationContactMediaOtpDataServiceImpl { transformationWs } }

    internal val transformationFlowOtp: OtpDataService<VinciTransformationGenerationOtpParameter> by lazy { VinciTransformationOtpDataService({ transformationWs }) }

    /**
     * Receives authenticationService through a lambda, so the lazy service is created only when
     * the lambda is invoked.
     */
    internal val loginOtp: OtpDataService<LoginOtpData> by lazy { LoginOtpDataServiceImpl { authenticationService } }

    /**
     * Reads the reset-password-with-name flag from the callback's local storage; false when missing or not a boolean.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun isResetPasswordWithName(): Boolean {
        // toBooleanStrictOrNull accepts only exactly "true" or "false". A cached "TRUE" or "1"
        // becomes null and then false, as does a null result from the repository.
        return callback.localRepository.getCurrentConfigurationFromCache(resetPasswordWithNameKey, null, resetPasswordWithNameDefault.toString())?.toBooleanStrictOrNull() ?: false
    }
    // endregion

}
