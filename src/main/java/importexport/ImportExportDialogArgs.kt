/*
 * Rebuilds the import/export dialog's navigation arguments from a Bundle: a required
 * BackupOperation and an optional backup Uri.
 */
package importexport

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import java.io.Serializable

data class ImportExportDialogArgs(
    val operation: BackupOperation,
    val backupUri: Uri? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ImportExportDialogArgs {
            // This is set before any read so that Parcelable values are unpacked with the app's
            // class loader.
            bundle.classLoader = ImportExportDialogArgs::class.java.classLoader
            if (!bundle.containsKey("operation")) {
                throw IllegalArgumentException(
                    "Required argument \"operation\" is missing and does not have an android:defaultValue"
                )
            }
            val operation: BackupOperation
            // Enums are Serializable, so an enum BackupOperation passes this check. A stored value
            // of another type fails the cast with ClassCastException, and a stored null throws
            // IllegalArgumentException.
            @Suppress("DEPRECATION")
            if (Parcelable::class.java.isAssignableFrom(BackupOperation::class.java) ||
                Serializable::class.java.isAssignableFrom(BackupOperation::class.java)
            ) {
                operation = bundle["operation"] as BackupOperation?
                    ?: throw IllegalArgumentException(
                        "Argument \"operation\" is marked as non-null but was passed a null value."
                    )
            } else {
                throw UnsupportedOperationException(
                    BackupOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            @Suppress("DEPRECATION")
            val backupUri: Uri? = if (bundle.containsKey("backupUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)
                ) {
                    bundle.get("backupUri") as Uri?
                } else {
                    throw UnsupportedOperationException(
                        Uri::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                null
            }
            return ImportExportDialogArgs(operation, backupUri)
        }
    }
}
