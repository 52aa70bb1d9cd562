package app.compose

fun O0.d_2.DrawProgressLambda(
        flags: Int,
        offset: Float,
        lengthProvider: () -> Float,
        color: Long,
        trackColor: Long,
        drawBlock: (O0.d_2) -> Unit
) {
    val height = L0.f_2.b(this@DrawProgressLambda.e())
    val isCapZero = M0.K_2.s(flags, 0)
    val side =
            (if (!isCapZero && !(L0.f_2.b(this@DrawProgressLambda.e()) > L0.f_2.d(this@DrawProgressLambda.e()))) offset +
                    this@DrawProgressLambda.I(height) else offset) /
                    this@DrawProgressLambda.I(L0.f_2.d(this@DrawProgressLambda.e()))
    val floatValue = lengthProvider().toFloat()
    // For example, progress 0.3 with side 0.1 gives 0.1 + 0.3 = 0.4, so the track spans 0.4 to 1;
    // progress 0.6 with side 0.5 gives 1.1, and no track is drawn.
    val trackStart = Math.min(floatValue, side) + floatValue
    // The remaining part is drawn only while it still fits in the bar
    if (trackStart <= 1.0f)
            app.compose.C1_2.c(
                    this@DrawProgressLambda,
                    trackStart,
                    1.0f,
                    trackColor,
                    height,
                    flags
            )
    app.compose.C1_2.c(this@DrawProgressLambda, 0.0f, floatValue, color, height, flags)
    drawBlock(this@DrawProgressLambda)
}
