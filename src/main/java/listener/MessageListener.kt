package listener

import com.dalrera.android.services.account.ui.androidtv.fragment.MessageFragment

/**
 * Error and success messages of the authentication screens.
 */
interface MessageListener {

    fun onMessageDismissed(messageType: MessageFragment.MessageType)

    fun onDismissRequested()

    fun isMessageShowing(): Boolean
}
