/*
 * Draws one of twelve fixed Compose bodies for kinds 0 to 11, or an empty-state message for any
 * other kind, all from a single invoke that switches on kind. Each branch casts value and lambda
 * to the types it needs. Branches that read Compose state objects passed in recompose when those
 * objects change.
 */
package app.thinglist.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ButtonStyle
import app.common.ButtonStyleContent
import app.dialogs.DialogComposables
import app.labels.LabelState
import app.list.ListComposables
import app.list.ListScreenState
import app.search.InputActionContent
import app.search.InputState
import app.settings.SwitchActionContent
import app.settings.SwitchRowComposables
import app.ui.SwitchRow
import app.util.ActionIconButton
import app.util.EmptyStateMessage
import app.util.ShowWhen
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

// Composable content bodies, selected by kind.
@Suppress("UNCHECKED_CAST")
class ThingListLambda(val value: Any?, val kind : Int, val lambda: Any?) {
  /**
   * Renders one of several composable bodies; value and lambda are cast according to kind, so a
   * caller must pass the types that kind expects or a ClassCastException follows. The skipping of
   * the compiled form is gone: Compose restarts and skips the body itself.
   */
  @Composable
  operator fun invoke() {
    when(kind) {
      // value must be the ColorScheme; lambda is the themed content, invoked directly with the
      // current composer and a changed mask of 0.
      0 -> MaterialTheme(value as ColorScheme, typography = AppTypography) { (lambda as ComposableLambda).invoke(currentComposer, 0) }
      // A null value falls back to the zap drawable; the tint comes from the ButtonStyle in
      // lambda, so lambda must be a ButtonStyle even here.
      1 -> Icon(
        painterResource(value as Int? ?: R.drawable.zap_white_24dp), null,
        tint = (lambda as ButtonStyle).contentColor()
      )
      2 -> {
        val style = lambda as ButtonStyle
        val containerColor = style.containerColor()
        val colors = ButtonDefaults.buttonColors(containerColor, style.contentColor())
        // The container and content colors both come from the same ButtonStyle, which also draws
        // the button's content; value is the click action.
        Button(value as () -> Unit, colors = colors) { ButtonStyleContent(style) }
      }
      3 -> TextButton(value as () -> Unit) { Text(lambda as String) }
      // The input action shows only while the text is non-empty: an empty query hides it, and one
      // typed character shows it.
      4 -> ShowWhen((value as InputState).text.length > 0) { InputActionContent(lambda as (String) -> Unit) }
      5 -> {
        val modifier = Modifier
        val rowModifier = modifier.fillMaxWidth().padding(end = 16.dp)
        Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
          // Alpha is read from a State that holds any Number, so a value of 0.5 draws the icon
          // half transparent; reading it here recomposes the row when it changes.
          val iconModifier = modifier.padding(12.dp).alpha(((value as State<*>).value as Number).toFloat())
          Icon(painterResource(2131165374), null, iconModifier, MaterialTheme.colorScheme.onSurface)
          Spacer(modifier.width(8.dp))
          val textModifier = modifier.fillMaxWidth()
          // Progress is passed as a lambda, so the indicator reads the InputState's progress when
          // it draws rather than during this composition.
          LinearProgressIndicator({ (lambda as InputState).progress }, textModifier)
        }
      }
      6 -> {
        val modifier = Modifier
        Column(modifier) {
          val switchModifier = modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 6.dp)
          // value must be a MutableState<Boolean>; the switch shows its current value, and the
          // toggle writes the negation back into it.
          val checkedState = value as MutableState<Boolean>
          val checked = checkedState.value as Boolean
          // Remembered toggle action
          val onToggle = remember(checkedState) { { checkedState.value = !checkedState.value } }
          SwitchRow(
            checked, onToggle, switchModifier, SwitchRowComposables.label,
            { SwitchActionContent(lambda as () -> Unit) }
          )
          val padding = 16.dp
          // The padding is start 16, top 2, end 16 and bottom 12 dp.
          HorizontalDivider(modifier.padding(padding, 2.dp, padding, 12.dp))
        }
      }
      // value must be the SnackbarHostState. The action button appears only when the snackbar has
      // an action label, and clicking it runs lambda first and then performAction.
      7 -> SnackbarHost(value as SnackbarHostState) { data ->
        Snackbar(
          action = data.visuals.actionLabel?.let { label ->
            { TextButton({ (lambda as () -> Unit)(); data.performAction() }) { Text(label) } }
          }
        ) { Text(data.visuals.message) }
      }
      8 -> {
        val visibleState = lambda as MutableState<Boolean>
        val visible = visibleState.value as Boolean
        val enter = fadeIn().plus(expandHorizontally(expandFrom = Alignment.Start))
        val exit = shrinkHorizontally()
        // The two AnimatedVisibility blocks take opposite flags from the same state. True shows
        // trueContent and hides falseContent, and false does the reverse, each with its own
        // transitions.
        with(value as ColumnScope) {
          AnimatedVisibility(visible, enter = enter, exit = exit, content = ListComposables.trueContent)
          val hidden = !(visibleState.value as Boolean)
          val otherEnter = fadeIn()
          val otherExit = fadeOut()
          AnimatedVisibility(hidden, enter = otherEnter, exit = otherExit, content = ListComposables.falseContent)
        }
      }
      9 -> {
        val state = lambda as LabelState
        val enter = expandHorizontally().plus(fadeIn())
        val exit = shrinkHorizontally().plus(fadeOut())
        with(value as RowScope) {
          // state.isVisible drives the label, which widens and fades in when shown and narrows and
          // fades out when hidden.
          AnimatedVisibility(state.isVisible, enter = enter, exit = exit) { Text(state.text) }
        }
      }
      10 -> {
        // An active list state shows the arrow icon; an inactive one shows the dice icon.
        val icon = if ((value as ListScreenState).isActive) R.drawable.arrow_right_24dp else R.drawable.dice_24dp
        val colorScheme = MaterialTheme.colorScheme
        val fromColor = colorScheme.onSurface
        val toColor = colorScheme.error
        // The color runs back and forth between the two scheme colors in a repeating 1000 ms
        // animation.
        val color = rememberInfiniteTransition("").animateColor(
          fromColor, toColor, infiniteRepeatable(tween(1000), RepeatMode.Reverse), ""
        ).value
        // lambda is the click action, and the tint is the animated color, so the icon's tint keeps
        // cycling while the button is shown.
        ActionIconButton(icon, lambda as () -> Unit, tint = color)
      }
      // The context in value was only carried for the compiled click lambda; the click runs lambda.
      11 -> TextButton(lambda as () -> Unit, content = DialogComposables.buttonLabel)
      else -> {
        // Any kind outside 0 to 11 lands here: value must be a UiState holding ThingListData, and
        // lambda a ThingsFilteredInfo.
        val state = value as UiState<*>
        val isSearch = (state.data as ThingListData).isSearchbarActive
        val info = lambda as ThingsFilteredInfo
        val message: String
        // An active search bar takes priority over a selected item. For example, with the search
        // bar open and an item selected, the search message is shown.
        if (isSearch) {
          message = stringResource(R.string.things_empty_search)
        } else if (info.currentThingItem != null) {
          message = stringResource(R.string.things_empty_in, info.currentThingItem!!.name)
        } else {
          message = stringResource(R.string.things_empty_root)
        }
        val noSelection = info.currentThingItem == null
        // The drawable follows the same order as the message: search bar first, then no selection,
        // otherwise the selected-item case.
        EmptyStateMessage(
          message, Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
          if ((state.data as ThingListData).isSearchbarActive) 2131165446
          else if (noSelection) 2131165425 else 2131165377,
        )
      }
    }
  }
}
