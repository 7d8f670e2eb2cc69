package app.parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.d1_2;

/**
 * Runtime retention keeps this marker readable through reflection while running.
 */
@d1_2(message = "This feature is experimental and requires explicit opt-in")
@Retention(RetentionPolicy.RUNTIME)
public @interface ExperimentalApi {
}
