/*
 * Builds one dependency per integer id, so a single provider class can stand for many bindings of
 * the component. Each get() call fetches its inputs through the component's other providers, which
 * may themselves be SwitchingProvider instances with other ids, so asking for one object can pull
 * in a chain such as the database, its DAOs and the storage repository. get() keeps no cache of
 * its own; whether a dependency is built once or on each request depends on how the component
 * wraps the provider. An id outside 0 to 45 ends in an AssertionError.
 */
package app.di

import android.content.Context
import app.api.DriveApi
import app.api.RemoteApi
import analytics.Analytics
import app.backup.BackupExporter
import app.backup.BackupManager
import app.backup.DomainTextExporter
import app.backup.ExcelExporter
import app.backup.PdfExporter
import app.preferences.PageSizeLabelFactory as ConfigStore
import app.drive.AppContext
import app.drive.BillingRepository
import app.drive.DriveRepository
import app.drive.DriveRepositoryHolder
import app.drive.PatronsRepository
import app.drive.StorageRepository
import app.drive.TagRepository
import app.drive.ThingTagRepository
import app.repository.ThingRepository
import app.security.CryptoManager
import app.settings.UserSettingsDataStore
import app.settings.UserSettingsSerializer
import app.system.SystemHelper
import androidx.credentials.CredentialManager
import app.settings.CredentialStateStandIn
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import com.android.billingclient.api.BillingClient
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Preconditions
import com.veldenex.homeorganizer.data.local.AppDatabase
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Creates the dependency with the given [id] from the providers of [component].
 */
