/*
 * Builds a non-null FunctionDescriptorRef for a given non-null Element.
 */
package descriptors;

import annotations.NotNull;

import elements.Element;

public interface DescriptorFactory {

    @NotNull
    FunctionDescriptorRef create(@NotNull Element target);
}
