package app.pages

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.MembersInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the @AndroidEntryPoint fragments, in place of the Hilt_<Fragment> classes that Hilt's
 * Gradle plugin would generate (this build has no Hilt code generation): the fragment component is
 * built from the activity's, the @Inject fields are filled on the first attach, and
 * `by viewModels()` gets Hilt's view model factory.
 */
abstract class HiltFragment : Fragment(), GeneratedComponentManager<Any> {

    // Created on first use, which is after attach: the manager reads the fragment's host.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Kept on the instance, so a detach and a later attach do not inject a second time.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once per instance: a fragment attached again keeps the fields it was given.
        if (!injected) {
            injected = true
            // Throws ClassCastException if the generated component does not implement
            // MembersInjector.
            @Suppress("UNCHECKED_CAST")
            (generatedComponent() as MembersInjector<Fragment>).injectMembers(this)
        }
    }

    /**
     * Wraps the default factory: view models that Hilt builds get their dependencies, and any
     * other view model falls back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
