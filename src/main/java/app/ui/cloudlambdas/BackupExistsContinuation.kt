/*
 * Reports whether the drive repository's signIn, called with the backup name, returned a
 * non-failure Result.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

suspend fun BackupExistsContinuation(
    viewModel: ImportCloudViewModel,
    backupName: String,
): Boolean {
    val existsResult = viewModel.driveRepository.signIn(backupName)
    return !existsResult.isFailure
}
