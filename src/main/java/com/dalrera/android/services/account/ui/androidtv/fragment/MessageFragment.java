/*
 * Leanback guided step that shows a title and description with one confirm action, and reports the
 * message type to its host. newInstance packs the values into arguments; onAttach casts the host
 * to MessageListener and copies the values into fields, which onCreateGuidance reads. The listener
 * is dropped on detach, so clicks after that report nothing.
 */
package com.dalrera.android.services.account.ui.androidtv.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.dalrera.android.services.account.ui.androidtv.R;

import listeners.MessageListener;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageFragment extends GuidedStepSupportFragment {

    private static final Logger LOG = LoggerFactory.getLogger(MessageFragment.class);

    public enum MessageType {
        ERROR, SUCCESS
    }

    /**
     * Argument keys shared by newInstance and restoreArguments.
     */
    private final static String KEY_TITLE = "sh_bks_title";

    private final static String KEY_DESCRIPTION = "sh_bks_description";

    private final static String KEY_MESSAGE_TYPE = "sh_bki_message_type";

    private final static int ACTION_ID_CONFIRM = 1;

    /**
     * Callback du message
     */
    private MessageListener listener;

    /**
     * Titre du message
     */
    private String title;

    /**
     * Description du message
     */
    private String description;

    /**
     * Type du message
     */
    protected MessageType messageType;


    public static MessageFragment newInstance(@NonNull final String title, @NonNull final String description, @NonNull MessageType messageType) {

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIPTION, description);
        // The enum is stored as a Serializable and cast back on restore.
        args.putSerializable(KEY_MESSAGE_TYPE, messageType);

        final MessageFragment messageFragment = new MessageFragment();
        messageFragment.setArguments(args);
        return messageFragment;
    }

    /**
     * A null bundle leaves the fields untouched. A missing or null title or description becomes an
     * empty string, while a missing type leaves messageType null.
     */
    public void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            this.title = arguments.getString(KEY_TITLE, "");
            this.description = arguments.getString(KEY_DESCRIPTION, "");
            this.messageType = (MessageType) arguments.getSerializable(KEY_MESSAGE_TYPE);
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement MessageListener fails here with
            // IllegalArgumentException instead of ClassCastException.
            this.listener = (MessageListener) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("Activity should implements " + MessageListener.class.getName());
        }
        // Runs in onAttach, before onCreate and view creation, so title and description are set
        // when onCreateGuidance builds the guidance.
        this.restoreArguments(getArguments());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        super.onCreateActions(actions, savedInstanceState);
        // Non-editable, so a click is delivered to onGuidedActionClicked.
        actions.add(new GuidedAction.Builder(getActivity())
                        .id(ACTION_ID_CONFIRM)
                        .title(getString(R.string.message_action_title))
                        .editable(false)
                        .build()
        );
    }

    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Empty breadcrumb and no icon.
        return new GuidanceStylist.Guidance(this.title, this.description, "", null);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        super.onGuidedActionClicked(action);
        if (action.getId() == ACTION_ID_CONFIRM) {
            if (listener != null) {
                // messageType can be null when the arguments lacked it.
                listener.onOptionSelected(messageType);
            }
        }
    }
}
