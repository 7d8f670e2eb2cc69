package auth.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/**
 * Interface which allows fetching an authentication token.
 */
@KeepForSdk
public interface TokenProvider {
  /**
   * Returns a Task which will complete with the authentication token.
   */
  @NonNull
  @KeepForSdk
  Task<GetTokenResult> getAccessToken(boolean refresh);

  /**
   * Returns the current UID associated with the token.
   */
  @Nullable
  @KeepForSdk
  String getUid();
}
