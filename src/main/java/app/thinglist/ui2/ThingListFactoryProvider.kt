/*
 * Supplies a ViewModelProvider.Factory on demand: the owner is resolved only when the provider is
 * invoked, and the fragment's default factory is used when the owner offers none.
 */
package app.thinglist.ui2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import kotlin.Lazy

class ThingListFactoryProvider(
    private val fragment: ThingListFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
    private val branch: Int,
) : () -> ViewModelProvider.Factory  {

    // Uses the owner's default factory, falling back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value initializes the lazy owner on the first call.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
