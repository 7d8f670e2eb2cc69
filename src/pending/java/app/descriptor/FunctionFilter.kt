/*
 * Decides, for each class and function descriptor pair, whether the function is accepted;
 * ExcludeAnnotated rejects a function when its annotations' x1 check against
 * ClassNames.getAnnotationClassId() is true, and AcceptAll accepts every function.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2

interface FunctionFilter {
    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: h1_2): Boolean
    object ExcludeAnnotated : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: h1_2) =
            !functionDescriptor.annotations.x1(ClassNames.getAnnotationClassId())
    }

    object AcceptAll : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: h1_2) = true
    }
}
