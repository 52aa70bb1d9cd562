package utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.veldenex.homeorganizer.R

/*
 * The loading overlay of MainActivity's layout (activity_main.xml: a full-screen frame and a
 * progress indicator above the nav host), which the screens inside it turn on while they work.
 */

/** The activity that hosts this fragment, or null once it is detached. */
fun Fragment.findMainActivity(): FragmentActivity? = activity

/**
 * Shows the progress indicator while [loading]; with [blockTouches] the full-screen frame is shown
 * too, so the screen below takes no touches meanwhile. An activity without the overlay is left
 * as it is.
 */
fun FragmentActivity.setLoadingOverlay(loading: Boolean, blockTouches: Boolean) {
    val visibility = if (loading) View.VISIBLE else View.GONE
    findViewById<View>(R.id.main_progress)?.visibility = visibility
    findViewById<View>(R.id.main_frame)?.let { frame ->
        frame.isClickable = true
        frame.visibility = if (blockTouches) visibility else View.GONE
    }
}
