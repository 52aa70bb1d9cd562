/*
 * Extensions on Context that find the hosting Activity and turn a file into a content URI through
 * the app's FileProvider.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun Context.findActivity(): Activity? {
    // Activity is tested first because an Activity is itself a ContextWrapper.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

fun Context.fileUri(file: File): Uri {
    val provider = "${applicationContext.packageName}.provider"
    return FileProvider.getUriForFile(this, provider, file)
}
