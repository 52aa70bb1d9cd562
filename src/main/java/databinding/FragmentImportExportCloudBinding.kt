package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.veldenex.homeorganizer.R

/**
 * View binding of `fragment_import_export_cloud.xml`, in place of the class the build's view
 * binding would generate: the layout is a single ComposeView that holds the cloud backup screen.
 */
class FragmentImportExportCloudBinding private constructor(
    val root: ComposeView,
    val composeView: ComposeView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImportExportCloudBinding {
            // Inflated unattached; the view is added to parent only on the next line, and only
            // when attachToParent is true.
            val root: View = inflater.inflate(R.layout.fragment_import_export_cloud, parent, false)
            // A null parent with attachToParent true adds nothing and throws nothing.
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root is not a ComposeView.
            val composeView = root as ComposeView
            return FragmentImportExportCloudBinding(composeView, composeView)
        }
    }
}
