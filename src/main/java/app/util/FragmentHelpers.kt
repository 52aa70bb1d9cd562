package app.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Small helpers of the fragments for the activity they live in. */
object FragmentHelpers {

    /** The activity that hosts [fragment] (the app's single MainActivity), or null once detached. */
    fun getMainActivity(fragment: Fragment): FragmentActivity? = fragment.activity

    /** Opens [url] in the browser (or the app that handles it); true once the intent is sent. */
    fun openUrl(fragment: Fragment, url: String): Boolean {
        // With no app to take the link, startActivity throws ActivityNotFoundException, and that
        // case returns false. Other exceptions still reach the caller.
        return try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
