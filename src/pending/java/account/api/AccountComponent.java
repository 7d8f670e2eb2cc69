package account.api;

import androidx.annotation.AnyThread;

import annotations.NotNull;
import annotations.Nullable2;

import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.services.common.api.repository.IdentityRepository;
import com.dalrera.android.services.common.api.repository.ReportSink;
import com.dalrera.android.tv.authent.model.VinciLine;
import com.dalrera.android.tv.authent.model.VinciUserProfiles;
import com.dalrera.android.tv.authent.model.VinciUserRights;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

/**
 * Services the account module expects its host to provide.
 */
public interface AccountComponent {
    @NotNull
    IdentityRepository getIdentityRepository();

    @NotNull
    ReportSink getReportSink();

    @AnyThread
    @NotNull
    OkHttpClient createHttpClient(boolean flag);

    @Nullable2
    Object selectLine(@NotNull List<? extends VinciLine> lines, @NotNull Continuation<? super DataResult<String, CheckIfAuthorizedException>> continuation);

    @Nullable2
    Object getSessionId(@NotNull Continuation<? super String> continuation);

    @Nullable2
    Object mergeUserProfiles(@Nullable2 VinciUserProfiles oldUserProfiles, @NotNull VinciUserProfiles newUserProfiles, @NotNull Continuation<? super Unit> continuation);

    void setLocale(@Nullable2 String locale);

    @Nullable2
    Object mergeUserRights(@Nullable2 VinciUserRights oldUserRights, @NotNull VinciUserRights newUserRights, @NotNull Continuation<? super Unit> continuation);

    /**
     * Only the second argument may be null.
     */
    int compare(@NotNull String first, @Nullable2 String second);

    final class DefaultImpls {
        // Default implementation: nothing to merge.
        @Nullable2
        public static Object mergeUserRights(@NotNull AccountComponent receiver, @Nullable2 VinciUserRights oldUserRights, @NotNull VinciUserRights newUserRights,
                @NotNull Continuation<? super Unit> continuation) {
            // Returns Unit at once without suspending; both rights arguments are ignored.
            return Unit.INSTANCE;
        }
    }
}
