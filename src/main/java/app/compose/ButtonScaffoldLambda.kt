/*
 * Builds two styles through q0.l3_2.a and provides the first to descendants through the
 * composition local q0.f3_2.a. It then renders ButtonRowLambda inside that provider, passing the
 * second style as its textStyle.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ButtonScaffoldLambda(
        enabled: Boolean,
        leading: (@Composable () -> Unit)?,
        colors: B0.c_2,
        trailing: (@Composable () -> Unit)?,
        startColor: Long,
        endColor: Long
) {
     val providedStyle = q0.l3_2.a(s0.z_2.e)
     val labelStyle = q0.l3_2.a(
                    10
            )

     // ButtonRowLambda must be called inside this block, or its slots will not see the provided
     // value.
     CompositionLocalProvider(
            q0.f3_2.a provides
                    providedStyle
    ) {
        ButtonRowLambda(
                enabled,
                leading,
                colors,
                trailing,
                labelStyle,
                startColor,
                endColor,
        )
    }
}
