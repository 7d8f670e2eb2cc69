/*
 * Leanback guided step that shows one of two guidance layouts, chosen by an int argument set
 * through newInstance. It offers a single action that triggers the host's back press, and its
 * theme comes from onProvideTheme.
 */
package com.dalrera.android.services.account.ui.androidtv.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.dalrera.android.services.account.ui.androidtv.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GuidedStepVariantFragment extends GuidedStepSupportFragment {

    public static final int VARIANT_A = 1;
    public static final int VARIANT_B = 2;

    private static final int ACTION_CONFIRM_ID = 1;
    private static final String ARG_ID = "id";
    private static final Logger LOG = LoggerFactory.getLogger(GuidedStepVariantFragment.class);

    /**
     * Returns 0 when there are no arguments or the key is missing.
     */
    private int getVariant() {
        if (getArguments() == null) return 0;
        return getArguments().getInt(ARG_ID, 0);
    }

    public static GuidedStepVariantFragment newInstance(int variant) {
        GuidedStepVariantFragment fragment = new GuidedStepVariantFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_ID, variant);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getActivity())
                        .id(ACTION_CONFIRM_ID)
                        .title(getString(R.string.back_action_title))
                        .build()
        );
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceStylist() {
            @Override
            public int onProvideLayoutId() {
                // Only 1, the value of VARIANT_A, picks layout A; VARIANT_B, the 0 from a missing
                // argument, or any other number gets layout B. For example, newInstance(2) and a
                // bare constructor both show B.
                if (getVariant() == 1) {
                    return R.layout.guidance_variant_a;
                } else {
                    return R.layout.guidance_variant_b;
                }
            }
        };
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        Activity activity = getActivity();
        // getActivity() is null once the fragment is detached, so a late click does nothing.
        if (action.getId() == ACTION_CONFIRM_ID && activity != null) {
            // Goes through the host's back handling, so any registered OnBackPressedCallback
            // decides the outcome.
            activity.onBackPressed();
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.guided_step_theme;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
