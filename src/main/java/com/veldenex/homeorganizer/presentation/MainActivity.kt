/*
 * Runs the app's activity. On creation it shows the splash screen, inflates the layout and binds
 * three required child views, and it throws with the resource name of the first one it cannot
 * find. It builds its dependency-injection component lazily under double-checked locking and
 * injects itself once, when its context becomes available; view models come from a factory
 * assembled from that component. After binding it starts billing observation, collects purchase
 * results into the purchase flow, clears any leftover export and refreshes timestamps. On a first
 * launch carrying a data URI it opens the import dialog.
 */
package com.veldenex.homeorganizer.presentation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.di.ProviderRegistry
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ActionToImportExportDialog
import app.di.ViewModelComponent as ActivityComponentImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.presentation.coroutines.MainActivityCoroutine
import com.android.billingclient.api.BillingFlowParams
import app.support3.MainBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory as ViewModelFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint as ViewModelFactoryEntryPoint

class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Volatile so that a thread which skips the lock still sees a manager another thread has fully
     * written; generatedComponent depends on this for its unlocked first check.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private lateinit var binding: MainBinding
    private val lock = Any()
    /**
     * Guards against injecting twice if the context-available listener is called more than once.
     */
    private var injected = false

    init {
        // Runs when the activity receives its context during super.onCreate, so injection is done
        // before onCreate's body first reads the view model.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    /** The view model's lazy delegate, a field that the purchase coroutine (Java) reads. */
    @JvmField
    val viewModelDelegate = viewModels<MainViewModel>()
    /**
     * The first access goes through defaultViewModelProviderFactory below, so the view model is
     * built by the component-backed factory.
     */
    private val viewModel: MainViewModel by viewModelDelegate

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory: view models whose keys the component lists are built from the
     * component, through a builder made from its singleton and scoped parts, and any other view
     * model falls back to defaultFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultFactory = super.defaultViewModelProviderFactory
        val component = EntryPoints.get(this, ViewModelFactoryEntryPoint::class.java) as ActivityComponentImpl
        val keys = component.viewModelKeys()
        val retainedComponent = component.scopedComponent
        val singletonComponent = component.componentEntryPoint
        val componentBuilder = ProviderRegistry.Builder(singletonComponent, retainedComponent)
        return ViewModelFactory(keys, defaultFactory, componentBuilder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root view becomes the content view as it is.
        val view = layoutInflater.inflate(2131492892, null, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131296494
        val layout = view.findViewById(2131296494) as FrameLayout?
        if (layout != null) {
            // Updated before each lookup so the exception below names the view that was actually
            // missing.
            missingId = 2131296671
            val indicator = view.findViewById(2131296671) as CircularProgressIndicator?
            if (indicator != null) {
                missingId = 2131296820
                val textView = view.findViewById(2131296820) as TextView?
                if (textView != null) {
                    binding = MainBinding(view as ConstraintLayout, layout, indicator, textView, 15)
                    setContentView(getBinding().root as ConstraintLayout)
                    (getBinding().textView as TextView).visibility = View.GONE
                    val mainViewModel = viewModel
                    // Launched in viewModelScope, so this job is tied to the view model and not to
                    // the activity's lifecycle.
                    mainViewModel.viewModelScope.launch(mainViewModel.dispatcher) {
                        mainViewModel.billingRepository.observeBillingState()
                    }
                    // A tier chosen on the support screen opens the store's purchase flow here.
                    lifecycleScope.launch {
                        // collectLatest cancels the handling of an earlier purchase result when a
                        // newer one arrives; the handler also accepts a null value.
                        mainViewModel.billingState.collectLatest(MainActivityCoroutine(this@MainActivity, null) as suspend (BillingFlowParams?) -> Unit)
                    }
                    mainViewModel.viewModelScope.launch(mainViewModel.dispatcher) {
                        // Drops any export left over from an earlier run.
                        mainViewModel.exportManager.clearExport()
                    }
                    val actionIntentUri = intent?.data
                    // Opened with a backup file: go straight to the import dialog
                    if (savedInstanceState == null && actionIntentUri != null) {
                        findNavController(R.id.nav_host).navigate(ActionToImportExportDialog(BackupOperation.IMPORT, actionIntentUri))
                    }
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so it is cancelled when the activity is
                        // destroyed.
                        mainViewModel.sessionRepository.refreshTimestamps()
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Throws UninitializedPropertyAccessException if it is called before onCreate has set the
     * binding.
     */
    fun getBinding(): MainBinding = binding
}

/**
 * MainActivity's injector on the activity component (the interface Hilt generates under this
 * name); MainActivity has no @Inject fields, so injecting it only builds the component.
 */
interface MainActivity_GeneratedInjector {
    fun injectMainActivity(mainActivity: MainActivity)
}
