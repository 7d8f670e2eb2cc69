/*
 * Callback contract for a privacy consent flow. It reports loading state, start, back navigation,
 * loaded data and the choice of the next parcours.
 */
package com.dalrera.android.services.privacy.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.privacy.model.PrivacyDataResponse;
import com.dalrera.android.services.privacy.model.PrivacyParcours;

public interface PrivacyFlowListener {
    void setLoading(boolean loading);
    void onStart();
    void onBack();
    /**
     * Either argument may be null, so a receiver must handle a response without a parcours, or a
     * parcours without a response.
     */
    void onDataLoaded(@Nullable PrivacyParcours parcours, @Nullable PrivacyDataResponse response);
    void onParcoursSelected(@Nullable PrivacyParcours next);

 /**
  * Static implementations of every callback with empty bodies, each taking the listener as its
  * first argument; an implementer can delegate to them when a callback needs no work.
  */
 final class PrivacyFlowListenerKt {
        public static void setLoading(@NotNull PrivacyFlowListener $this, boolean loading) {
        }

        public static void onStart(@NotNull PrivacyFlowListener $this) {
        }

        public static void onBack(@NotNull PrivacyFlowListener $this) {
        }

        public static void onParcoursSelected(@NotNull PrivacyFlowListener $this, @Nullable PrivacyParcours next) {
        }

        public static void onDataLoaded(@NotNull PrivacyFlowListener $this, @Nullable PrivacyParcours parcours, @Nullable PrivacyDataResponse response) {
        }
    }
}
