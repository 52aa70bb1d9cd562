package app.thinglist.ui2

import android.content.Context
import androidx.annotation.StringRes

/** The app's texts in the user's language, read from the string resources of [context]. */
class Localizer(private val context: Context) {
    /**
     * Throws Resources.NotFoundException when id names no string resource.
     */
    fun getTranslation(@StringRes id: Int): String = context.getString(id)
}
