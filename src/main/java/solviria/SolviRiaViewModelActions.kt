package solviria

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.veldenex.homeorganizer.core.presentation.SolviRiaErrorMessage
import com.veldenex.homeorganizer.core.presentation.SolviRiaMessage
import com.veldenex.homeorganizer.presentation.solviria.SolviRiaViewModel
import kotlinx.coroutines.launch
import utils.addErrorMessage
import utils.addUserMessage
import utils.setLoading

fun SolviRiaViewModel.deletePhoto(id: Long) {
    viewModelScope.launch(dispatcher) {
        // Loading hides the photo and its controls until the outcome arrives, which turns it off.
        mutableState.setLoading(true)
        repository.deleteItemPhoto(id)
            .onSuccess { mutableState.addUserMessage(SolviRiaMessage.OnDatabaseItemPhotoDeleted, false) }
            .onFailure { mutableState.addErrorMessage(SolviRiaErrorMessage.UnknownError, false) }
    }
}

// Stores the photo just taken with the camera.
fun SolviRiaViewModel.importPhoto(uri: Uri, id: Long) {
    viewModelScope.launch(dispatcher) {
        mutableState.setLoading(true)
        // The true flag marks a camera import, and false marks a gallery image.
        repository.importPhoto(uri, id, true)
            .onSuccess { mutableState.addUserMessage(SolviRiaMessage.OnDatabaseItemPhotoChanged, false) }
            .onFailure { mutableState.addErrorMessage(SolviRiaErrorMessage.GlobalConnectionError, false) }
    }
}

// Stores the image picked from the gallery; a cancelled pick gives no uri.
fun SolviRiaViewModel.saveImage(uri: Uri?, id: Long) {
    viewModelScope.launch(dispatcher) {
        // The check runs before setLoading, so a cancelled pick never turns the overlay on.
        if (uri == null) return@launch
        mutableState.setLoading(true)
        repository.importPhoto(uri, id, false)
            .onSuccess { mutableState.addUserMessage(SolviRiaMessage.OnDatabaseItemPhotoChanged, false) }
            .onFailure { mutableState.addErrorMessage(SolviRiaErrorMessage.GlobalConnectionError, false) }
    }
}
