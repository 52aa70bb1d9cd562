/*
 * Returns an empty list for every context and ignores its argument.
 */
package app.datastore

import android.content.Context

object ContextCallback : (Context) -> List<Any?> {
    override fun invoke(context: Context): List<Any?> {
        return emptyList()
    }
}
