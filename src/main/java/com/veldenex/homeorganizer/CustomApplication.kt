/*
 * Application class that plants the injected Timber tree at startup.
 */
package com.veldenex.homeorganizer

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber
import javax.inject.Inject

@HiltAndroidApp
class CustomApplication : Hilt_CustomApplication() {

    @Inject
    lateinit var logTree: Timber.Tree

    override fun onCreate() {
        super.onCreate()
        // Hilt injects logTree inside super.onCreate(), so planting it any earlier would read an
        // uninitialized lateinit.
        Timber.plant(logTree)
    }
}
