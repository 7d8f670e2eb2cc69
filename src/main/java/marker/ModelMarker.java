package marker;

import f8.d;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Default CLASS retention applies, so reflection cannot read this marker.
 */
@d
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface ModelMarker {
}
