/*
 * Describes a place by a non-null label and a non-null Position.
 */
package locationmodel;

import annotations.NotNull;

public interface Location {
    @NotNull
    String getLabel();

    @NotNull
    Position getPosition();
}
