/*
 * Callbacks for a password-reset screen: going back, email edits, submitting, and reporting the
 * outcome. Messages are passed as a string resource id plus an array resource id, and errors as
 * text.
 */
package com.dalrera.android.sport.common.app.login;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import bb.l;
import bb.m;

import kotlin.Deprecated;

@Deprecated(message = "LoginFragment deleted, only ForgotPasswordFragment still use this listener (will be deleted in 6.6.0)")
public interface ForgotPasswordListener {
    void onBackClicked();

    void onEmailChanged(@l String email);

    void onSubmitClicked();

    void showMessage(@StringRes int message, @ArrayRes int items);

    void onError(@m String error);

    void onSuccess();
}
