package shared

/**
 * What a tap on a status message does (see components.StatusMessages.statusMessage).
 */
interface ClickCallback : () -> Unit
