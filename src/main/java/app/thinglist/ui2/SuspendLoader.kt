package app.thinglist.ui2

class SuspendLoader(
    private val flag: Int
) {
    fun loadTypes(
        count: Int,
        list: List<*>
    ): Any {
        var viewMode: ViewMode = DefaultViewMode
        // Falls back to the default mode when no mode has the given id
        val found = listOf(viewMode, AlternateViewMode, ExtraViewMode).firstOrNull { it.id == count }
        if (found != null) {
            viewMode = found
        }
        // A non-empty tag list wraps the chosen mode in TreeViewMode; an empty list returns the
        // mode itself.
        return if (list.isEmpty()) viewMode else TreeViewMode(viewMode)
    }

    /**
     * enabled is not consulted; the result comes straight from source.
     */
    suspend fun loadResult(source: r2.b_2, enabled: Boolean): Any? {
        return source.a()
    }
}
