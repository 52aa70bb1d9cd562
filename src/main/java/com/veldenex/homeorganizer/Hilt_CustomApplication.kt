package com.veldenex.homeorganizer

import android.app.Application
import app.di.ComponentEntryPoint
import app.di.ComponentSource
import app.di.DispatchersModule
import app.services.ServicesModule
import app.startup.StartupModule
import app.storage.StorageModule
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the @HiltAndroidApp application, in place of the class that Hilt's Gradle plugin would
 * generate: it holds the singleton component (app/di's ComponentEntryPoint), which every activity,
 * fragment and view model component is built from, and injects the application before its
 * onCreate runs.
 */
abstract class Hilt_CustomApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * The manager builds the component on the first generatedComponent call, from these five
     * modules. ApplicationContextModule hands this application to bindings that need a Context.
     */
    private val componentManager = ApplicationComponentManager {
        ComponentEntryPoint(
            StartupModule(),
            ApplicationContextModule(this),
            DispatchersModule(),
            StorageModule(),
            ServicesModule()
        )
    }

    /**
     * Guards injection so it happens only once per application instance.
     */
    private var injected = false

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Injected before the subclass's onCreate body, so its @Inject fields are ready there.
        if (!injected) {
            injected = true
            (generatedComponent() as ComponentSource).injectCustomApplication(this as CustomApplication)
        }
        super.onCreate()
    }
}
