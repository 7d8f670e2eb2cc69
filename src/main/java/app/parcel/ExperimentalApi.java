/*
 * Kotlin opt-in requirement kept at runtime. Using annotated declarations without opting in is a
 * compile error by default.
 */
package app.parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

@RequiresOptIn(message = "This feature is experimental and requires explicit opt-in")
@Retention(RetentionPolicy.RUNTIME)
public @interface ExperimentalApi {
}
