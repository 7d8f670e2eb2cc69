package app.appcheck;

import androidx.annotation.NonNull;

import app.token.AppCheckToken;

/**
 * Interface for an app check token listener.
 */
public interface AppCheckTokenListener {

  /**
   * Invoked when there is a token change.
   */
  public void onTokenChanged(@NonNull AppCheckToken tokenResult);
}
