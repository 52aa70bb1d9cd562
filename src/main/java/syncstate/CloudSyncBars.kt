package syncstate

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/**
 * The cloud screen's title bar: the backup settings, and a menu to write to the developer about
 * the drive backups (still a beta).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudSyncTopBar(menuExpanded: MutableState<Boolean>, onContact: () -> Unit, onOpenSettings: () -> Unit) {
    // The title bar holds two actions: backup settings, then the contact menu.
    TopAppBar(
        title = { Text(stringResource(R.string.drive_backups_title)) },
        actions = {
            IconButton(onClick = onOpenSettings) {
                Icon(painterResource(R.drawable.settings_24px), contentDescription = stringResource(R.string.drive_backup_settings))
            }
            Box {
                // The menu sits in the same Box, so it drops down from this button.
                IconButton(onClick = { menuExpanded.value = true }) {
                    Icon(painterResource(R.drawable.ic_email), contentDescription = stringResource(R.string.send_email))
                }
                // A tap outside or back closes the menu without contacting.
                DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                    // The menu closes before onContact runs, so it is shut whatever onContact
                    // opens.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.send_email)) },
                        onClick = {
                            menuExpanded.value = false
                            onContact()
                        },
                    )
                }
            }
        },
    )
}

/**
 * The snackbars of the cloud screen; [onDismissed] runs when one goes away, so the state that
 * raised it can be cleared.
 */
@Composable
fun CloudSyncSnackbarHost(hostState: SnackbarHostState, onDismissed: () -> Unit) {
    // Shows whatever hostState.showSnackbar puts up.
    SnackbarHost(hostState)
    // Read during composition, so a change of the shown snackbar recomposes and restarts the
    // effect below.
    val shown = hostState.currentSnackbarData
    // Runs each time the shown snackbar changes; onDismissed only when none is shown any more.
    LaunchedEffect(shown) {
        if (shown == null) onDismissed()
    }
}
