package app.labels

/** A label that can be shown or hidden: its [text] and whether it [isVisible]. */
data class LabelState(
    val text: String,
    val isVisible: Boolean,
)
