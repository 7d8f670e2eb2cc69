package com.dalrera.android.services.authent.dataservice;

import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callbacks.TripleStringCallback;

import com.dalrera.android.services.authent.model.AscError;
import com.dalrera.android.services.authent.model.OtpSenderBrand;
import com.dalrera.android.services.authent.model.PasswordError;
import com.dalrera.android.services.authent.model.PasswordRule;
import com.dalrera.android.services.authent.model.ResetMedia;
import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;

import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Password change, policy, recovery and reset calls. Deprecated members remain callable but carry
 * replacement hints. Failures arrive as DataError of PasswordError or AscError depending on the
 * call.
 */
public interface AuthPasswordService {
    /**
     * Lint restricts this to code inside the library, and removeListener carries the same
     * restriction.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    void addListener(@NotNull TripleStringCallback listener);

    /**
     * Success carries Unit, so the caller learns only success or a PasswordError.
     */
    @WorkerThread
    @Nullable
    Object changePassword2(@NotNull String accountType, @NotNull String login, @NotNull String oldPassword, @NotNull String newPassword, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<PasswordError>>> continuation);

    @Deprecated(message = "Use getPasswordRules (V2.5). Will be deleted in 8.0.0.", replaceWith = @ReplaceWith(expression = "getPasswordRules()", imports = {}))
    @WorkerThread
    @Nullable
    Object getPasswordPolicy(@NotNull String login, @NotNull Continuation<? super DataResult<String, ? extends DataError<PasswordError>>> continuation);

    /**
     * Recovery options come back as a list of PasswordRule. Failures here use AscError, not
     * PasswordError.
     */
    @WorkerThread
    @Nullable
    Object getRecoveryOptions(@NotNull Continuation<? super DataResult<? extends List<PasswordRule>, ? extends DataError<AscError>>> continuation);

    @Deprecated(message = "Use resetPassword (V3). Will be deleted in 8.0.0.", replaceWith = @ReplaceWith(expression = "resetPasswordV2(login, resetMedia, clientProfile)", imports = {}))
    @WorkerThread
    @Nullable
    Object getResetMedia(@NotNull String login, @NotNull Continuation<? super DataResult<? extends List<? extends ResetMedia>, ? extends DataError<AscError>>> continuation);

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    void removeListener(@NotNull TripleStringCallback listener);

    @Deprecated(message = "Use resetPassword (V3). Will be deleted in 8.0.0.", replaceWith = @ReplaceWith(expression = "resetPasswordV2(login, resetMedia, clientProfile)", imports = {}))
    @WorkerThread
    @Nullable
    Object resetPasswordV2(@NotNull String login, @NotNull ResetMedia resetMedia, @NotNull OtpSenderBrand clientProfile, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<AscError>>> continuation);

    /**
     * Unlike changePassword2, this takes an extra additionalValue.
     */
    @Deprecated(message = "Use changePassword (V2.5). Will be deleted in 8.0.0.", replaceWith = @ReplaceWith(expression = "changePassword(accountType, login, oldPassword, newPassword)", imports = {}))
    @WorkerThread
    @Nullable
    Object updatePassword(@NotNull String accountType, @NotNull String login, @NotNull String oldPassword, @NotNull String newPassword, @NotNull String additionalValue, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<PasswordError>>> continuation);

    /**
     * Unit on success means the password was accepted. A rejection comes back as a PasswordError.
     */
    @WorkerThread
    @Nullable
    Object validatePassword(@NotNull String login, @NotNull String password, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<PasswordError>>> continuation);
}
