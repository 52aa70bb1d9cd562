package exportstate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/** Google's rules for apps that use the Drive scopes, which the sheet links to. */
const val DRIVE_POLICY_URL =
    "https://developers.google.com/terms/api-services-user-data-policy#additional_requirements_for_specific_api_scopes"

/**
 * How the drive backups work: where they are kept, and a link to Google's user data policy that
 * [onOptionSelected] opens.
 */
@Composable
fun BackupInfoSheetContent(onOptionSelected: (String) -> Unit) {
    // Padding is only on the sides; the spacers set the space between the texts.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.info_how_it_works), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.drive_backup_location), style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.import_cloud_info), style = MaterialTheme.typography.bodyMedium)
        // The URL is not opened here. It is handed to onOptionSelected, which decides how to open
        // it.
        TextButton(onClick = { onOptionSelected(DRIVE_POLICY_URL) }) {
            Text(stringResource(R.string.drive_policy_link))
        }
        // Space below the link, at the end of the sheet's content.
        Spacer(Modifier.height(24.dp))
    }
}