class SwitchingProvider<T>(
    val component: ComponentEntryPoint,
    val id: Int
) : Provider<T> {

    /**
     * The branches yield unrelated types and the final cast to T is unchecked, so a provider
     * created with the wrong id fails only where the caller uses the value as its expected type,
     * not inside get().
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when (id) {
            0 -> {
                // The crash reporting tree receives its FirebaseCrashlytics instance through the
                // component rather than calling getInstance itself.
                val crashlytics = component.crashlyticsProvider.get()
                CrashReportingTree(crashlytics)
            }

            // getInstance returns the library's shared default instance, so repeated calls give
            // the same object.
            1 -> FirebaseCrashlytics.getInstance()

            2 -> {
                val firebaseAnalytics = component.firebaseAnalyticsProvider.get()
                Analytics(firebaseAnalytics)
            }

            3 -> {
                // checkNotNullFromProvides throws a NullPointerException if the application
                // provision returned null, so a missing application fails here rather than inside
                // the Firebase call; the same check precedes every use of the application below.
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                FirebaseAnalytics.getInstance(application)
            }

            4 -> {
                val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // mkdir's result is not examined; the same File is returned whether or not the
                // directory could be made.
                if (!context.filesDir.exists()) {
                    context.filesDir.mkdir()
                }
                context.filesDir
            }

            5 -> {
                val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val cacheDir = context.cacheDir
                // The name is fixed, so every call points at the same cache file: createNewFile
                // leaves an existing file in place and returns false, and deleteOnExit only
                // registers removal for a normal JVM exit.
                File(cacheDir, "Captura.jpg").apply {
                    createNewFile()
                    deleteOnExit()
                }
            }

            6 -> {
                val connectivityObserver = component.connectivityProvider.get()
                val storageRepository = component.storageRepository.get()
                val userPreferences = component.configStore.get()
                // The IO dispatcher is handed in so AppContext does not choose its own; the null
                // check only passes it through.
                val ioDispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(ioDispatcher)
                AppContext(connectivityObserver, storageRepository, userPreferences, ioDispatcher)
            }

            7 -> {
                val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // The elvis falls back to the context itself when applicationContext is null.
                ReviewManagerFactory.create(context.applicationContext ?: context)
            }

            8 -> {
                val thingDao = component.thingDaoProvider.get()
                // Several of these inputs are directories passed positionally, so the argument
                // order below must match StorageRepository's constructor; provider42 supplies the
                // imagesDir argument.
                val imagesDir = component.provider42.get()
                val backupsDir = component.backupDirProvider.get()
                val txtsDir = component.appDirProvider.get()
                val exportsDir = component.exportsDirProvider.get()
                val filesDir = component.filesDirProvider.get()
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                StorageRepository(
                    thingDao,
                    imagesDir,
                    backupsDir,
                    txtsDir,
                    exportsDir,
                    filesDir,
                    application
                )
            }

            9 -> {
                val appDatabase = component.databaseProvider.get()
                // The DAO is taken from whatever database instance the component provides, so all
                // DAOs share one database only if that provider is scoped.
                val thingDao = appDatabase.thingDao()
                Preconditions.checkNotNullFromProvides(thingDao)
                thingDao
            }

            10 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                // The data lives in a Room file named "database-name"; renaming it points the app
                // at a new, empty database. Room opens the file lazily, so build() does no disk
                // work yet.
                Room.databaseBuilder(application, AppDatabase::class.java, "database-name").build()
            }

            11 -> {
                val filesDir = component.filesDirProvider.get()
                // File drops the trailing slash, and mkdir creates only the last level, so this
                // relies on the files directory already existing; the same holds for txts/ and
                // things_backups/ below.
                val imagesDir = File(filesDir, "images/")
                if (!imagesDir.exists()) {
                    imagesDir.mkdir()
                }
                imagesDir
            }

            12 -> {
                val filesDir = component.filesDirProvider.get()
                val txtsDir = File(filesDir, "txts/")
                if (!txtsDir.exists()) {
                    txtsDir.mkdir()
                }
                txtsDir
            }

            13 -> {
                val filesDir = component.filesDirProvider.get()
                val thingsBackupsDir = File(filesDir, "things_backups/")
                if (!thingsBackupsDir.exists()) {
                    thingsBackupsDir.mkdir()
                }
                thingsBackupsDir
            }

            14 -> {
                val dataStore = component.sessionDataStoreProvider.get()
                // ConfigStore is the import alias of PageSizeLabelFactory, built here over the
                // session preferences data store.
                ConfigStore(dataStore)
            }

            15 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                // The file name "SessionInfo" identifies the stored data, and DataStore allows
                // only one active instance per file in a process, so this binding must be created
                // once.
                PreferenceDataStoreFactory.create(produceFile = { application.preferencesDataStoreFile("SessionInfo") })
            }

            16 -> {
                val thingDao = component.thingDaoProvider.get()
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                // The loader comes from a static factory on ComponentEntryPoint that takes the
                // component, not from a Provider field like the other inputs.
                val resourceUriLoader =
                    ComponentEntryPoint.resourceUriLoaderFactory(component)

                val textFormatterManager = component.textFormatterManagerProvider.get()
                val txtsDir = component.appDirProvider.get()
                val exportsDir = component.exportsDirProvider.get()
                val backupsDir = component.backupDirProvider.get()
                val thingTagDao = component.thingTagDaoProvider.get()
                val tagDao = component.tagDaoProvider.get()
                // Nine positional arguments, three of them directories (txtsDir, exportsDir,
                // backupsDir in that order), so reordering the constructor parameters needs the
                // same change here.
                BackupExporter(
                    thingDao,
                    application,
                    resourceUriLoader,
                    textFormatterManager,
                    txtsDir,
                    exportsDir,
                    backupsDir,
                    thingTagDao,
                    tagDao
                )
            }

            17 -> {
                val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // These are the application's Resources, so their configuration follows the
                // application context rather than any Activity.
                context.resources
            }

            18 -> {
                val storageRepository = component.storageRepository.get()
                DomainTextExporter(
                    storageRepository
                )
            }

            19 -> {
                val appDatabase = component.databaseProvider.get()
                val thingTagDao = appDatabase.thingTagDao()
                Preconditions.checkNotNullFromProvides(thingTagDao)
                thingTagDao
            }

            20 -> {
                val appDatabase = component.databaseProvider.get()
                val tagDao = appDatabase.tagDao()
                Preconditions.checkNotNullFromProvides(tagDao)
                tagDao
            }

            21 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                val credentialManager = component.credentialManagerProvider.get()
                val driveApi = component.driveApiProvider.get()
                val userSettingsDataStore = component.userSettingsDataStoreProvider.get()
                // Building the Drive repository also builds the credential manager, the
                // Retrofit-backed Drive API and the user settings store through their providers.
                DriveRepository(application, credentialManager, driveApi, userSettingsDataStore)
            }

            22 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                // Built from the application context so the result is not tied to an Activity
                // lifetime.
                // The credential providers are not rebuilt here: their stand-in clears the state.
                CredentialStateStandIn()
            }

            23 -> {
                val retrofit = component.retrofitProvider.get()
                // Retrofit generates an implementation of the DriveApi interface; DriveApi and
                // RemoteApi both go through retrofitProvider, so they share its base URL, HTTP
                // client and JSON converter.
                retrofit.create(DriveApi::class.java)
            }

            24 -> {
                // Builds the Retrofit instance with a JSON converter
                val okHttpClient = component.okHttpClientProvider.get()
                val json = component.jsonProvider.get()
                // The media type becomes the Content-Type of request bodies the converter
                // serializes.
                val mediaType = "application/json".toMediaType()
                Retrofit.Builder()
                    // Relative endpoint paths resolve against this base URL, so it must end in a
                    // slash (the builder refuses it otherwise).
                    // The support content's server; the system property "support.baseUrl" points
                    // it at another one (a server on this machine).
                    .baseUrl(System.getProperty("support.baseUrl") ?: "https://gist.githubusercontent.com/sample-author/")
                    .client(okHttpClient)
                    .addConverterFactory(json.asConverterFactory(mediaType))
                    .build()
            }

            25 -> {
                val logger = component.httpLoggingInterceptorProvider.get()
                val cache = component.cacheProvider.get()
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Connect and read timeouts are 30 seconds each; the write and whole-call timeouts
                // keep OkHttp's defaults.
                builder.connectTimeout(30, unit)
                builder.readTimeout(30, unit)
                // addInterceptor registers an application interceptor, so the logger sees each
                // call once, including responses served from the cache, rather than every network
                // hop.
                builder.addInterceptor(logger)
                builder.cache(cache)
                builder.build()
            }

            26 -> {
                val logger = HttpLoggingInterceptor()
                // BODY is the highest level: headers and bodies of each request and response.
                logger.level = HttpLoggingInterceptor.Level.BODY
                logger
            }

            27 -> {
                val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // 10L * 1024 * 1024 = 10,485,760 bytes, the most the HTTP response cache keeps
                // before evicting entries; it is placed in the app cache directory, which the
                // system may clear.
                Cache(context.cacheDir, 10L * 1024 * 1024)
            }

            // With ignoreUnknownKeys, extra fields in a response are skipped instead of failing
            // decoding with a SerializationException.
            28 -> {
                // Copies the default JSON configuration with unknown keys ignored
                Json(Json.Default) { ignoreUnknownKeys = true }
            }

            29 -> {
                val dataStore = component.settingsDataStoreProvider.get()
                UserSettingsDataStore(dataStore)
            }

            30 -> {
                // Settings data store, created once (the component keeps one per process)
                val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val serializer = component.userSettingsSerializerProvider.get()
                val ioDispatcher = Dispatchers.IO
                // SupervisorJob keeps one failed child from cancelling the scope the DataStore
                // runs in, and nothing here cancels the scope, so the store lives as long as the
                // process; the file name "user_settings.pb" identifies the stored settings.
                val scope = CoroutineScope(ioDispatcher + SupervisorJob())
                DataStoreFactory.create(
                    serializer = serializer,
                    scope = scope,
                    produceFile = { context.applicationContext.dataStoreFile("user_settings.pb") }
                )
            }

            31 -> {
                val crypto = component.cryptoManagerProvider.get()
                UserSettingsSerializer(crypto)
            }

            32 -> {
                CryptoManager()
            }

            33 -> {
                val txtsDir = component.appDirProvider.get()
                // provider24 supplies the resources argument; the loader again comes from the
                // static factory rather than a provider.
                val resources = component.provider24.get()
                val storageRepository = component.storageRepository.get()
                val resourceUriLoader = ComponentEntryPoint.resourceUriLoaderFactory(component)
                val userPreferences = component.configStore.get()
                ExcelExporter(
                    txtsDir,
                    resources,
                    storageRepository,
                    resourceUriLoader,
                    userPreferences
                )
            }

            34 -> {
                val textFormatterManager = component.textFormatterManagerProvider.get()
                val exportsDir = component.appDirProvider.get()
                val resourceUriLoader = ComponentEntryPoint.resourceUriLoaderFactory(component)
                val resources = component.provider24.get()
                PdfExporter(
                    textFormatterManager,
                    exportsDir,
                    resourceUriLoader,
                    resources
                )
            }

            35 -> {
                val thingDao = component.thingDaoProvider.get()
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                val backupZipper = component.backupZipperProvider.get()
                val backupsDir = component.backupDirProvider.get()
                // A restore unpacks into a folder of its own: all that it holds is moved to images/.
                val unpackDir = File(application.cacheDir, "restore")
                val tagDao = component.tagDaoProvider.get()
                val thingTagDao = component.thingTagDaoProvider.get()
                // unpackDir is passed as a path only; the restore folder under the cache directory
                // is not created here.
                BackupManager(
                    thingDao,
                    application,
                    backupZipper,
                    backupsDir,
                    unpackDir,
                    tagDao,
                    thingTagDao
                )
            }

            // A Gson with default settings, separate from the kotlinx Json that Retrofit uses.
            36 -> Gson()

            37 -> {
                val billingClient = component.billingClientProvider.get()
                val ioDispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(ioDispatcher)
                // CoroutineScope adds a plain Job when the context has none, so, unlike the
                // settings scope, an uncaught failure in one child cancels the rest of this
                // scope's work.
                BillingRepository(billingClient, CoroutineScope(ioDispatcher))
            }

            38 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                BillingClient.newBuilder(application)
            }

            39 -> {
                val backupRepository = component.backupRepository.get()
                // The holder wraps whatever backupRepository the component provides.
                DriveRepositoryHolder(backupRepository)
            }

            40 -> {
                val remoteApi = component.remoteApiProvider.get()
                // PatronsRepository depends on the billing repository, so building it also builds
                // the billing client chain and shares the Retrofit instance through RemoteApi.
                val billingRepository = component.billingRepository.get()
                PatronsRepository(
                    remoteApi, billingRepository
                )
            }

            41 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(RemoteApi::class.java)
            }

            42 -> {
                // The context is only null-checked; SystemHelper is built without it.
                Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule))
                SystemHelper()
            }

            43 -> {
                val thingTagDao = component.thingTagDaoProvider.get()
                // Each repository below receives its DAOs from the component, so they share a
                // database only as far as the database provider is scoped.
                ThingTagRepository(thingTagDao)
            }

            44 -> {
                val tagDao = component.tagDaoProvider.get()
                val thingTagDao = component.thingTagDaoProvider.get()
                val userPreferences = component.configStore.get()
                // TagRepository also reads the same ConfigStore that AppContext and ExcelExporter
                // receive.
                TagRepository(tagDao, thingTagDao, userPreferences)
            }

            45 -> {
                val thingDao = component.thingDaoProvider.get()
                ThingRepository(thingDao)
            }

            else -> throw AssertionError(id)
        } as T
    }
}
