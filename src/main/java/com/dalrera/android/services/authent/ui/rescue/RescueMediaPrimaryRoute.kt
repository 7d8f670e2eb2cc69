/*
 * Defines the navigation routes for the rescue media screens: a list route, and an edit route that
 * carries a RescueMedia as its name in a string argument, which createRoute writes and fromBundle
 * reads back.
 */
package com.dalrera.android.services.authent.ui.rescue

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.dalrera.android.services.authent.model.RescueMedia

sealed interface RescueMediaPrimaryRoute {

    data object List : RescueMediaPrimaryRoute {
        const val routeName = "rescueMedias"
    }

    data object Edit : RescueMediaPrimaryRoute {
        private const val argName = "RescueMedia"

        val route: String
            get() = "edit/{${argName}}"

        val navArguments = listOf(
            navArgument(argName) { type = NavType.StringType }
        )

        fun createRoute(rescueMedia: RescueMedia): String {
            return route.replace("{${argName}}", rescueMedia.name)
        }

        fun fromBundle(args: Bundle): RescueMedia? {
            // Returns null only when the argument is absent; a name that valueOf does not
            // recognise throws instead.
            return args.getString(argName)?.let { RescueMedia.valueOf(it) }
        }
    }
}
