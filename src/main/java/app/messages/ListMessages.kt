package app.messages

import androidx.annotation.StringRes
import com.veldenex.homeorganizer.R
import message.ErrorMessage
import message.UserMessage

/**
 * A message of the list of things. The list shows [textRes] in a snackbar and then removes the
 * message from its state; a null [textRes] is a notice that shows nothing.
 */
abstract class ListMessage(@StringRes val textRes: Int?) : UserMessage

/** An error of the list of things, shown in a snackbar with the text [textRes]. */
abstract class ListError(@StringRes val textRes: Int) : ErrorMessage

/** A message the list does not remove once it has handled it. */
interface PersistentMessage

/** A one-shot instruction to the list screen rather than a text for the user. */
interface ScreenEvent : UserMessage

/** Hides the soft keyboard. */
data object HideKeyboard : ScreenEvent

/** An event that asks for nothing. */
data object NoActionEvent : ScreenEvent

/**
 * A single instance, so every delete success is the same message, unlike PhotoSaved, which is new
 * each time.
 */
data object DeleteSuccess : ListMessage(R.string.thinglist_deleted)

data object MoveSuccess : ListMessage(R.string.thinglist_moved)

/** A photo was attached to a thing; a new instance each time, so each one shows. */
class PhotoSaved : ListMessage(R.string.thinglist_photo_saved)

/** The add bar's temporary photo went to the thing just added. */
data object TempPhotoSaved : ListMessage(null)

/** The add bar's temporary photo went to the thing just edited. */
class TempPhotoImported : ListMessage(null)

/** The add bar opened again with the temporary photo it had. */
data object TempPhotoRestored : ListMessage(null)

/** The add bar was closed. */
data object AddThingClosed : ListMessage(null)

/**
 * A ListMessage, not a ListError, so it joins the user message queue rather than the error queue.
 */
data object LoadThingsFailed : ListMessage(R.string.thinglist_load_failed)

/**
 * Also a ListMessage, handled and removed like the success notices.
 */
data object DatabaseError : ListMessage(R.string.thinglist_database_error)

data object SaveTempPhotoFailed : ListMessage(R.string.thinglist_photo_save_failed)

data object DeleteError : ListError(R.string.thinglist_delete_failed)

data object MoveError : ListError(R.string.thinglist_move_failed)

/**
 * Same text as LoadThingsFailed; the two differ only in type and queue.
 */
data object FindParentError : ListError(R.string.thinglist_load_failed)

/**
 * Taking a photo fails with the same text as SaveTempPhotoFailed and ImportPhotoError.
 */
data object TakePhotoError : ListError(R.string.thinglist_photo_save_failed)

data object ImportPhotoError : ListError(R.string.thinglist_photo_save_failed)

data object AddThingError : ListError(R.string.thinglist_add_failed)

data object UpdateThingError : ListError(R.string.thinglist_update_failed)

data object CopyError : ListError(R.string.thinglist_copy_failed)

data object QrSearchError : ListError(R.string.thinglist_qr_search_failed)
