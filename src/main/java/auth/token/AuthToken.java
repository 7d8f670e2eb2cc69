/*
 * Holder of a nullable token string, compared by value. equals, hashCode and toString all read
 * only the token through the Objects helpers, so two holders whose tokens are equal, or both null,
 * are equal and hash alike.
 */
package auth.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public class AuthToken {
  @Nullable
  private String token;

  @KeepForSdk
  public AuthToken(@Nullable String token) {
    this.token = token;
  }

  @Nullable
  @KeepForSdk
  public String getToken() {
    return this.token;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // This check also rejects null; because the class is not final, subclass instances can pass
    // it.
    if (!(other instanceof AuthToken)) {
      return false;
    }
    return Objects.equal(this.token, ((AuthToken) other).token);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.token);
  }

  @Override
  @NonNull
  public String toString() {
    return Objects.toStringHelper(this).add("token", this.token).toString();
  }
}
