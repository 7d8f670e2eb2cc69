/*
 * Declares a type-use qualifier that sits directly under Nullable2, and ForValueKinds ties it to
 * primitive and string values.
 */
package app.annotations;

import qualifiers.DefaultFor;
import qualifiers.ForValueKinds;
import qualifiers.SubtypeOf;
import qualifiers.TypeKind;
import qualifiers.ValueKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DefaultFor lists all eight Java primitive type kinds, so boolean, byte, char, double, float,
 * int, long and short each get this qualifier through that meta-annotation. LowerBounded is
 * declared beneath it.
 */
@ForValueKinds({ValueKind.PRIMITIVE, ValueKind.STRING})
@DefaultFor(
    typeKinds = {
        TypeKind.BOOLEAN,
        TypeKind.BYTE,
        TypeKind.CHAR,
        TypeKind.DOUBLE,
        TypeKind.FLOAT,
        TypeKind.INT,
        TypeKind.LONG,
        TypeKind.SHORT
    }
)
@SubtypeOf(Nullable2.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
    ElementType.TYPE_USE,
    ElementType.TYPE_PARAMETER
})
public @interface PrimitiveOnly {
}
