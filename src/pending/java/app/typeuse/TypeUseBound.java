/*
 * Type-use annotation kept at runtime, tied to TypeUseDefault through f0_2 and also tagged with
 * b0_2(s_2.STRING) and e(i0_2.LOWER_BOUND).
 */
package app.typeuse;

import ab.b0_2;
import ab.e;
import ab.f0_2;
import ab.i0_2;
import ab.s_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@b0_2(s_2.STRING)
@f0_2(TypeUseDefault.class)
@e(i0_2.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseBound {
}
