/*
 * A stateless form screen that renders a TorraTraUiState and reports every edit and click through
 * the callbacks, so each change appears only after the caller supplies a new state. The column
 * holds a title, a description field, warning text and toggles shown only in advance mode, and a
 * bottom area. In that area the action button, a success check and a pulsing progress indicator
 * overlap.
 */
package app.support2

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R
import app.torratra.TorraTraUiState
import app.ui.components.ToggleRow
import app.ui.components.VisibleContent
import app.ui.options.ToggleOption

@Composable
fun ScreenContent(
    state: TorraTraUiState,
    onDescriptionChanged: (String) -> Unit,
    onUnderstandClicked: () -> Unit,
    onIncludePhotosClicked: () -> Unit,
    onStartClicked: () -> Unit,
    modifier: Modifier = Modifier,
    titleRes: Int,
    buttonTextRes: Int
) {
    // Null when no software keyboard controller is available; the ?.hide() call at the button then
    // skips hiding.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Pulsing alpha for the in-progress indicator.
    val pulse = rememberInfiniteTransition(label = "").animateFloat(
        initialValue = 0.5f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse),
        label = ""
    )
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Shown in the error colour only in advance mode, with extra space below so the field does
        // not sit against it.
        if (state.advanceMode) {
            Text(
                text = stringResource(2131951992),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The text always comes from state.description; the supporting text shows its length, e.g.
        // 12 for a 12-character entry, and the field shows at most four lines.
        OutlinedTextField(
            value = state.description,
            onValueChange = onDescriptionChanged,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            label = {
                Text(text = stringResource(R.string.description))
            },
            trailingIcon = {
                if (state.description.isNotEmpty()) {
                    // Clearing goes through the same callback with an empty string, and the icon
                    // disappears once the caller's state has an empty description.
                    IconButton(onClick = { onDescriptionChanged("") }) {
                        Icon(painterResource(R.drawable.ic_close), contentDescription = null)
                    }
                }
            },
            supportingText = {
                Text(text = "${state.description.length}")
            },
            maxLines = 4
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The toggle's checked value is read from includePhotosChecked, so tapping only sends the
        // click callback and the row reflects the change after the state updates.
        if (state.advanceMode) {
            ToggleRow(
                stringResource(2131951794),
                state.includePhotosChecked,
                { onIncludePhotosClicked() },
                Modifier.padding(horizontal = 16.dp),
                null
            )
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp))
        }
        // A separate advance-mode block holds the toggle bound to understandChecked, padded 16 dp
        // at the start and 4 dp at the end.
        if (state.advanceMode) {
            Spacer(modifier = Modifier.height(16.dp))
            ToggleOption(
                stringResource(2131951792),
                state.understandChecked,
                { onUnderstandClicked() },
                null,
                PaddingValues(start = 16.dp, end = 4.dp),
                null
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The three children overlap in this box: the button shows whenever loading is false, the
        // check centres over it when success is true, and the spinner replaces the button while
        // loading.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            VisibleContent(visible = !state.loading) {
                // Hides the keyboard first, then forwards the click to the caller.
                Button(
                    onClick = {
                        keyboardController?.hide()
                        onStartClicked()
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(buttonTextRes))
                }
            }
            VisibleContent(
                visible = state.success,
                modifier = Modifier.align(Alignment.Center)
            ) {
                Icon(painterResource(R.drawable.ic_check_circle), contentDescription = null)
            }
            VisibleContent(
                visible = state.loading,
                modifier = Modifier.align(Alignment.Center)
            ) {
                // Alpha runs from 0.5 to 1 over 700 ms and back again, one full pulse every 1.4 s,
                // for as long as the transition stays composed.
                CircularProgressIndicator(modifier = Modifier.alpha(pulse.value))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
