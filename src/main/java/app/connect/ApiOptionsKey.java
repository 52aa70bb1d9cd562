/*
 * Holds one optional string key as API options; equality and hashing depend only on that key, and
 * DEFAULT carries a null key.
 */
package app.connect;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class ApiOptionsKey implements Api.ApiOptions.Optional {

  public static final ApiOptionsKey DEFAULT = new ApiOptionsKey(null);
  public final String key;

  public ApiOptionsKey(String key) {
    this.key = key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof ApiOptionsKey)) {
      return false;
    }

    ApiOptionsKey other = (ApiOptionsKey) obj;

    boolean isEqual = ObjectUtils.equal(this.key, other.key);
    return isEqual;
  }

  @Override
  public final int hashCode() {
    // Hashes a one-element array holding the key, so the hash follows the key just as equals does.
    return Arrays.hashCode(new Object[]{this.key});
  }
}
