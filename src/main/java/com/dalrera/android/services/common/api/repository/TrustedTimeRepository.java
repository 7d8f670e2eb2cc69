package com.dalrera.android.services.common.api.repository;

import annotations.NotNull;
import annotations.Nullable2;

import com.dalrera.android.services.common.api.data.DataResult;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Provides a time retrieved from a trusted source.
 */
public interface TrustedTimeRepository {
  /**
   * Shared holder exposed as a constant. The constructor is private, so INSTANCE is its only
   * instance.
   */
  @NotNull
  public static final Defaults DEFAULT = Defaults.INSTANCE;

  public static final class Defaults {
    static final Defaults INSTANCE = new Defaults();
    /**
     * 300000 ms is five minutes. The same literal is used as the getTrustedTime fallback in
     * TrustedTimeDefaults.
     */
    private static final long DEFAULT_TIMEOUT_MS = 300000;

    private Defaults() {
    }
  }

  /**
   * Returns the trusted time, with a timeout in milliseconds.
   */
  @Nullable2
  Object getTrustedTime(long timeOutMs, @NotNull Continuation<? super Long> continuation);

  /**
   * Retrieves the trusted time from the provided sources.
   *
   * @return The timestamp of the trusted time.
   */
  @Nullable2
  Object fetchConf(@NotNull Continuation<? super DataResult<Long, Unit>> continuation);

  /**
   * Retrieves the trusted time from the provided sources.
   *
   * @return The timestamp of the trusted time.
   **/
  @Deprecated(message = "Renamed to fetchConf(). Will be deleted in 7.0.0.", replaceWith = @ReplaceWith(expression = "fetchConf()", imports = {}))
  @Nullable2
  Object fetchConfDeprecated(@NotNull Continuation<? super DataResult<Long, Unit>> continuation);

  /**
   * Clear the trusted time configuration.
   */
  void clearTrustedTime();

  /**
   * Fetch and refresh trusted time.
   *
   * @param update Update trusted time and save it in storage. False will only fetch new trusted tick.
   */
  @Nullable2
  Object consentUpdated(boolean immediateServerRefresh, @NotNull Continuation<? super Unit> continuation);

  /**
   * Kotlin default-argument bridge for getTrustedTime, called by code that omits timeOutMs.
   */
  public static final class TrustedTimeDefaults {
    /**
     * Calls getTrustedTime with the default timeOutMs when it is not given.
     */
    public static /* synthetic */ Object getTrustedTime$default(TrustedTimeRepository repository, long timeOutMs, Continuation continuation, int mask, Object handler) {
      // A non-null handler only comes from a super call with defaults, which this target rejects.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTrustedTime");
      } else {
        // Bit 0 of the mask is set when the caller left out timeOutMs. In that case the explicit
        // argument is ignored.
        if ((mask & 1) != 0) {
          // Five minutes, the same value as DEFAULT_TIMEOUT_MS.
          timeOutMs = 300000;
        }
        return repository.getTrustedTime(timeOutMs, continuation);
      }
    }
  }
}
