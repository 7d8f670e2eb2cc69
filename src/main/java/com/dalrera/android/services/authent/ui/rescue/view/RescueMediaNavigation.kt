/*
 * Sealed set of rescue-media navigation destinations, so a when over it can be exhaustive; each
 * singleton destination returns its own name from toString.
 */
package com.dalrera.android.services.authent.ui.rescue.view

import com.dalrera.android.services.authent.ui.utils.UiText

sealed interface RescueMediaNavigation {
        data object NavigateToInputRescueMedia : RescueMediaNavigation {
            override fun toString(): String {
                return "NavigateToInputRescueMedia"
            }
        }

        /**
         * errorMessage is nullable, so an error destination may carry no message.
         */
        data class NavigateToError(val errorMessage: UiText?) : RescueMediaNavigation

        data object NavigateToOtpModif : RescueMediaNavigation {
            override fun toString(): String {
                return "NavigateToOtpModif"
            }
        }

        data object NavigateToSuccess : RescueMediaNavigation {
            override fun toString(): String {
                return "NavigateToSuccess"
            }
        }

        /**
         * Carries the last input back to input entry together with a non-null error message.
         */
        data class NavigateBackToInputRescueMedia(
            val lastInput: String,
            val errorMessage: UiText,
        ) : RescueMediaNavigation
    }
