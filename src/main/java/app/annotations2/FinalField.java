/*
 * Field-only annotation kept at runtime and itself tagged with l set to p_2.FINAL; it declares no
 * members.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import p5.l;
import p5.p_2;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@l(modifier = p_2.FINAL)
public @interface FinalField {
}
