/*
 * Shows a leanback guided step whose title and description depend on a phone or mail media type,
 * with one action that reports clicks to the host activity. newInstance puts the type into the
 * arguments, and onCreateGuidance reads it back to pick the strings. onAttach takes the host as a
 * ResetStepCallback and onDetach drops it, so a click reaches the host only while the fragment is
 * attached.
 */
package com.dalrera.android.services.account.ui.androidtv.fragment.reset;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

import callbacks.ResetStepCallback;
import com.dalrera.android.services.account.ui.androidtv.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResetStepFragment extends GuidedStepSupportFragment {

    private static final Logger logger = LoggerFactory.getLogger(ResetStepFragment.class);

    public static final String KEY_MEDIA_TYPE = "bk_media_type"; // Media type key

    /**
     * The same value tags the action built in onCreateActions and is compared in
     * onGuidedActionClicked, so any other action id is ignored.
     */
    private final int actionId = 1; // identifier of the guided action

    public enum ResetMediaType {
        PHONE,
        MAIL
    }

    private ResetStepCallback callback;
    /**
     * Both stay empty when the arguments or the media type are missing, so the guidance then shows
     * a blank title and description.
     */
    String title = "";
    String description = "";


    /**
     * @param resetMediaType The given media type (phone or mail)
     * @return The ResetStepFragment ready for use
     */
    public static ResetStepFragment newInstance(ResetMediaType resetMediaType) {
        ResetStepFragment fragment = new ResetStepFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable in the arguments bundle so the enum is still there when the
        // fragment is recreated.
        args.putSerializable(KEY_MEDIA_TYPE, resetMediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host context must implement ResetStepCallback; otherwise the cast failure
            // becomes an IllegalArgumentException and attaching fails.
            callback = (ResetStepCallback) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("Activity should implements " + ResetStepCallback.class.getName());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getActivity())
                .id(actionId)
                .title(getString(R.string.reset_step_action))
                .build());
    }

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {

        ResetMediaType resetMediaType = null;

        Bundle args = getArguments();
        if (args != null) {
            // If the key is absent, get returns null and resetMediaType stays null, leaving the
            // empty defaults.
            resetMediaType = (ResetMediaType) args.get(KEY_MEDIA_TYPE);
        }

        if (resetMediaType != null) {
            switch (resetMediaType) {
                case MAIL:
                    // The format string's placeholder is filled with the media word, here the mail
                    // string.
                    title = getString(R.string.reset_step_title_format, getString(R.string.reset_step_media_mail));
                    description = getString(R.string.reset_step_description_mail);
                    break;
                case PHONE:
                    title = getString(R.string.reset_step_title_format, getString(R.string.reset_step_media_phone));
                    description = getString(R.string.reset_step_description_phone);
                    break;
            }
        }

        return new GuidanceStylist.Guidance(title, description, "", null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detach; the click
        // handler checks for null.
        callback = null;
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {

        super.onGuidedActionClicked(action);

        if (action.getId() == actionId) {
            // A local copy makes the null check and the call use the same reference.
            ResetStepCallback callback = this.callback;
            if (callback != null) {
                callback.onResetActionClicked();
            }
        }
    }
}
