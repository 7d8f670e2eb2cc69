/*
 * Declares the top qualifier of its hierarchy: HierarchyRoot marks it as root, the empty SubtypeOf
 * list gives it no supertype, and DefaultInHierarchy marks it as the hierarchy default.
 * PrimitiveOnly and Typed name it as their parent and bound.
 */
package app.annotations;

import qualifiers.DefaultInHierarchy;
import qualifiers.HierarchyRoot;
import qualifiers.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@HierarchyRoot
@SubtypeOf({})
@DefaultInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Nullable2 {
}
