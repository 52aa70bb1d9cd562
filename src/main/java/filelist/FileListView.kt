package filelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.cloudlambdas.GoogleDriveFileModelUi
import com.veldenex.homeorganizer.R

/** Told which folder of the drive listing was tapped (by its name). */
fun interface FolderClickAction {
    fun onFolderClick(folder: String)
}

/** Told which backup file of the drive listing was tapped. */
fun interface FileClickAction {
    fun onFileClick(file: GoogleDriveFileModelUi)
}

/** The drive listing of the older cloud screen. */
object FileListView {
    /**
     * A bar with back ([onNavigateBack]) and reload ([onReload]), then the listing: folder names
     * (String entries) open through [folderAction], backup files through [fileAction]; other
     * entries are skipped.
     */
    @Composable
    fun fileList(
        modifier: Modifier,
        files: List<Any>,
        folderAction: FolderClickAction,
        fileAction: FileClickAction,
        onNavigateBack: () -> Unit,
        onReload: () -> Unit,
    ) {
        Column(modifier) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Both icon buttons have no content description, so a screen reader has nothing to
                // announce for them.
                IconButton(onNavigateBack) { Icon(painterResource(R.drawable.ic_arrow_back_ios_24), null) }
                Spacer(Modifier.weight(1f))
                IconButton(onReload) { Icon(painterResource(R.drawable.ic_cloud_sync), null) }
            }
            // spacedBy adds 8 dp between entries, on top of each row's own 8 dp padding above and
            // below.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Entries have no key, so each slot is tracked by position. A String is a folder
                // and a GoogleDriveFileModelUi is a backup file; an entry of any other type draws
                // nothing. A file row shows createdTimeEasy and size joined by " · ".
                items(files) { entry ->
                    when (entry) {
                        is String -> FileRow(R.drawable.ic_chevron_right, entry) { folderAction.onFolderClick(entry) }
                        is GoogleDriveFileModelUi ->
                            FileRow(R.drawable.ic_cloud, entry.createdTimeEasy + " · " + entry.size) { fileAction.onFileClick(entry) }
                    }
                }
            }
        }
    }

    /**
     * The whole row is one tap target across the full width, and its padding lies inside that
     * target.
     */
    @Composable
    private fun FileRow(icon: Int, text: String, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(icon), null)
            Text(text, Modifier.padding(start = 12.dp), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
