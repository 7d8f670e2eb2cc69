package contracts;

import kotlin.h1_2;

/**
 * Marker type returned by callsInPlace. It has no members.
 */
@ExperimentalContract
@h1_2(version = "1.3")
@kotlin.internal.b
public interface CallsInPlaceEffect extends Effect {
}
