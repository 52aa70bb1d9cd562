/*
 * Holds two composable button labels with a RowScope receiver, showing the save-and-edit and
 * save-and-clear strings, ready to pass as button content.
 */
package app.lorririx

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

internal object LorriRixTextButtonContent {
    val PRIMARY_LABEL: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.thing_entry_bottom_save_and_edit))
    }

    val SECONDARY_LABEL: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.thing_entry_bottom_save_and_clear))
    }
}
