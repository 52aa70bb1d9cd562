package app.system

/**
 * Facts about the app and the device that the screens show. The component builds it without a
 * context, so what it tells comes from the build itself.
 */
class SystemHelper {

    /** The app's version name, as the manifest's android:versionName gives it. */
    fun getAppVersion(): String = VERSION_NAME

    /**
     * This is the only source of getAppVersion's answer. Changing the manifest's version leaves it
     * as it is.
     */
    private companion object {
        // What BuildConfig.VERSION_NAME holds in a Gradle build; this build has no BuildConfig.
        const val VERSION_NAME = "1.8.4"
    }
}
