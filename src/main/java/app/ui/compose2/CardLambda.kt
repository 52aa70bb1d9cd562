/*
 * Builds reusable composable lambdas from caller callbacks: a snackbar renderer, a card row and
 * floating-button content for animated visibility. Each function only captures its callback and
 * returns a lambda, so nothing is drawn until Compose invokes that lambda. The snackbar renderer
 * looks only at the snackbar's message text to pick between two error layouts.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.thinglist.ui3.ThingListDimens
import app.thinglist.ui3.ThingListSingletons
import app.ui.ErrorMessage
import app.ui.ErrorMessageWithAction
import app.util.FloatingButton

/**
 * The returned lambda reads only the message from the snackbar's visuals and hands onClickSignIn
 * on to ErrorMessageWithAction.
 */
fun signInSnackbar(onClickSignIn: () -> Unit): @Composable (SnackbarData) -> Unit = {
    val visuals = it.visuals
    // A blank message means the user is not signed in, so offer the sign-in action.
    if (!visuals.message.isBlank()) {
        // Any message with a non-whitespace character is shown as it is, with no action.
        ErrorMessage(visuals.message, Modifier.padding(16.dp))
    } else {
        // Both texts come from string resources, so the blank snackbar message itself is never
        // displayed.
        ErrorMessageWithAction(
            stringResource(2131952020),
            stringResource(2131951662),
            onClickSignIn,
            Modifier.padding(16.dp),
        )
    }
}

fun cardContent(onClick: () -> Unit): @Composable ColumnScope.() -> Unit = {
    Row(
        Modifier.padding(ThingListDimens.cardPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative for accessibility services.
        Icon(
            painterResource(2131165453),
            null,
            Modifier.size(ThingListDimens.iconSize).padding(ThingListDimens.iconPadding),
        )
        Spacer(Modifier.width(ThingListDimens.iconSpacing))
        // weight(1f) gives the text the width left after the icon, spacer and button, so long text
        // wraps instead of pushing the button out of the row.
        Text(
            stringResource(2131951917),
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            lineHeight = ThingListDimens.cardTextLineHeight,
            style = MaterialTheme.typography.bodySmall,
        )
        // The button's icon comes from ThingListSingletons, and clicks go straight to the caller's
        // callback.
        IconButton(onClick = onClick, content = ThingListSingletons.cardButtonIcon)
    }
}

/**
 * The AnimatedVisibilityScope receiver lets this lambda be used as AnimatedVisibility content, but
 * the button does not use the scope.
 */
fun animatedButtonContent(onClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    FloatingButton(onClick)
}
