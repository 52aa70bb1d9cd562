package app.components

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

/** The navigation icon of the list's top bar (mirrored in right-to-left layouts). */
val backIcon: ImageVector
    get() = Icons.AutoMirrored.Filled.ArrowBack

/** Marks a selected row of the list in selection mode. */
val selectedIcon: ImageVector
    get() = Icons.Filled.CheckCircle

/** Marks a row that selection mode has not selected. */
val unselectedIcon: ImageVector
    get() = Icons.Filled.RadioButtonUnchecked

/**
 * An icon button of the list's bars showing a drawable resource; the description is read by
 * screen readers.
 */
@Composable
fun IconActionButton(
    @DrawableRes iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // IconButton supplies the click handling and the touch target; the icon keeps its own size
    // inside it.
    IconButton(onClick = onClick, modifier = modifier) {
        // With a null description, screen readers skip the button's icon, so give a description
        // for any button without visible text.
        Icon(painter = painterResource(iconRes), contentDescription = contentDescription)
    }
}
