package app.ui.cloudlambdas

/**
 * Lambda that draws again with the same arguments; mode 0 draws a status message and mode 1 draws
 * a breadcrumb bar.
 */
class ComposableInvoker : p9.e_2 {
    val mode: Int
    val number: Int
    val content: Any?
    val action: p9.a_2
    val modifier: F0.q_2
    val extra: Any?
    val flags: Int

    /**
     * Status message form; extra holds the optional alpha.
     */
    constructor(
        number: Int,
        text: String,
        action: shared.ClickCallback,
        modifier: F0.q_2,
        alpha: Float?,
        changed: Int,
    ) {
        mode = 0
        this.number = number
        content = text
        this.action = action
        this.modifier = modifier
        extra = alpha
        flags = changed
    }

    /**
     * Breadcrumb form: the number field holds the changed flags, and flags holds the default bits.
     */
    constructor(
        items: List<*>,
        modifier: F0.q_2,
        onHomeClicked: p9.a_2,
        onItemSelected: p9.c_2,
        changed: Int,
        defaults: Int,
    ) {
        mode = 1
        content = items
        this.modifier = modifier
        action = onHomeClicked
        extra = onItemSelected
        number = changed
        flags = defaults
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val currentMode = mode
        val composer = o as t0.o_2
        when (currentMode) {
            0 -> {
                val text = content as String
                val callback = action as shared.ClickCallback
                // The force bit 1 is set so the called composable does not skip.
                val updatedFlags = t0.d_2.U(flags or 1)
                val targetModifier = modifier
                val alpha = extra as Float?
                components.StatusMessages.statusMessage(number, text, callback, targetModifier, alpha, composer, updatedFlags)
                return c9.A_2.a
            }

            else -> {
                val items = content as List<*>
                val onHomeClicked = action
                val onItemSelected = extra as p9.c_2
                val updatedFlags = t0.d_2.U(number or 1)
                breadcrumbs.BreadcrumbsBarView.breadcrumbsBar(
                    items, modifier, onHomeClicked, onItemSelected, composer, updatedFlags, flags
                )
                return c9.A_2.a
            }
        }
    }
}
