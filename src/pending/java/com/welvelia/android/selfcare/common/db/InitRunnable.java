/*
 * Fetches the UserCacheDatabase singleton using the callback's context and executor provider, then
 * marks its cache ready.
 */
package com.welvelia.android.selfcare.common.db;

class InitRunnable implements Runnable {

  final CreateCallback callback;

  InitRunnable(CreateCallback createCallback) {
    callback = createCallback;
  }

  @Override
  public void run() {
    UserCacheDatabase.getInstance(callback.context, callback.cacheExecutorProvider).markCacheReady();
  }
}
