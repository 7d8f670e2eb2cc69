/*
 * Extends i1_2 and adds a non-null owning Element.
 */
package descriptors;

import annotations.NotNull;

import elements.Element;

import kotlin.reflect.jvm.internal.impl.descriptors.i1_2;

public interface FunctionDescriptorRef extends i1_2 {
    @NotNull
    Element getOwner();
}
