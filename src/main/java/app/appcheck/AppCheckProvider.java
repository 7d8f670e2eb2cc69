package app.appcheck;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import app.token.AppCheckToken;

/**
 * Interface for a app check provider.
 */
public interface AppCheckProvider {

  /**
   * Returns a {@link Task} that contains an {@link AppCheckToken}, optionally forcing a refresh.
   */
  @NonNull
  public Task<AppCheckToken> getToken(boolean forceRefresh);

  /**
   * Registers a listener to changes in the token
   *
   * @param listener The listener that would get called when there is a change in token.
   */
  void addListener(@NonNull AppCheckTokenListener listener);

  /**
   * Removes a registered listener
   *
   * @param listener The listener that needs to be removed.
   */
  void removeListener(@NonNull AppCheckTokenListener listener);

  /**
   * Returns a {@link Task} that contains an {@link AppCheckToken}.
   */
  @NonNull
  public Task<AppCheckToken> getLimitedUseToken();
}
