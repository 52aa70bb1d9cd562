/*
 * Handles fragment attachment for a navigator that tracks pending tags, and starts lifecycle
 * observation for awaited dialog tags.
 */
package navigation.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class FragmentAttachListener(
    val navigator: TagTrackingNavigator
) : FragmentOnAttachListener {
    override fun onAttachFragment(manager: FragmentManager, fragment: Fragment) {
        val tracker = navigator
        // Start observing the fragment if its tag was waiting for attachment
        if (tracker.dialogTags.remove(fragment.tag)) {
            fragment.lifecycle.addObserver(tracker.observer)
        }
        // The tag leaves the back stack set whether or not it was awaited.
        tracker.backStackTags.remove(fragment.tag)
    }
}
