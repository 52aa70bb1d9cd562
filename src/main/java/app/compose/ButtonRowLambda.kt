/*
 * Chooses between G2_2.c and G2_2.d, which both get the same six arguments in the same order; only
 * the branch condition decides which one runs.
 */
package app.compose

import androidx.compose.runtime.Composable

@Composable
fun ButtonRowLambda(
        enabled: Boolean,
        leading: (@Composable () -> Unit)?,
        colors: B0.c_2,
        trailing: (@Composable () -> Unit)?,
        textStyle: n1.H_2,
        startColor: Long,
        endColor: Long
) =
        if (enabled && leading != null)
                /**
                 * This branch is taken only when enabled is true and leading is non-null; a
                 * disabled button, or an enabled one without a leading slot, goes to d.
                 */
                app.compose.G2_2.c(
                        colors,
                        leading,
                        trailing,
                        textStyle,
                        startColor,
                        endColor,
                )
        else
                app.compose.G2_2.d(
                        colors,
                        leading,
                        trailing,
                        textStyle,
                        startColor,
                        endColor,
                )
