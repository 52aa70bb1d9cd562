/*
 * Lists every ViewModeKind as a selectable card and finds the NavController for a fragment.
 * ViewModeKindOptions builds one ThingCard per enum entry, marks the one equal to the current
 * kind, and reports taps through onKindSelected; ThingCard keeps no state of its own. The
 * navigation lookup climbs the fragment hierarchy before falling back to views.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import components.SelectionLayer
import app.thinglist.ui3.ViewModeKind

@Composable
fun ThingCard(
    kind: ViewModeKind,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Order matters: the outer highlight comes before clip, so the rounded shape does not cut it,
    // while the inner highlight and the ripple come after clip and stay inside the shape.
    val clickableModifier = modifier
        .fillMaxWidth()
        .highlightWhenSelected(selected, SelectionLayer.Outer)
        .clip(MaterialTheme.shapes.medium)
        .background(MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.shapes.medium)
        .highlightWhenSelected(selected, SelectionLayer.Inner)
        .clickableRipple { onClick() }

    Row(
        modifier = clickableModifier.padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(kind.icon),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the title the leftover width, pushing the trailing check icon to the
        // row's end.
        Text(
            text = stringResource(kind.title),
            modifier = Modifier.wrapContentWidth().weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
        )
        // The extra spacer and icon exist only when selected, so unselected cards end right after
        // the title's share of the row.
        if (selected) {
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(2131165365),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

@Composable
fun ViewModeKindOptions(
    kind: ViewModeKind,
    onKindSelected: (ViewModeKind) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Cards follow ViewModeKind declaration order, and each click lambda captures its own
        // option.
        for (option in ViewModeKind.entries) {
            ThingCard(
                kind = option,
                selected = option == kind,
                onClick = { onKindSelected(option) }
            )
        }
    }
}

// Looks for a NavHostFragment up the fragment tree, then falls back to the view or the dialog's window.
fun Fragment.findNavController(): NavController {
    var current: Fragment? = this
    // At each level the fragment itself is checked, then the primary navigation fragment of the
    // manager holding it, before moving to the parent; the loop stops after a fragment with no
    // parent.
    while (current != null) {
        if (current is NavHostFragment) {
            return current.navController
        }
        val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment is NavHostFragment) {
            return primaryNavigationFragment.navController
        }
        current = current.parentFragment
    }
    // Copied to a local so the null check smart-casts; Navigation.findNavController searches this
    // view and its ancestors.
    val view = view
    if (view != null) {
        return Navigation.findNavController(view)
    }
    // Reached only without a view, as for a DialogFragment whose content sits in its dialog
    // window; a missing dialog or window, or any other fragment, throws.
    val dialogDecorView = (this as? DialogFragment)?.dialog?.window?.decorView
        ?: throw IllegalStateException("Fragment $this does not have a NavController set")
    return Navigation.findNavController(dialogDecorView)
}
