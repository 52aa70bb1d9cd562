/*
 * Marker interface that adds no members to HasApiKey.
 */
package app.connect;

import com.google.android.gms.common.api.HasApiKey;

public interface KeyedApi extends HasApiKey {

}
