/*
 * Captures a file model, three click callbacks, a Modifier and five flags. When invoked during
 * composition, it passes all of them to BackupItem unchanged and in order.
 */
package app.ui.cloudlambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.backup.ui.BackupItem

class TrashItemRenderer(
    private val capturedValues: GoogleDriveFileModelUi,
    private val onClickItem: () -> Unit,
    private val onClickRestore: () -> Unit,
    private val onClickDelete: () -> Unit,
    private val capturedValue1: Modifier,
    private val capturedValue2: Boolean,
    private val capturedValue3: Boolean,
    private val capturedValue4: Boolean,
    private val capturedValue5: Boolean,
    private val capturedValue6: Boolean
) {
    @Composable
    operator fun invoke() {
        // The five Booleans are matched by position only, so reordering the fields still compiles
        // but changes which flag BackupItem receives.
        BackupItem(
            capturedValues,
            onClickItem,
            onClickRestore,
            onClickDelete,
            capturedValue1,
            capturedValue2,
            capturedValue3,
            capturedValue4,
            capturedValue5,
            capturedValue6
        )
    }
}
