/*
 * Injection qualifier marking a distinct binding on a parameter, method or field.
 */
package marker;

import javax.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Qualifier
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface ModelMarker {
}
