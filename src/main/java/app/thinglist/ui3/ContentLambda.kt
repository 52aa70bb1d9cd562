/*
 * Emits one fixed piece of Compose UI, or returns one theme value, chosen by an index given at
 * construction. Each instance is a composable lambda with no arguments whose `invoke` branches on
 * that index. The UI branches return Unit. The branches from 14 to 27 return a Color or a
 * TextStyle from `MaterialTheme`, so callers cast the `Any` result to the type they expect. Every
 * branch reads composition locals or resources, so `invoke` works only inside composition. The
 * companion keeps shared instances, and each one is tied to a single index.
 */
package app.thinglist.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.IconActionButton
import app.components.backIcon
import app.ui2.MessageSection

/**
 * The index never changes after construction, so each instance always gives the same branch and
 * can be shared freely.
 */
class ContentLambda(private val index: Int) : @Composable () -> Any {
    @Composable
    override fun invoke(): Any = when (index) {
        // Indices 0 and 9 emit nothing and return Unit.
        0 -> Unit
        // Fills the whole parent with `surfaceTint` drawn at 30% opacity.
        1 -> Box(
            Modifier
                .fillMaxSize()
                .alpha(0.3f)
                .background(MaterialTheme.colorScheme.surfaceTint)
        )
        2 -> Icon(
            imageVector = backIcon,
            contentDescription = null,
        )
        3 -> Icon(
            painter = painterResource(2131165370),
            contentDescription = null,
        )
        4 -> Icon(
            painter = painterResource(2131165441),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
        // Indices 5 and 6 emit a plain Text from a string resource, with no styling beyond the
        // defaults.
        5 -> Text(stringResource(2131951681))
        6 -> Text(stringResource(2131951680))
        7 -> Icon(
            painter = painterResource(2131165425),
            contentDescription = null,
        )
        8 -> Icon(
            painter = painterResource(2131165371),
            contentDescription = null,
        )
        9 -> Unit
        // The text is limited to one line, is cut with an ellipsis and is drawn at 75% opacity.
        10 -> Text(
            text = stringResource(2131952028),
            modifier = Modifier.alpha(0.75f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // This is the same MessageSection layout as index 12, but with empty text and a different
        // drawable.
        11 -> MessageSection("", 2131165407, Modifier.fillMaxSize())
        12 -> MessageSection(stringResource(2131952030), 2131165385, Modifier.fillMaxSize())
        // The spacing of -8dp makes the two buttons overlap by 8dp, and the row's padding is 8dp
        // on every side.
        13 -> Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy((-8).dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconActionButton(iconRes = 2131165407, contentDescription = "Search", onClick = {})
            IconActionButton(iconRes = 2131165407, contentDescription = "Search", onClick = {})
        }
        // Indices 14 to 24 and 26 return a Color. Indices 25 and 27 return a TextStyle, so the
        // result is not UI. For example, `defaultStyleOnClick` (24) returns `tertiaryContainer`.
        14 -> MaterialTheme.colorScheme.onBackground
        15 -> MaterialTheme.colorScheme.onBackground
        16 -> MaterialTheme.colorScheme.primaryContainer
        17 -> MaterialTheme.colorScheme.error
        18 -> MaterialTheme.colorScheme.error
        19 -> MaterialTheme.colorScheme.primaryContainer
        20 -> MaterialTheme.colorScheme.primaryContainer
        21 -> MaterialTheme.colorScheme.onBackground
        22 -> MaterialTheme.colorScheme.error
        23 -> MaterialTheme.colorScheme.error
        24 -> MaterialTheme.colorScheme.tertiaryContainer
        // This copies `bodySmall` with only the weight changed to SemiBold. Index 27 does the same
        // with `bodyMedium`.
        25 -> MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
        26 -> MaterialTheme.colorScheme.surfaceVariant
        27 -> MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        else -> Icon(
            painter = painterResource(2131165405),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }

    /**
     * The instances that the screens' singleton holders wrap (BaseComposables, SelectionComposables,
     * ...), named by holder; the two style pairs are the colour and text-style lambdas of
     * ThingListFlags (small) and LargeButtonStyle.
     */
    companion object {
        @JvmField val base1 = ContentLambda(0)
        @JvmField val common1 = ContentLambda(1)
        @JvmField val thingList1 = ContentLambda(2)
        @JvmField val thingList2 = ContentLambda(10)
        @JvmField val thingList4 = ContentLambda(13)
        @JvmField val selection1 = ContentLambda(3)
        @JvmField val selection2 = ContentLambda(4)
        @JvmField val selection4 = ContentLambda(5)
        @JvmField val selection5 = ContentLambda(6)
        @JvmField val selection6 = ContentLambda(8)
        @JvmField val itemAction3 = ContentLambda(7)
        @JvmField val itemAction4 = ContentLambda(11)
        @JvmField val itemAction6 = ContentLambda(12)
        /**
         * Index 28 matches no branch, so this instance emits the `else` icon tinted
         * `onPrimaryContainer`.
         */
        @JvmField val itemAction7 = ContentLambda(28)
        @JvmField val defaultStyleOnClick = ContentLambda(24)
        @JvmField val defaultStyleOnLongClick = ContentLambda(25)
        @JvmField val largeStyleOnClick = ContentLambda(26)
        @JvmField val largeStyleOnLongClick = ContentLambda(27)
    }
}
