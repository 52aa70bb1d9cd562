/*
 * Packs the arguments of one of two composable calls into one object that replays that call when
 * it is given a Composer: mode 0 draws a status message, and any other mode draws a breadcrumbs
 * bar. Each constructor fixes the mode and fills the shared fields. invoke then casts those fields
 * back to the types its branch needs, so what a field means depends on which constructor built the
 * object.
 */
package app.ui.cloudlambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableInvoker : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors, 0 by the status-message one and 1 by the breadcrumbs one;
     * invoke treats any non-zero value as breadcrumbs.
     */
    val mode: Int
    /**
     * In mode 0 this is the status message's number; in mode 1 it holds the changed flags, which
     * invoke later ORs with 1.
     */
    val number: Int
    val content: Any?
    val action: () -> Any?
    val modifier: Modifier
    /**
     * Holds the alpha in mode 0 and the item-selection callback in mode 1.
     */
    val extra: Any?
    val flags: Int

    constructor(
        number: Int,
        text: String,
        action: shared.ClickCallback,
        modifier: Modifier,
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

    constructor(
        items: List<*>,
        modifier: Modifier,
        onHomeClicked: () -> Any?,
        onItemSelected: (Any?) -> Any?,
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
        val composer = o as Composer
        when (currentMode) {
            0 -> {
                val text = content as String
                val callback = action as shared.ClickCallback
                val updatedFlags = flags or 1
                val targetModifier = modifier
                val alpha = extra as Float?
                // A composable lambda runs on the JVM as a (Composer, Int) function.
                val restart: @Composable () -> Unit = {
                components.StatusMessages.statusMessage(number, text, callback, targetModifier, alpha)
                }
                (restart as (Composer, Int) -> Unit)(composer, updatedFlags)
                return Unit
            }

            else -> {
                val items = content as List<*>
                val onHomeClicked = action
                // The breadcrumbs constructor stored this callback as Any?, and this unchecked
                // cast only restores its type.
                val onItemSelected = extra as (Any?) -> Any?
                val updatedFlags = number or 1
                val restart: @Composable () -> Unit = {
                breadcrumbs.BreadcrumbsBarView.breadcrumbsBar(
                    items, modifier, onHomeClicked, onItemSelected
                )
                }
                (restart as (Composer, Int) -> Unit)(composer, updatedFlags)
                return Unit
            }
        }
    }
}
