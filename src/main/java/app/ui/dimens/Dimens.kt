package app.ui.dimens

import androidx.compose.ui.unit.dp

/** Insets shared by the form rows. */
object Dimens {
    /** Where a text field's text starts inside the field (material3's own inner padding). */
    val startInset = 16.dp
}
