package app.error

import app.messages.ListError
import com.veldenex.homeorganizer.R

/** Linking the chosen tags to the selected things failed; the selection stays for a retry. */
data object AddTagsFailed : ListError(R.string.thinglist_add_tags_failed)
