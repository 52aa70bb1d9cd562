/*
 * A factory that ignores its creation extras and returns a new ModelHolder on every call.
 */
package navigation.fragment

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Initializer that creates a new [PageLambdas.ModelHolder].
 */
object ViewModelInitializer : (CreationExtras) -> PageLambdas.ModelHolder {
    override fun invoke(extras: CreationExtras): PageLambdas.ModelHolder {
        return PageLambdas.ModelHolder()
    }
}
