/*
 * Shows and hides a single SpinnerDialogFragment per FragmentManager, found by the tag "spinner".
 * The activity entry points use the activity's support manager. The fragment entry points use the
 * parent manager and do nothing unless the fragment is added. All of them go through
 * toggleSpinner, which acts only when the requested state differs from isSpinnerShowing, so
 * repeated show or hide calls add or remove nothing.
 */
package com.dalrera.android.services.account.ui.androidtv.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpinnerHelper {

    private static final String TAG = "spinner";
    private static final Logger logger = LoggerFactory.getLogger(SpinnerHelper.class);

    private static SpinnerDialogFragment findSpinner(FragmentManager fragmentManager) {
        return (SpinnerDialogFragment) fragmentManager.findFragmentByTag(SpinnerHelper.TAG);
    }

    public static void hideSpinnerForFragment(@NonNull Fragment fragment) {
        if (fragment.isAdded()) {
            toggleSpinner(fragment.getParentFragmentManager(), false, null);
        }
    }

    public static void hideSpinner(@NonNull FragmentActivity activity) {
        toggleSpinner(activity.getSupportFragmentManager(), false, null);
    }

    public static boolean isSpinnerShowing(FragmentManager fragmentManager) {

        SpinnerDialogFragment spinnerFragment = findSpinner(fragmentManager);
        // A spinner counts as showing only when it is found by tag, is added, and has a dialog;
        // one still waiting in an uncommitted transaction is not found.
        return spinnerFragment != null && spinnerFragment.isAdded() && spinnerFragment.getDialog() != null;
    }

    public static void showSpinnerForFragment(@NonNull Fragment fragment) {
        showSpinnerForFragment(fragment, null);
    }

    public static void showSpinnerForFragment(@NonNull Fragment fragment, SpinnerDialogFragment.CancelCallback callback) {
        if (fragment.isAdded()) {
            toggleSpinner(fragment.getParentFragmentManager(), true, callback);
        }
    }

    public static void showSpinner(@NonNull FragmentActivity activity) {
        showSpinner(activity, null);
    }

    public static void showSpinner(@NonNull FragmentActivity activity, SpinnerDialogFragment.CancelCallback callback) {
        toggleSpinner(activity.getSupportFragmentManager(), true, callback);
    }

    private static void toggleSpinner(FragmentManager fragmentManager, boolean showSpinner, SpinnerDialogFragment.CancelCallback callback) {

        // Null or destroyed managers are ignored, so calls that arrive after the host is torn down
        // are silently dropped.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        // show() commits asynchronously, so a hide that follows soon after may not find the
        // spinner yet; flushing makes it visible. If another transaction is already executing, the
        // exception is logged and the check continues with the current state.
        if (!showSpinner && findSpinner(fragmentManager) == null) {
            // A spinner shown just before may still be waiting in a pending transaction.
            try {
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                logger.debug("Could not execute pending transactions before hiding spinner", e);
            }
        }

        boolean isSpinnerShowing = isSpinnerShowing(fragmentManager);
        // For example, a show request while a spinner is already showing does nothing, and its
        // callback is not replaced.
        if (showSpinner != isSpinnerShowing) {
            if (showSpinner) {
                SpinnerDialogFragment spinnerFragment = new SpinnerDialogFragment();
                spinnerFragment.setCallback(callback);
                spinnerFragment.show(fragmentManager, SpinnerHelper.TAG);
            } else {
                SpinnerDialogFragment spinnerFragment = findSpinner(fragmentManager);
                // The callback is cleared first so that a later cancel on this instance does not
                // reach the old caller.
                spinnerFragment.setCallback(null);
                // Allowing state loss lets the hide go through even after the host has saved its
                // state.
                spinnerFragment.dismissAllowingStateLoss();
            }
        }
    }

}
