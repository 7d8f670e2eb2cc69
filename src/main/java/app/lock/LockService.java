/*
 * Declares per-group lock operations (free, lock, reserve and done, each keyed by group and
 * request id, plus reset keyed by group only) that return a LockResponse, together with status
 * reads as a single GroupLockStatus or as LiveData. Every method is annotated as callable from any
 * thread. The nested DefaultImpls class holds static bridges that take the service as their first
 * argument and forward to the matching interface method. Before forwarding, each bridge rejects a
 * non-null handler and substitutes Resources2.Menu.t0 for groupId when bit 0 of mask is set.
 */
package app.lock;

import androidx.annotation.AnyThread;
import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import com.dalrera.android.services.common.api.data.GroupLockStatus;
import com.dalrera.android.services.common.api.data.LockResponse;

import app.common.Resources2;

public interface LockService {

    @AnyThread
    void refresh();

    @AnyThread
    @NotNull
    LockResponse free(int groupId, int requestId);

    @AnyThread
    @NotNull
    LockResponse lock(int groupId, int requestId);

    @AnyThread
    @NotNull
    LockResponse reserve(int groupId, int requestId);

    @AnyThread
    @NotNull
    LockResponse done(int groupId, int requestId);

    /**
     * Unlike free, lock, reserve and done, reset takes no requestId, so its bridge can default
     * only the group id.
     */
    @AnyThread
    @NotNull
    LockResponse reset(int groupId);

    /**
     * Returns an observable holder; getCurrentLockStatus below returns one GroupLockStatus value
     * for the same group id.
     */
    @AnyThread
    @NotNull
    LiveData<GroupLockStatus> getCurrentLockStatusLiveData(int groupId);

    @AnyThread
    @NotNull
    GroupLockStatus getCurrentLockStatus(int groupId);

    /**
     * Default-argument bridges: when bit 0 of the mask is set, the default group id is used.
     */
    final class DefaultImpls {
        /**
         * A non-null handler marks a super call, which is rejected. When bit 0 of mask is set,
         * groupId is replaced by the default group Resources2.Menu.t0; other bits are ignored, and
         * requestId always passes through. Example: mask = 1 calls done(t0, requestId), and
         * mask = 0 keeps the caller's groupId.
         */
        public static LockResponse done(LockService lockService, int groupId, int requestId, int mask, Object handler) {
            // The handler check runs before any defaulting, so a non-null handler throws even when
            // mask is 0.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: done");
            }
            if ((mask & 1) != 0) {
                groupId = Resources2.Menu.t0;
            }
            // Dispatches through the interface, so the implementation's own override runs with the
            // resolved groupId and an unchanged requestId.
            return lockService.done(groupId, requestId);
        }

        /**
         * Follows the same steps as done. Only bit 0 is tested, so mask = 3 still calls free(t0,
         * requestId), and mask = 2 keeps the caller's groupId.
         */
        public static LockResponse free(LockService lockService, int groupId, int requestId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: free");
            }
            if ((mask & 1) != 0) {
                groupId = Resources2.Menu.t0;
            }
            return lockService.free(groupId, requestId);
        }

        /**
         * With no requestId, the only argument that can be defaulted is groupId; mask = 0 forwards
         * the caller's groupId unchanged.
         */
        public static GroupLockStatus getCurrentLockStatus(LockService lockService, int groupId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentLockStatus");
            }
            if ((mask & 1) != 0) {
                groupId = Resources2.Menu.t0;
            }
            return lockService.getCurrentLockStatus(groupId);
        }

        /**
         * The return type is raw LiveData, so the GroupLockStatus type argument of the interface
         * method is not carried through. Callers get an unchecked LiveData.
         */
        public static LiveData getCurrentLockStatusLiveData(LockService lockService, int groupId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentLockStatusLiveData");
            }
            if ((mask & 1) != 0) {
                groupId = Resources2.Menu.t0;
            }
            return lockService.getCurrentLockStatusLiveData(groupId);
        }

        /**
         * Follows the same steps as done. When mask = 1, lock(t0, requestId) is called whatever
         * groupId was passed in.
         */
        public static LockResponse lock(LockService lockService, int groupId, int requestId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            if ((mask & 1) != 0) {
                groupId = Resources2.Menu.t0;
            }
            return lockService.lock(groupId, requestId);
        }

        /**
         * Follows the same steps as done. The handler check comes first, then groupId is replaced
         * only when mask has bit 0 set.
         */
        public static LockResponse reserve(LockService lockService, int groupId, int requestId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reserve");
            }
            if ((mask & 1) != 0) {
                groupId = Resources2.Menu.t0;
            }
            return lockService.reserve(groupId, requestId);
        }

        /**
         * Follows the same steps as done, but without a requestId. mask = 1 calls reset(t0), and
         * mask = 0 calls reset(groupId).
         */
        public static LockResponse reset(LockService lockService, int groupId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reset");
            }
            if ((mask & 1) != 0) {
                groupId = Resources2.Menu.t0;
            }
            return lockService.reset(groupId);
        }
    }
}
