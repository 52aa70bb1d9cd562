/*
 * Maps one untyped argument to a value according to the variant chosen at construction: ids,
 * labels, visibility tests, integer offsets and negations, or filling a lazy list. Each branch
 * casts the argument to the type it expects, so an argument of the wrong type throws at the cast.
 * Variants 0 and 10 and any unmatched variant return Unit.
 */
package app.ui.cloudlambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.backup.ui.BackupItem
import app.thinglist.ui3.ActionComposables
import app.thinglist.ui3.SelectionAction
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import patrons.PatronQuestionData

// Small shared lambdas, chosen by variant.
@OptIn(ExperimentalMaterial3Api::class)
class SelectorLambda(private val variant: Int) : (Any?) -> Any? {
    override operator fun invoke(context: Any?): Any? {
        return when (variant) {
            0 -> Unit
            1 -> (context as PatronQuestionData).id
            2 -> !(context as BackupItem).isHidden
            3 -> (context as BackupItem).label
            4 -> (context as SheetValue) != SheetValue.Hidden
            5 -> (context as SheetValue) != SheetValue.Hidden
            6 -> (context as SelectionAction).label
            7 -> {
                val scope = context as LazyListScope
                // Adds 15 placeholder rows: five from the first lambda with indices 0 to 4, then
                // ten from the second with indices 0 to 9.
                scope.items(5, itemContent = placeholderItem(ActionComposables.lambda1))
                scope.items(10, itemContent = placeholderItem(ActionComposables.lambda2))
                Unit
            }
            8 -> (context as ThingItem).id
            9 -> (context as ThingItem).id
            10 -> Unit
            11 -> (context as BackupItem).id
            12 -> (context as Int) + 100
            13 -> (context as Int) + 100
            // For example, 7 becomes -7, while Int.MIN_VALUE has no positive counterpart and comes
            // back unchanged.
            14 -> -(context as Int)
            15 -> -(context as Int)
            else -> Unit
        }
    }

    // The placeholder lambdas are built in Java as ComposableLambdas, which take the item scope
    // and index as their two arguments; seen from Kotlin they need a composable item type.
    @Suppress("UNCHECKED_CAST")
    private fun placeholderItem(lambda: Any): @Composable LazyItemScope.(Int) -> Unit =
        lambda as @Composable LazyItemScope.(Int) -> Unit
}
