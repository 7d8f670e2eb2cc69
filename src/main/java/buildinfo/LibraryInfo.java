/*
 * Exposes the library name as a non-null compile-time string constant.
 */
package buildinfo;

import annotations.NotNull;

public final class LibraryInfo {
  @NotNull
  public static final String LIBRARY_NAME = "fire-auth-ktx";
}
