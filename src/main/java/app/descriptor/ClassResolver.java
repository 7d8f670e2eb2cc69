/*
 * Contract for producing a class descriptor from a ClassId, checking whether a package and short
 * name can be produced, and listing every class available in a package.
 */
package app.descriptor;

import bb.l;
import bb.m;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassResolver {
    @m
    ClassDescriptor createClass(@l ClassId classId);

    boolean canCreateClass(@l FqName packageFqName, @l Name name);

    @l
    Collection<ClassDescriptor> getAllClasses(@l FqName packageFqName);
}
