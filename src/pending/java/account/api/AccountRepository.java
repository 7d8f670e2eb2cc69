package account.api;

import annotations.NotNull;
import annotations.Nullable2;

import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.tv.authent.model.VinciLine;
import com.dalrera.android.tv.authent.model.VinciUserProfiles;
import com.dalrera.android.tv.authent.model.VinciUserRights;

import authent.account.ActiveAccount;
import authent.account.AvailableAccount;
import authent.account.LoginFailure;
import authent.account.TokenState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.i;

/**
 * Each method taking a Continuation is a Kotlin suspend function. The Object result is either the
 * value or the coroutine-suspended marker.
 */
public interface AccountRepository {
    @NotNull
    i<ActiveAccount> observeActiveAccount();

    @Nullable2
    Object clearSession(@NotNull Continuation<? super Unit> continuation);

    /**
     * A null validity is what callers get when they omit the argument.
     */
    @Nullable2
    Object forceTokenRenewal(@Nullable2 Long validity, @NotNull Continuation<? super DataResult<? extends TokenState, ? extends LoginFailure>> continuation);

    @Nullable2
    Object getAccessToken(@NotNull Continuation<? super DataResult<String, ? extends AccountFailure>> continuation);

    @Nullable2
    Object getAccountId(@NotNull Continuation<? super String> continuation);

    @Nullable2
    Object getActiveAccount(@NotNull Continuation<? super ActiveAccount> continuation);

    /**
     * A null accountIds list is the default when the argument is omitted.
     */
    @Nullable2
    Object getAvailableAccounts(@Nullable2 List<String> accountIds, @NotNull Continuation<? super DataResult<? extends List<AvailableAccount>, AccountSyncException>> continuation);

    @Nullable2
    Object getLines(@NotNull Continuation<? super List<? extends VinciLine>> continuation);

    @Nullable2
    Object getSessionToken(@NotNull Continuation<? super String> continuation);

    @Nullable2
    Object getUserLines(@NotNull String accountId, @NotNull Continuation<? super DataResult<? extends List<AvailableAccount>, AccountSyncException>> continuation);

    @Nullable2
    Object getUserProfiles(@NotNull Continuation<? super VinciUserProfiles> continuation);

    @Nullable2
    Object getUserRights(@NotNull Continuation<? super VinciUserRights> continuation);

    @Nullable2
    Object isAccountLinked(@NotNull String accountId, @NotNull Continuation<? super Boolean> continuation);

    @Nullable2
    Object loginWithCredentials(@NotNull String login, @NotNull String password, @NotNull Continuation<? super DataResult<String, ? extends AuthError>> continuation);

    /**
     * Both flags default to false when the caller omits them.
     */
    @Nullable2
    Object refreshActiveAccountData(boolean first, boolean second, @NotNull Continuation<? super DataResult<Unit, ? extends AccountFailure>> continuation);

    @Nullable2
    Object refreshTokens(@NotNull Continuation<? super Unit> continuation);

    @Nullable2
    Object registerAccount(@NotNull String login, @NotNull String password, @NotNull Continuation<? super DataResult<String, ? extends AuthError>> continuation);

    @Nullable2
    Object signOut(@NotNull Continuation<? super DataResult<Unit, ? extends AccountError>> continuation);

    @Nullable2
    Object syncAccountState(boolean first, boolean second, @NotNull Continuation<? super Unit> continuation);

    @Nullable2
    Object verifyPassword(@Nullable2 String password, @NotNull Continuation<? super DataResult<Boolean, ? extends AccountError>> continuation);

    @Nullable2
    Object unlinkAccount(@NotNull Continuation<? super Unit> continuation);

    /**
     * Bridges for Kotlin default arguments: each bit of mask marks one omitted argument, starting
     * with bit 1 for the first.
     */
    final class DefaultImpls {
        public static Object forceTokenRenewal(AccountRepository receiver, Long validity, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call with defaults, which is rejected here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forceTokenRenewal");
            }
            if ((mask & 1)!= 0) {
                validity = null;
            }
            return receiver.forceTokenRenewal(validity, continuation);
        }

        /**
         * Bit 1 means the list was omitted, so null is passed on.
         */
        public static Object getAvailableAccounts(AccountRepository receiver, List list, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAvailableAccounts");
            }
            if ((mask & 1)!= 0) {
                list = null;
            }
            return receiver.getAvailableAccounts(list, continuation);
        }

        public static Object refreshActiveAccountData(AccountRepository receiver, boolean first, boolean second, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshActiveAccountData");
            }
            // Example: mask 3 sets both flags to false; mask 2 keeps the caller's first flag and
            // clears only second.
            if ((mask & 1)!= 0) {
                first = false;
            }
            if ((mask & 2)!= 0) {
                second = false;
            }
            return receiver.refreshActiveAccountData(first, second, continuation);
        }
    }
}
