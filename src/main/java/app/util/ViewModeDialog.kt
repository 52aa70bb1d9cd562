package app.util

import androidx.compose.runtime.Composable
import app.thinglist.ui3.ViewModeOption

/** The view-mode picker of the first commit's list screen: the sheet of view-mode cards. */
@Composable
fun ViewModeDialog(
    selected: ViewModeOption,
    onSelect: (ViewModeOption) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Passes the current mode as the dialog's kind; a pick goes to onSelect and a dismissal to
    // onDismissRequest.
    DismissableDialog(kind = selected, onKindSelected = onSelect, onDismiss = onDismissRequest)
}

/** The activity of [context], null when none wraps it. */
fun findActivity(context: android.content.Context): android.app.Activity? = context.findActivity()
