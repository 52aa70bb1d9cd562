package app.list

/** Whether a list screen [isActive]: its action then moves on instead of picking at random. */
data class ListScreenState(
    val isActive: Boolean = false,
)
