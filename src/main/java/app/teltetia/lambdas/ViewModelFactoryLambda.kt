/*
 * Lazily supplies a ViewModel factory. It resolves ownerLazy, whose value must be a
 * ViewModelStoreOwner, and uses that owner's default factory when it provides one, otherwise the
 * fragment's own default. Both caseIndex branches run identical code, so the index never changes
 * the result.
 */
package app.teltetia.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.veldenex.homeorganizer.presentation.teltetia.TelteTiaFragment
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(val fragment: TelteTiaFragment, val ownerLazy: Lazy<*>, val caseIndex: Int) : Lambda<Any>(0), () -> Any
{
    override fun invoke(): Any = when (caseIndex)
    {
        // Reading ownerLazy.value here initializes it on first use. A value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        0 -> (ownerLazy.value as ViewModelStoreOwner).let { storeOwner ->
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
        else -> (ownerLazy.value as ViewModelStoreOwner).let { storeOwner ->
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
