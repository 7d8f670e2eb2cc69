/*
 * javax.inject qualifier used on parameters, methods and fields to pick one binding among
 * same-typed ones.
 */
package marker;

import javax.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Qualifier
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface ViewMarker {
}
