package controls

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours of a labelled toggle row (app.util.LabeledButton, app.ui.compose.showTextButton):
 * the colour its label text is drawn in.
 */
@Immutable
class LabeledButtonColors(val textColor: Color)
