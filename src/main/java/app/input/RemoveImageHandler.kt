package app.input

/** What removing the add bar's photo does (the bar itself only reports the tap). */
fun interface RemoveImageHandler {
    /**
     * Called on each tap; what removal means is up to the handler.
     */
    fun onRemoveImage()
}
