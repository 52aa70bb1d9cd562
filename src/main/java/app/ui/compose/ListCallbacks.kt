package app.ui.compose

/** A callback of a screen's controls that takes the control's value (a flag, a chosen option). */
typealias ItemAction = (Any?) -> Unit

/** A callback of a screen's controls that takes nothing (a tap). */
typealias ClickAction = () -> Unit
