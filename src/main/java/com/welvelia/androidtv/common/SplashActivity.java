/*
 * Abstract FragmentActivity subclass adding no members; subclasses supply all behavior.
 */
package com.welvelia.androidtv.common;

import androidx.fragment.app.FragmentActivity;

public abstract class SplashActivity extends FragmentActivity {
}
