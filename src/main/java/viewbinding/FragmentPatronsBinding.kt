package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.veldenex.homeorganizer.R

/**
 * View binding of `fragment_patrons.xml`, in place of the class the build's view binding would
 * generate: the layout is a single ComposeView that holds the support screen.
 */
class FragmentPatronsBinding private constructor(
    val root: ComposeView,
    val composeView: ComposeView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPatronsBinding {
            val root: View = inflater.inflate(R.layout.fragment_patrons, parent, false)
            if (attachToParent) parent?.addView(root)
            val composeView = root as ComposeView
            return FragmentPatronsBinding(composeView, composeView)
        }
    }
}
