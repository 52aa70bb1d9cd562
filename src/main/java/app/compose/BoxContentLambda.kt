/*
 * Passes content, style, padding, both width bounds, shape, border and colors unchanged and in the
 * same order to app.compose.C0_2.b, and returns that call's result.
 */
package app.compose

import androidx.compose.runtime.Composable

@Composable
fun BoxContentLambda(
        content: () -> Unit,
        textStyle: F0.q_2,
        paddingValues: M0.P_2,
        minWidth: Long,
        maxWidth: Long,
        shape: q0.u0_2,
        border: Z.j_2,
        colors: B0.c_2
) =
        app.compose.C0_2.b(
                content,
                textStyle,
                paddingValues,
                minWidth,
                maxWidth,
                shape,
                border,
                colors,
        )
