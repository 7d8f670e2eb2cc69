/*
 * Callback pair a promote prompt uses to report whether the user accepted or dismissed it.
 */
package com.dalrera.android.services.core.ui.nps;

public interface NpsPromoteListener {
    void onAccept();
    void onDismiss();
}
