package com.welvelia.android.sfrsport.app.account

/**
 * What the login screen opens next.
 */
sealed class LoginAction {

    /** The link or offers list behind a link title. */
    data class Title(val tag: String?) : LoginAction()

    /** The sport offers. */
    object Offers : LoginAction()

    /** The offers list. */
    object OffersFragment : LoginAction()

    data class DeepLink(val url: String) : LoginAction()

    data class ExternalLink(val url: String) : LoginAction()
}
