package listeners;

import com.dalrera.android.services.account.ui.androidtv.fragment.MessageFragment;

/**
 * Told when the action of a message step is chosen.
 */
public interface MessageListener {

    void onOptionSelected(MessageFragment.MessageType type);
}
