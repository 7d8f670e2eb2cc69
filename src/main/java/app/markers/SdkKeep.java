/*
 * Marker for types, fields, methods and constructors that carries Google Play services' KeepForSdk
 * meta-annotation.
 */
package app.markers;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@KeepForSdk
public @interface SdkKeep {
}
