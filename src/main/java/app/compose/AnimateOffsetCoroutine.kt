/*
 * Moves the animatable toward targetOffset. It returns early when z1.e_2.a accepts the current
 * value and the target, and assigns the target directly when not visible. Otherwise it picks a
 * spec from four threshold fields and hands it to r0.u_2.a with animationSpec.
 */
package app.compose

suspend fun animateOffsetCoroutine(
        animatable: V.d_2,
        targetOffset: Float,
        isVisible: Boolean,
        thresholds: app.compose.C_2,
        animationSpec: Z.i
) {
    val current = (animatable.e.value as z1.e_2).q
    if (z1.e_2.a(current, targetOffset))
            return
    if (!isVisible) {
        // Jump straight to the target without animating
        animatable.e(z1.e_2(targetOffset))
        return
    }
    val spec =
            when {
                // The first matching branch wins, tested in the order b, d, c, e; when none
                // matches, spec stays null and is passed on as null.
                z1.e_2.a(current, thresholds.b) -> Z.l_2(0L)
                z1.e_2.a(current, thresholds.d) -> Z.g_2()
                z1.e_2.a(current, thresholds.c) -> Z.d_2()
                z1.e_2.a(current, thresholds.e) ->
                        Z.b_2()
                else -> null
            }
    r0.u_2.a(
            animatable,
            targetOffset,
            spec,
            animationSpec
    )
}
