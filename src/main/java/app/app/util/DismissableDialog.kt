/*
 * Shows a view-mode picker in a modal bottom sheet and checks whether a rounded rectangle's
 * corners all share one radius. The sheet only hosts ViewModeKindOptions and passes selection and
 * dismissal straight to the caller's callbacks.
 */
package app.util

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import app.thinglist.ui3.ViewModeKind

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DismissableDialog(
    kind: ViewModeKind,
    onKindSelected: (ViewModeKind) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // skipPartiallyExpanded opens the sheet fully with no half-height stop; choosing an option
    // does not close it here, only onDismiss reports closing.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        ViewModeKindOptions(kind, onKindSelected, modifier)
    }
}

// True when all four corners share one radius on both axes.
fun hasUniformCorners(rect: RoundRect): Boolean {
    // Every x and y is compared to this one value, so an elliptical corner with x ≠ y fails.
    val radius = rect.topLeftCornerRadius.x
    return radius == rect.topLeftCornerRadius.y &&
        radius == rect.topRightCornerRadius.x && radius == rect.topRightCornerRadius.y &&
        radius == rect.bottomRightCornerRadius.x && radius == rect.bottomRightCornerRadius.y &&
        radius == rect.bottomLeftCornerRadius.x && radius == rect.bottomLeftCornerRadius.y
}
