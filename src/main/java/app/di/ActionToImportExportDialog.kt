/*
 * Describes one navigation action: it carries a backup operation and an optional backup URI,
 * writes them into a Bundle whenever arguments is read, and exposes a fixed action id.
 */
package app.di

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Navigation action that opens the import/export dialog for [operation].
 */
data class ActionToImportExportDialog(
     val operation: BackupOperation,
     val backupUri: Uri?,
) : NavDirections {

    /**
     * Each read builds a new Bundle, so editing a returned bundle has no effect on later reads.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The test is on the declared class, not on the value, so every operation takes the same
        // branch; Parcelable is preferred when a class is both.
        if (Parcelable::class.java.isAssignableFrom(BackupOperation::class.java)) {
            bundle.putParcelable("operation", operation as Parcelable)
        } else {
            // A class that is neither fails on every read of arguments, not when the action is
            // constructed.
            if (!Serializable::class.java.isAssignableFrom(BackupOperation::class.java)) {
                throw UnsupportedOperationException(
                    BackupOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("operation", operation as Serializable)
        }
        // A null backupUri is still written, as a null value under its key, rather than left out.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            bundle.putParcelable("backupUri", backupUri)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            bundle.putSerializable("backupUri", backupUri as Serializable?)
        }
        return bundle
    }

    // Navigation action id
    override val actionId: Int get() = 2131296338
}
