package app.annotations3;

import ab.w_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * No Retention is declared, so reflection cannot see it at runtime.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@w_2(TypeHint.class)
public @interface TypeUseMarker {
}
