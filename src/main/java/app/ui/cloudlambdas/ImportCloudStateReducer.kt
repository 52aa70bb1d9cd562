/*
 * Routes values from several flows into the import screen's uiState. Each instance is a
 * FlowCollector whose kind, fixed when it is built, decides how emit casts and applies a value: 0
 * takes auth states, 1 drive errors, 2 download events, and any other kind treats the value as
 * message text. Every branch writes through uiState.update, which retries its copy against the
 * latest state.
 */
package app.ui.cloudlambdas

import app.domain.AuthState
import app.domain.ImportCloudEvent
import app.domain.LoggedIn
import app.domain.LoginStateValue
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ImportCloudStateReducer(
  private val viewModel: ImportCloudViewModel,
  private val kind: Int
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
      // A value whose type doesn't match kind throws ClassCastException here. Kind 0 and the text
      // branch also reject null, while kinds 1 and 2 accept it.
      0 -> updateFiles(value as AuthState)
      1 -> updateError(value as LoginStateValue?)
      2 -> updateState(value as ImportCloudEvent?)
      else -> {
        val err = value as String
        viewModel.uiState.update { st -> st.copy(downloadProcessText = err) }
      }
    }
  }

  private suspend fun updateFiles(logState: AuthState) {
    // Copies are kept only while the user is logged in. Any other auth state clears them to an
    // empty list.
    val logData = logState is LoggedIn
    val files = if (logData) {
      viewModel.uiState.value.copies
    } else {
      listOf()
    }
    viewModel.uiState.update { user: ImportCloudUiState ->
      user.copy(
        driveStatus = logState,
        copies = files
      )
    }
  }

  private fun updateError(value: LoginStateValue?) {
    viewModel.uiState.update { errorState: ImportCloudUiState ->
      errorState.copy(driveError = value)
    }
    // Reset runs after the error is stored, so the new value is already in state.
    viewModel.resetState()
  }

  private fun updateState(newState: ImportCloudEvent?) {
    // None and Progress mean a download is under way, while Idle, Done and null end it.
    val showProgressBar = when (newState) {
      ImportCloudEvent.None,
      is ImportCloudEvent.Progress -> {
        true
      }

      ImportCloudEvent.Idle,
      ImportCloudEvent.Done,
      null -> {
        false
      }
    }

    if (showProgressBar) {
      // None shows the bar at 0. For example, Progress 0.427 puts 42 in the text, since toInt
      // truncates, and sets downloadProgress to 0.427f.
      var progress = 0.0
      if (newState is ImportCloudEvent.Progress) {
        progress = newState.value
      }

      viewModel.uiState.update { progress1: ImportCloudUiState ->
        progress1.copy(
          loading = true,
          downloadProcessText = viewModel.resources
            .getString(R.string.all_import_export_progress, (progress * 100).toInt()),
          downloadProgress = progress.toFloat(),
        )
      }

    } else {
      // The text, loading flag and progress are reset together, so the next download starts from
      // 0.
      viewModel.uiState.update { state: ImportCloudUiState ->
        state.copy(downloadProcessText = null, loading = false, downloadProgress = 0f)
      }
    }
  }
}
