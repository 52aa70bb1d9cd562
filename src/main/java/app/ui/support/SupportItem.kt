package app.ui.support

import androidx.annotation.DrawableRes
import app.domain.SupportState
import app.domain.SupportType

/**
 * One supporter tier as the support section shows it: its card's icon, name and price, and where
 * its purchase stands; [id] is the tier's product id.
 */
data class SupportItem(
    val id: String,
    val title: String,
    val price: String?,
    val type: SupportType,
    @DrawableRes val iconRes: Int,
    val state: SupportState,
)
