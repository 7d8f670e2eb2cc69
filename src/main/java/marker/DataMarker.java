package marker;

import f8.d;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@d
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface DataMarker {
}
