package preferences

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import dagger.MembersInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the @AndroidEntryPoint preference screens: a [PreferenceFragmentCompat] that gets the
 * fragment component, its @Inject fields and Hilt's view model factory as app.pages.HiltFragment
 * does for the other fragments (this build has no Hilt code generation). A screen loads its
 * preferences in [loadScreen].
 */
abstract class PreferenceBaseFragment : PreferenceFragmentCompat(), GeneratedComponentManager<Any> {

    // Created on first use, which is after attach: the manager reads the fragment's host.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Set before injecting, and never reset, so it holds for the instance's whole life.
     */
    private var injected = false

    /** Inflates the screen's preference hierarchy under [rootKey]. */
    abstract fun loadScreen(rootKey: String?)

    /**
     * Called by the preference library while the fragment is created; the hierarchy comes only
     * from loadScreen.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = loadScreen(rootKey)

    /**
     * The first call creates the fragment component through the lazy manager.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once per instance: a fragment attached again keeps the fields it was given.
        if (!injected) {
            injected = true
            // Unchecked cast: a component that is not a MembersInjector fails here with a
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            (generatedComponent() as MembersInjector<Fragment>).injectMembers(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
