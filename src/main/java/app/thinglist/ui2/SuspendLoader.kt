package app.thinglist.ui2

import androidx.datastore.core.ReadScope

class SuspendLoader(
    private val flag: Int
) {
    fun loadTypes(
        count: Int,
        list: List<*>
    ): Any {
        var viewMode: ViewMode = ListViewMode.INSTANCE
        // Falls back to the default mode when no mode has the given id
        val found = listOf(viewMode, TreeViewMode, ImageGridMode.INSTANCE).firstOrNull { it.code == count }
        if (found != null) {
            viewMode = found
        }
        // A non-empty tag list wraps the chosen mode in TagsViewMode; an empty list returns the
        // mode itself.
        return if (list.isEmpty()) viewMode else TagsViewMode(viewMode)
    }

    /**
     * enabled is not consulted; the result comes straight from source.
     */
    suspend fun loadResult(source: ReadScope<*>, enabled: Boolean): Any? {
        return source.readData()
    }
}
