/*
 * Unlike BoxContentLambda, this takes no colors. It forwards content, style, padding, width
 * bounds, shape and border in order to app.compose.C0_2.c.
 */
package app.compose

import androidx.compose.runtime.Composable

@Composable
fun OutlinedContentLambda(
        content: () -> Unit,
        textStyle: F0.q_2,
        paddingValues: M0.P_2,
        minWidth: Long,
        maxWidth: Long,
        shape: q0.u0_2,
        border: Z.j_2,
) =
        app.compose.C0_2.c(
                content,
                textStyle,
                paddingValues,
                minWidth,
                maxWidth,
                shape,
                border,
        )
