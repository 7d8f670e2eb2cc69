package app.lock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The return type is Object and nullable because a suspending call returns either its result or a
 * suspension marker.
 */
public interface SyncTask {

    /**
     * Suspending call seen from Java: the result is delivered through the continuation.
     */
    @Nullable
    Object sync(boolean force, @NotNull Continuation<? super Unit> continuation);
}
