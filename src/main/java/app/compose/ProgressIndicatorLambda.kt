/*
 * Forwards the provider, modifier, both colors, steps, stroke width and draw block unchanged to
 * app.compose.C1_2.b. Because content is a lambda, passing it here does not read the value.
 */
package app.compose

import androidx.compose.runtime.Composable

@Composable
fun ProgressIndicatorLambda(
        content: () -> Float,
        modifier: F0.q_2,
        startColor: Long,
        endColor: Long,
        steps: Int,
        strokeWidth: Float,
        drawBlock: (O0.d_2) -> Unit
) =
        app.compose.C1_2.b(
                content,
                modifier,
                startColor,
                endColor,
                steps,
                strokeWidth,
                drawBlock,
        )
