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
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import component.ComponentManager
import app.di.ActionToImportExportDialog
import di.ActivityComponentImpl
import injection.EntryPointResolver
import kotlinx.coroutines.launch
import app.support3.MainBinding
import managers.ActivityComponentManager
import app.viewmodel2.ViewModelFactory
import viewmodels.ViewModelFactoryEntryPoint
import views.ViewLookup

/**
 * Activity that hosts navigation and provides its own injection component, which is created the
 * first time it is requested.
 */
class MainActivity : AppCompatActivity(), ComponentManager {
    /**
     * Volatile plus the lock gives double-checked creation: concurrent callers get one
     * ActivityComponentManager, and the unlocked read sees it fully built.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private lateinit var binding: MainBinding
    private val lock = Any()
    private var injected = false

    init {
        addOnContextAvailableListener {
            // The flag keeps injection to at most once per instance, even if the listener fires
            // again.
            if (!injected) {
                injected = true
                (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    private val viewModel: MainViewModel by viewModels()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Cannot be null here, because the block above assigns it and nothing resets it.
        return componentManager!!.generatedComponent()
    }

    /**
     * Backs viewModels(): view models named in the component's keys are built through the
     * component, with the default factory passed along.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultFactory = super.getDefaultViewModelProviderFactory()
        val component = EntryPointResolver.resolve(ViewModelFactoryEntryPoint::class.java, this) as ActivityComponentImpl
        val keys = component.viewModelKeys()
        val retainedComponent = component.activityRetainedComponent
        val singletonComponent = component.singletonComponent
        val componentBuilder = J1_2(singletonComponent, 10, retainedComponent)
        return ViewModelFactory(keys, defaultFactory, componentBuilder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root becomes the content view through the binding.
        val view = layoutInflater.inflate(2131492892, null, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131296494
        // Required children are checked in order, and missingId always holds the one being looked
        // up, so the exception names the first absent view.
        val layout = ViewLookup.findChild(view, 2131296494) as FrameLayout?
        if (layout != null) {
            missingId = 2131296671
            val indicator = ViewLookup.findChild(view, 2131296671) as CircularProgressIndicator?
            if (indicator != null) {
                missingId = 2131296820
                val textView = ViewLookup.findChild(view, 2131296820) as TextView?
                if (textView != null) {
                    binding = MainBinding(view as ConstraintLayout, layout, indicator, textView, 15)
                    setContentView(getBinding().root as ConstraintLayout)
                    (getBinding().textView as TextView).visibility = View.GONE
                    val mainViewModel = viewModel
                    // The observers run in viewModelScope, so they outlive configuration changes;
                    // the refresh below uses lifecycleScope and is tied to this activity.
                    mainViewModel.viewModelScope.launch(mainViewModel.dispatcher) {
                        mainViewModel.billingRepository.observeBillingState()
                    }
                    mainViewModel.viewModelScope.launch(mainViewModel.dispatcher) {
                        mainViewModel.exportManager.observeExportState()
                    }
                    val actionIntentUri = intent?.data
                    // Opened with a backup file: go straight to the import dialog
                    if (actionIntentUri != null) {
                        findNavController(R.id.nav_host).navigate(ActionToImportExportDialog(BackupOperation.IMPORT, actionIntentUri))
                    }
                    lifecycleScope.launch {
                        mainViewModel.sessionRepository.refreshTimestamps()
                    }
                    // Success path; reaching the throw means one of the three views was missing.
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getBinding(): MainBinding = binding
}
