/*
 * Screen event that carries a replacement name string.
 */
package app.lorririx

internal data class NameChanged(
    val name: String
) : ScreenEvent
