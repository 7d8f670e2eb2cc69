/*
 * Runtime method annotation carrying one expression string, which is "this" when no argument is
 * written. Writing it several times on one method makes Java gather the copies into the nested
 * ReceiverNames container.
 */
package annotations3;

import qualifierframework.ContractAnnotation;
import qualifierframework.Expression;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ContractAnnotation
@Repeatable(ReceiverName.ReceiverNames.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ReceiverName {

    // Container that @Repeatable names; code reading the annotations by reflection may find the
    // copies here rather than as single ReceiverName entries.
    @ContractAnnotation
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface ReceiverNames {
        ReceiverName[] value();
    }

    @Expression
    String value() default "this";
}
