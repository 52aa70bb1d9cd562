/*
 * Holds three navigation arguments and rebuilds them from a Bundle, failing on the first required
 * key that is absent.
 */
package lorririx

import android.os.Bundle
import androidx.navigation.NavArgs

data class LorriRixFragmentArgs(
    val itemType: Int,
    val thingId: Long,
    val parentId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorriRixFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.setClassLoader(LorriRixFragmentArgs::class.java.classLoader)
            // Keys are checked in the order itemType, thingId, parentId; the containsKey guard is
            // needed because getInt and getLong would return 0 for a missing key.
            if (!bundle.containsKey("itemType")) {
                throw IllegalArgumentException("Required argument \"itemType\" is missing and does not have an android:defaultValue")
            }
            val i = bundle.getInt("itemType")
            if (!bundle.containsKey("thingId")) {
                throw IllegalArgumentException("Required argument \"thingId\" is missing and does not have an android:defaultValue")
            }
            val j = bundle.getLong("thingId")
            if (!bundle.containsKey("parentId")) {
                throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
            }
            return LorriRixFragmentArgs(i, j, bundle.getLong("parentId"))
        }
    }
}
