package app.error

import app.messages.ListError
import com.veldenex.homeorganizer.R

/** A failure of the list that has no message of its own: the general "something went wrong". */
data object UnknownError : ListError(R.string.fraghm_error_general)
