/*
 * Calls P_2.f on the receiver for first with x fixed at 0, then for second and third at their own
 * coordinates, skipping either one when null.
 */
package app.compose

import c1.P_2
import c1.Q_2

fun P_2.PlaceThreeLambda(
        first: Q_2,
        firstY: Int,
        second: Q_2?,
        secondX: Int,
        secondY: Int,
        third: Q_2?,
        thirdX: Int,
        thirdY: Int
) {
    P_2.f(this@PlaceThreeLambda, first, 0, firstY)
    if (second != null) {
        P_2.f(this@PlaceThreeLambda, second, secondX, secondY)
    }
    if (third != null) {
        P_2.f(this@PlaceThreeLambda, third, thirdX, thirdY)
    }
}
