/*
 * Passes all ten arguments in declaration order to app.compose.G2_2.a and returns its result; the
 * nullable leading and trailing slots are handed on as they are, null included.
 */
package app.compose

import androidx.compose.runtime.Composable

@Composable
fun ButtonContentLambda(
        style: F0.q_2,
        leading: (@Composable () -> Unit)?,
        trailing: (@Composable () -> Unit)?,
        enabled: Boolean,
        paddingValues: M0.P_2,
        leadingColor: Long,
        trailingColor: Long,
        contentColor: Long,
        trackColor: Long,
        colors: B0.c_2
) =
        app.compose.G2_2.a(
                style,
                leading,
                trailing,
                enabled,
                paddingValues,
                leadingColor,
                trailingColor,
                contentColor,
                trackColor,
                colors,
        )
