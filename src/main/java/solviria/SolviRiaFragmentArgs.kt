/*
 * Rebuilds the fragment's navigation arguments from a Bundle, where only id is required and the
 * two strings fall back to the text "null".
 */
package solviria

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of [SolviRiaFragment].
 */
data class SolviRiaFragmentArgs(
    val id: Long,
    val imagePath: String? = "null",
    val name: String? = "null"
) : NavArgs {

    companion object {
        /**
         * @return New instance of [SolviRiaFragmentArgs] filled in with [bundle]
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolviRiaFragmentArgs {
            bundle.classLoader = SolviRiaFragmentArgs::class.java.classLoader

            // An absent key gives the four-character string "null", while a key present with a
            // null value gives a real null, so callers may see either one.
            val imagePath = if (bundle.containsKey("imagePath")) {
                bundle.getString("imagePath")
            } else {
                "null"
            }

            val name = if (bundle.containsKey("name")) {
                bundle.getString("name")
            } else {
                "null"
            }

            return if (bundle.containsKey("id")) {
                SolviRiaFragmentArgs(
                    id = bundle.getLong("id"),
                    imagePath = imagePath,
                    name = name
                )
            } else {
                // Reached only when id is missing, after both optional strings have already been
                // read.
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an" +
                        " android:defaultValue")
            }
        }
    }
}
