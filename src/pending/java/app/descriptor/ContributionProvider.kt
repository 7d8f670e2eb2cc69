/*
 * Describes a source of extra members for a ClassDescriptor through four lookups, one of them also
 * keyed by a Name, each returning a collection; EmptyProvider is an implementation that
 * contributes nothing.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.t0_2

interface ContributionProvider {

    /**
     * Takes the member Name as well as the class, so results can be narrowed to one name.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<h1_2>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<d>

    fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<t0_2>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Returns an empty list from every method, so callers can use it where nothing is contributed
     * without null checks.
     */
    object EmptyProvider : ContributionProvider {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<h1_2> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<d> = emptyList()
        override fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<t0_2> = emptyList()
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
