/*
 * Builds a ViewModelProvider.Factory only when invoked, so the captured store owner is resolved at
 * that moment rather than at construction. Both kind values take identical steps.
 */
package lorririx

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veldenex.homeorganizer.presentation.lorririx.LorriRixFragment
import kotlin.jvm.internal.Lambda

class LorriRixViewModelFactoryLambda(
    val `$this_activityViewModels`: LorriRixFragment,
    val `$storeOwnerProducer`: Any,
    val kind: Int
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    // Uses the store owner's default factory when it has one, else the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        val i = kind
        val ownerLazy = `$storeOwnerProducer`
        val fragment = `$this_activityViewModels`
        when (i) {
            0 -> {
                // Reading the Lazy forces the owner to be created; a producer that is not a Lazy,
                // or a value that is not a ViewModelStoreOwner, throws ClassCastException.
                val owner = (ownerLazy as Lazy<*>).value as ViewModelStoreOwner
                // The as? cast yields null for owners without a default factory, which sends the
                // Elvis to the fragment's factory.
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                val owner2 = (ownerLazy as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner2 = owner2 as? HasDefaultViewModelProviderFactory
                return factoryOwner2?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
