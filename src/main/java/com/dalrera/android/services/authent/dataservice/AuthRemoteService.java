package com.dalrera.android.services.authent.dataservice;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.authent.model.AccountCodeState;
import com.dalrera.android.services.authent.model.AscError;
import com.dalrera.android.services.authent.model.CasError;
import com.dalrera.android.services.authent.model.GenerateOTPResult;
import com.dalrera.android.services.authent.model.OTPError;
import com.dalrera.android.services.authent.model.OTPMedia;
import com.dalrera.android.services.authent.model.TokenResult;
import com.dalrera.android.services.authent.model.UpsLightContent;
import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Remote authentication calls. Each suspends through its continuation and reports failure as a
 * DataError typed per call: CasError, OTPError or AscError.
 */
public interface AuthRemoteService {
    @WorkerThread
    @Nullable
    Object createToken(@NotNull String login, @NotNull String password, boolean flag, boolean extraFlag, @NotNull Continuation<? super DataResult<? extends TokenResult, ? extends DataError<CasError>>> continuation);

    @Nullable
    Object getCachedToken(@NotNull Continuation<? super String> continuation);

    @WorkerThread
    @Nullable
    Object logout(@NotNull Continuation<? super Unit> continuation);

    @WorkerThread
    @Nullable
    Object loginWithCode(@NotNull String login, @NotNull String reference, @NotNull String code, @NotNull Continuation<? super DataResult<TokenResult.Token, ? extends DataError<? extends OTPError>>> continuation);

    @WorkerThread
    @Nullable
    Object generateOtp(@NotNull String login, @NotNull String reference, @Nullable OTPMedia otpMedia, @NotNull Continuation<? super DataResult<GenerateOTPResult.OTPNotification, ? extends DataError<? extends OTPError>>> continuation);

    @WorkerThread
    @Nullable
    Object requestOtp(@NotNull String login, @NotNull Continuation<? super DataResult<? extends AccountCodeState, ? extends DataError<AscError>>> continuation);

    @WorkerThread
    @Nullable
    Object fetchUserProfile(@NotNull String token, @NotNull Continuation<? super DataResult<UpsLightContent, ? extends DataError<CasError>>> continuation);

    final class AuthRemoteServiceDefaults {
        // Applies the default flag values selected by the mask bits
        public static Object createToken$default(AuthRemoteService authRemoteService, String login, String password, boolean flag, boolean extraFlag, Continuation continuation, int mask, Object handler) {
            // A non-null handler is refused outright instead of being forwarded.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createToken");
            }
            // Bit 4 marks flag as omitted and bit 8 marks extraFlag. Mask 12 gives flag=true and
            // extraFlag=false, while mask 4 replaces only flag. Login, password and continuation
            // have no bits and always pass through unchanged.
            if ((mask & 4) != 0) {
                flag = true;
            }
            if ((mask & 8) != 0) {
                extraFlag = false;
            }
            return authRemoteService.createToken(login, password, flag, extraFlag, continuation);
        }
    }
}
