package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/**
 * The fixed label of a sheet's text button (BottomSheetContent.TextButtonContent): it closes
 * the sheet, so it reads "Close".
 */
@Composable
fun TextButtonLabel() {
    // The text is fixed and does not depend on the sheet the button sits in.
    Text(text = stringResource(R.string.close))
}
