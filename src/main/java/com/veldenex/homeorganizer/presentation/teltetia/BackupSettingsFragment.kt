package com.veldenex.homeorganizer.presentation.teltetia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.domain.LoggedIn
import app.pages.HiltFragment
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import com.veldenex.homeorganizer.presentation.theme.MyTheme
import kotlinx.coroutines.launch

/**
 * The backup settings that the cloud backup screen links to: which Google account the backups go
 * to, signing out of it, and where the backups are kept.
 */
class BackupSettingsFragment : HiltFragment() {

    /**
     * The view model is scoped to this fragment, not shared with the cloud backup screen.
     */
    private val viewModel: ImportCloudViewModel by viewModels<ImportCloudViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                MyTheme {
                    // Collection stops while the view is below STARTED.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    // Only LoggedIn carries account info; any other status shows the not-signed-in
                    // text.
                    val account = (state.driveStatus as? LoggedIn)?.info
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(stringResource(R.string.drive_backup_settings), style = MaterialTheme.typography.titleLarge)
                        Spacer(Modifier.height(16.dp))
                        Text(account?.email ?: stringResource(R.string.drive_not_signed_in), style = MaterialTheme.typography.bodyLarge)
                        if (account != null) {
                            // This is launched in the view model's scope, so sign-out goes on if
                            // the screen closes. The button is removed once the status is no
                            // longer LoggedIn.
                            OutlinedButton(onClick = { viewModel.viewModelScope.launch { viewModel.driveRepository.signOut() } }) {
                                Text(stringResource(R.string.drive_sign_out))
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                        Text(stringResource(R.string.drive_backup_location), style = MaterialTheme.typography.bodyMedium)
                        Spacer(Modifier.height(8.dp))
                        Text(stringResource(R.string.import_cloud_info), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
}
