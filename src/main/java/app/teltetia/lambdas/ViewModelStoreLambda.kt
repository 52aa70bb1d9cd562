/*
 * Supplies the pieces a view model lookup needs, resolving a lazily created ViewModelStoreOwner
 * only when invoked. Kind 18 passes its source through unchanged; kinds in the first list return
 * the owner's ViewModelStore, and all other kinds return its default creation extras.
 */
package app.teltetia.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda : Lambda<Any?>, () -> Any? {

    @JvmField
    val kind: Int

    /**
     * For every kind except 18 this must be a Lazy whose value is a ViewModelStoreOwner, or invoke
     * throws ClassCastException.
     */
    @JvmField
    val source: Any?

    constructor(kind: Int, source: Any?) : super(0) { this.kind = kind; this.source = source }

    override fun invoke(): Any? {
        return when (kind) {
            18 -> source
            0, 2, 4, 8, 6, 10, 12, 14, 16, 19, 21, 23 ->
                ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            1, 3, 5, 9, 7, 11, 13, 15, 17, 20, 22 ->
                ((source as Lazy<*>).value as ViewModelStoreOwner).let { owner ->
                    if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        // Owners without a default factory contribute empty extras rather than
                        // failing.
                        CreationExtras.Empty
                    }
                }
            else ->
                ((source as Lazy<*>).value as ViewModelStoreOwner).let { owner ->
                    if (owner is HasDefaultViewModelProviderFactory) {
                        // Kinds not listed above behave the same as the odd-numbered list and
                        // return creation extras.
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                }
        }
    }
}
