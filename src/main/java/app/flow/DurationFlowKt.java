/*
 * Adapts java.time.Duration to the millisecond-based coroutine and Flow APIs: debounce, sample,
 * delay, select timeout and the two withTimeout forms. Each first passes its duration through one
 * shared clamping conversion. Negative durations become zero, tiny positive ones round up rather
 * than truncate to zero, and huge ones saturate instead of overflowing.
 */
package app.flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.FlowPreview;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.selects.OnTimeoutKt;
import kotlinx.coroutines.selects.SelectBuilder;

public final class DurationFlowKt {
    private final static long toMillisClamped(Duration duration) {
        // Zero or negative durations map to 0 ms, so no negative count reaches the coroutine APIs.
        if (duration.compareTo(Duration.ZERO) <= 0) {
            return 0L;
        } else if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            return 1L;
        } else if (duration.getSeconds() >= 9223372036854775L && (duration.getSeconds() != 9223372036854775L || duration.getNano() >= 807000000)) {
            return Long.MAX_VALUE;
        }
        return duration.toMillis();
    }

    @NotNull
    @FlowPreview
    public static final <T> Flow<T> debounceFlow(@NotNull Flow<? extends T> flow, @NotNull Duration timeout) {
        return FlowKt.debounce(flow, toMillisClamped(timeout));
    }

    @Nullable
    public static final Object delayFor(@NotNull Duration duration, @NotNull Continuation<? super Unit> continuation) {
        Object result = DelayKt.delay(toMillisClamped(duration), continuation);
        // Passes the suspension marker through unchanged; any other result means the delay already
        // completed, so Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final <R> void selectOnTimeout(@NotNull SelectBuilder<? super R> builder, @NotNull Duration timeout, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        OnTimeoutKt.onTimeout(builder, toMillisClamped(timeout), block);
    }

    @NotNull
    @FlowPreview
    public static final <T> Flow<T> sampleFlow(@NotNull Flow<? extends T> flow, @NotNull Duration period) {
        return FlowKt.sample(flow, toMillisClamped(period));
    }

    @Nullable
    public static final <T> Object withTimeoutDuration(@NotNull Duration timeout, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> continuation) {
        return TimeoutKt.withTimeout(toMillisClamped(timeout), block, continuation);
    }

    @Nullable
    public static final <T> Object withTimeoutOrNullDuration(@NotNull Duration timeout, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> continuation) {
        return TimeoutKt.withTimeoutOrNull(toMillisClamped(timeout), block, continuation);
    }
}
