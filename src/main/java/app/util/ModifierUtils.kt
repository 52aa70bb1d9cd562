package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Makes this composable clickable with ripple visual feedback.
 *
 * @param bounded When false, the ripple is not clipped to the element's bounds.
 * @param color Color of the ripple.
 * @param onClick Click action.
 */
@Composable
fun Modifier.clickableRipple(
    bounded: Boolean = true,
    color: Color = Color.Unspecified,
    onClick: () -> Unit
): Modifier {
    // Remembered so the same interaction source survives recomposition and ripple state is not
    // lost.
    val interactionSource = remember { MutableInteractionSource() }

    return then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = bounded, color = color),
            onClick = remember(onClick) { { onClick() } }
        )
    )
}

/**
 * Apply a modifier only when condition is true.
 * Otherwise returns the modifier unchanged.
 *
 * Example:
 * Modifier.clickable(enabled = false).conditionalModifier(!isLoading) {
 *     clickable { doSomething() }
 * }
 */
@Composable
fun Modifier.conditionalModifier(
    condition: Boolean,
    ifTrue: @Composable Modifier.() -> Modifier
): Modifier = if (condition) then(Modifier.ifTrue()) else this

/**
 * Null, empty or longer than 31 characters fails first; then any of / \ ? * [ ] : fails at its
 * index; finally a leading or trailing apostrophe fails. For example "Q1:2" fails at index 2.
 */
fun validateSheetName(sheetName: String?) {
    if (sheetName == null) throw IllegalArgumentException("sheetName must not be null")
    val n = sheetName.length
    if (n < 1 || n > 31) throw IllegalArgumentException("sheetName '" + sheetName
            + "' is invalid - character count MUST be greater than or equal to 1 and less than or equal to 31")
    for (i in 0 until n) {
        val c = sheetName[i]
        if (c == '/' || c == '\\' || c == '?' || c == '*' || c == '[' || c == ']' || c == ':') throw IllegalArgumentException(
            "Invalid char ("
                    + c
                    + ") found at index ("
                    + i
                    + ") in sheet name '"
                    + sheetName
                    + "'"
        )
    }
    // Safe to index here because the length check already guarantees at least one character.
    if (sheetName[0] == '\'' || sheetName[n-1] == '\'') throw IllegalArgumentException("Invalid sheet name '"
            + sheetName
            + "'. Sheet names must not begin or end with (')."
    )
}
