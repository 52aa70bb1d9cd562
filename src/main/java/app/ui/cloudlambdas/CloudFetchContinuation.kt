/*
 * Suspends while the drive repository fetches the storage quota, discarding any result.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

suspend fun CloudFetchContinuation(viewModel: ImportCloudViewModel) {
    viewModel.driveRepository.fetchStorageQuota()
}
