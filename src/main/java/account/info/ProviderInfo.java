/*
 * Read-only contract giving a provider's non-null title and description strings.
 */
package account.info;

import annotations.NotNull;

public interface ProviderInfo {

    @NotNull
    String getTitle();

    @NotNull
    String getDescription();

}
