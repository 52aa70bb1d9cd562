package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/*
 * The pieces that kind 1 of ThingListLambda.Content reads. Its first commit names them only by
 * R8's short names (p8.w_2 with its flag r, n8.i with its flag q, and the content n8.o_2 of kind
 * 1), which no class of the tree and no entry of renames.tsv identifies, and nothing in the tree
 * builds a kind 1; so they are given here with only what that body reads.
 */

/** A holder that says whether the action is on (the first slot of kind 1). */
interface ActionEnabled {
    val enabled: Boolean
}

/** A holder that says whether the action is busy, which hides it (the second slot of kind 1). */
interface ActionBusy {
    /**
     * While busy is true the action is hidden, whatever [ActionEnabled] says.
     */
    val busy: Boolean
}

/** The shown action: a button whose click reports to [onAction]. */
@Composable
fun ActionContent(onAction: (Any?) -> Unit) {
    // The click passes Unit because the button has no value of its own. Its label is the
    // platform's OK string.
    TextButton(onClick = { onAction(Unit) }) {
        Text(stringResource(android.R.string.ok))
    }
}
