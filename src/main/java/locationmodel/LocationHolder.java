/*
 * Supplies a Location, or null when the holder has none.
 */
package locationmodel;

import annotations.Nullable;

public interface LocationHolder {
    @Nullable
    Location getLocation();
}
