package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.MembersInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's @AndroidEntryPoint dialogs (the export files and the import/export dialog),
 * in place of the Hilt_<Dialog> classes that Hilt's Gradle plugin would generate: the fragment
 * component is built from the activity's, [instantiateAllSubcomponents] fills the @Inject fields,
 * and `by viewModels()` gets Hilt's view model factory.
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    // Created on first use, which is after attach: the manager reads the fragment's host.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Keeps injection to once per instance, even if instantiateAllSubcomponents is called again.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Builds the fragment component and injects this dialog's fields; called from onCreate, once
     * per instance, so a dialog created again keeps the fields it was given.
     */
    fun instantiateAllSubcomponents() {
        // Set before injecting, so a call made while injection runs does not inject a second time.
        if (!injected) {
            injected = true
            @Suppress("UNCHECKED_CAST")
            (generatedComponent() as MembersInjector<Fragment>).injectMembers(this)
        }
    }

    /**
     * Hilt's factory wraps the default one, so view models made through by viewModels() get their
     * dependencies from the component. Other view models fall back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
