package app.descriptor;

import bb.l;
import bb.m;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.e;
import kotlin.reflect.jvm.internal.impl.name.b;
import kotlin.reflect.jvm.internal.impl.name.c;
import kotlin.reflect.jvm.internal.impl.name.f;

/**
 * Resolves classes of a package, by class id or by package name plus simple name.
 */
public interface ClassResolver {
    @m
    e createClass(@l b classId);

    boolean canCreateClass(@l c packageFqName, @l f name);

    @l
    Collection<e> getAllClasses(@l c packageFqName);
}
