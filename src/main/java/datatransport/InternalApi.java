/*
 * Dependency-injection qualifier that tells internal-API bindings apart on parameters, methods and
 * fields.
 */
package datatransport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface InternalApi {}
