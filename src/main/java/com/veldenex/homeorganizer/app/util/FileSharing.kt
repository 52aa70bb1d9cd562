package com.veldenex.homeorganizer.app.util

import android.content.Intent
import androidx.fragment.app.Fragment
import app.util.fileUri
import java.io.File

/**
 * Offers [file] to other apps through the system share sheet. The file is handed over as a
 * content URI of the app's FileProvider, with read permission granted to the receiver.
 */
fun shareFile(fragment: Fragment, file: File) {
    val context = fragment.requireContext()
    val intent = Intent(Intent.ACTION_SEND).apply {
        // Any MIME type, so the chooser lists every app that accepts a file.
        type = "*/*"
        putExtra(Intent.EXTRA_STREAM, context.fileUri(file))
        // Without this flag the receiving app cannot open the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    fragment.startActivity(Intent.createChooser(intent, null))
}
