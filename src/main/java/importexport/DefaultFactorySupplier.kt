/*
 * Picks the default ViewModel factory for one of two fragment types, keyed by id: 0 means
 * ImportExportDialog, and any other value means FieldsConfigurationFragment.
 */
package importexport

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veldenex.homeorganizer.presentation.fieldsconfiguration.FieldsConfigurationFragment
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog

class DefaultFactorySupplier(
    private val fragment: Fragment,
    private val delegatedVal: Lazy<ViewModelStoreOwner>,
    private val id: Int
) {
    /**
     * Reading delegatedVal.value initializes the lazy owner, and its own default factory wins when
     * it has one. Otherwise the fragment is cast, which throws ClassCastException if id names the
     * wrong fragment type.
     */
    operator fun invoke(): ViewModelProvider.Factory = when (id) {
        0 -> (delegatedVal.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (fragment as ImportExportDialog).defaultViewModelProviderFactory
        else -> (delegatedVal.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (fragment as FieldsConfigurationFragment).defaultViewModelProviderFactory
    }
}
