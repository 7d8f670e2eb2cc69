/*
 * Configures shared app services once through a fluent builder. Callers set the application
 * settings, register SQLCipher passwords per database and optional extra database paths, then call
 * build. build checks the settings and hands everything to OkHttpConfig.configure, and the builder
 * holds all the state until then.
 */
package com.dalrera.android.services.tools

import androidx.annotation.Keep
import app.common.AppSettings
import app.res2.OkHttpConfig

/**
 * [DalreraTools] is a Singleton dealing with common API
 */
@Keep
object DalreraTools {

    @Keep
    class Builder {
        var dalreraApplicationSettings: AppSettings? = null
        /**
         * Maps each database name to its password. Adding the same name twice keeps only the last
         * password, and the arrays are stored as given, so clearing one afterwards changes what
         * build passes on.
         */
        val keyMap = HashMap<String, CharArray>()
        var additionalDatabaseLocation: List<String>? = null

        fun dalreraApplicationSettings(dalreraApplicationSettings: AppSettings) : DalreraTools.Builder {
            this.dalreraApplicationSettings = dalreraApplicationSettings
            return this
        }

        /**
         * Does nothing.
         * @return current builder
         */
        @Deprecated("Flipper has been disabled")
        @Keep
        fun enableDebugInspectors(): DalreraTools.Builder {
            return this
        }

        @Keep
        fun addSQLCipherPassword(
            databaseName: String,
            password: CharArray
        ): DalreraTools.Builder {
            this.keyMap[databaseName] = password
            return this
        }

        @Keep
        fun addDatabaseFile(
            additionalDatabaseLocation: List<String>?
        ): DalreraTools.Builder {
            this.additionalDatabaseLocation = additionalDatabaseLocation
            return this
        }


        /**
         * Initializes the Singleton with this builder's settings
         */
        @Keep
        fun build() {

            // Settings are the only required input; this check gives a clear error instead of
            // letting the !! in init throw a NullPointerException.
            if (dalreraApplicationSettings == null) {
                throw IllegalStateException("DalreraApplicationSettings should be set")
            }

            DalreraTools.init(this)
        }
    }

    /**
     * Create a builder that allow to build the Singleton.
     * @return a builder
     */
    @JvmStatic
    fun newBuilder(): DalreraTools.Builder {
        return DalreraTools.Builder()
    }

    /**
     * Reached only through Builder.build, which has already rejected null settings.
     */
    private fun init(builder: DalreraTools.Builder) {

        val dalreraApplicationSettings = builder.dalreraApplicationSettings!!

        // The false argument is fixed here. The database locations are copied into a new mutable
        // list, or passed as null when none were given.
        OkHttpConfig.configure(
            dalreraApplicationSettings,
            false,
            builder.keyMap,
            builder.additionalDatabaseLocation?.toMutableList()
        )
    }
}
