package app.di

import android.content.Context
import app.api.DriveApi
import app.api.RemoteApi
import app.backup.AnalyticsTracker
import app.backup.BackupExporter
import app.backup.BackupManager
import app.backup.DomainTextExporter
import app.backup.ExcelExporter
import app.backup.PdfExporter
import app.datastore.SessionDataStoreProperty
import app.drive.AppContext
import app.drive.BillingRepository
import app.drive.DriveRepository
import app.drive.DriveRepositoryHolder
import app.drive.RemoteContentRepository
import app.drive.StorageRepository
import app.drive.TagRepository
import app.drive.ThingTagRepository
import app.preferences.PageSizeLabelFactory
import app.repository.ThingRepository
import app.security.CryptoHelper
import app.security.CryptoManager
import app.settings.UserSettingsDataStore
import app.settings.UserSettingsSerializer
import app.zip.BackupZipper
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldenex.homeorganizer.data.local.AppDatabase
import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.util.V5_2
import app.util.W_2
import app.util.Z5_2
import app.util.e5_2
import app.util.o6_2
import app.support2.F2_2

/**
 * Creates the dependency with the given [id] from the providers of [component].
 */
class SwitchingProvider(
    val component: ComponentEntryPoint,
    val id: Int
) : a9.a_2<Any?> {

    /**
     * The id selects one binding; each branch builds a fresh object on every call, so sharing
     * depends on how the component caches the provider for that id.
     */
    override fun get(): Any? {
        return when (id) {
            0 -> {
                val crashlytics = component.crashlyticsProvider.get()
                CrashReportingTree(crashlytics)
            }

            // A missing Crashlytics component fails here with a NullPointerException instead of
            // passing null to whoever injects it.
            1 -> z6.f_2.c().b(G6.c_2::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

            2 -> {
                val firebaseAnalytics = component.firebaseAnalyticsProvider.get()
                AnalyticsTracker(firebaseAnalytics)
            }

            3 -> {
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                FirebaseAnalytics.getInstance(application)
            }

            4 -> {
                val context: Context = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(context)
                // mkdir is called only when the directory is absent; its result is not checked, so
                // a failed create still returns the File.
                if (!context.filesDir.exists()) {
                    context.filesDir.mkdir()
                }
                context.filesDir
            }

            5 -> {
                val context: Context = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(context)
                val cacheDir = context.cacheDir
                // Each call creates the same cache file name, so callers share one capture file;
                // createNewFile leaves an existing file untouched.
                File(cacheDir, "Captura.jpg").apply {
                    createNewFile()
                    // The file is removed only on normal JVM exit, which may never happen on
                    // Android, so it can outlive the process.
                    deleteOnExit()
                }
            }

            6 -> {
                val connectivityObserver = component.connectivityProvider.get()
                val storageRepository = component.storageRepositoryProvider.get()
                val userPreferences = component.userPreferencesProvider.get()
                val ioDispatcher = z9.F_2.b
                Z5_2.a(ioDispatcher)
                AppContext(connectivityObserver, storageRepository, userPreferences, ioDispatcher)
            }

            7 -> {
                val context: Context = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(context)
                X5.e_2(X5.h_2(context.applicationContext ?: context))
            }

            8 -> {
                val thingDao = component.thingDaoProvider.get()
                val imagesDir = component.imagesDirProvider.get()
                val backupsDir = component.backupDirProvider.get()
                val txtsDir = component.appDirProvider.get()
                val exportsDir = component.exportsDirProvider.get()
                val filesDir = component.filesDirProvider.get()
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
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
                val thingDao = appDatabase.thingDao()
                Z5_2.a(thingDao)
                thingDao
            }

            10 -> {
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                // The database file name "database-name" identifies the stored data; changing it
                // opens an empty database and leaves the old file behind.
                o6_2.a(application, AppDatabase::class.java, "database-name").b()
            }

            11 -> {
                val filesDir = component.filesDirProvider.get()
                // The images, txts and things_backups folders all sit under filesDir, so filesDir
                // must be resolved first; mkdir creates one level only.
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
                PageSizeLabelFactory(dataStore)
            }

            15 -> {
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                // The name "SessionInfo" identifies the persisted session store; renaming it loses
                // the saved session data.
                W_2.b("SessionInfo", null, 14).a(application, SessionDataStoreProperty.property)
            }

            16 -> {
                val thingDao = component.thingDaoProvider.get()
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                val resourceUriLoader: T3.x =
                    ComponentEntryPoint.provideResourceUriLoader(component)

                val textFormatterManager = component.textFormatterManagerProvider.get()
                val txtsDir = component.appDirProvider.get()
                val exportsDir = component.exportsDirProvider.get()
                val backupsDir = component.backupDirProvider.get()
                val thingTagDao = component.thingTagDaoProvider.get()
                val tagDao = component.tagDaoProvider.get()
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
                val context: Context = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(context)
                context.resources
            }

            18 -> {
                val storageRepository = component.storageRepositoryProvider.get()
                DomainTextExporter(
                    storageRepository
                )
            }

            19 -> {
                val appDatabase = component.databaseProvider.get()
                val thingTagDao = appDatabase.thingTagDao()
                Z5_2.a(thingTagDao)
                thingTagDao
            }

            20 -> {
                val appDatabase = component.databaseProvider.get()
                val tagDao = appDatabase.tagDao()
                Z5_2.a(tagDao)
                tagDao
            }

            21 -> {
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                val credentialManager = component.credentialManagerProvider.get()
                val driveApi = component.driveApiProvider.get()
                val userSettingsDataStore = component.userSettingsDataStoreProvider.get()
                DriveRepository(application, credentialManager, driveApi, userSettingsDataStore)
            }

            22 -> {
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                // Built from the application context so the result is not tied to an Activity
                // lifetime.
                h2.j_2(application)
            }

            23 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.b(DriveApi::class.java)
            }

            24 -> {
                // Builds the Retrofit instance with a JSON converter
                val okHttpClient = component.okHttpClientProvider.get()
                val json = component.jsonProvider.get()
                val platform = rb.I_2.b

                val converterFactories = ArrayList<Any?>()
                val emptyCallAdapterFactories = ArrayList<Any?>()
                // Responses are decoded as application/json using the Json instance from id 28.
                val mediaType = V5_2.b("application/json")
                converterFactories.add(N7.a_2(mediaType, M4.k_2(14, json)))

                val urlBuilder = R9.v_2()
                // Relative endpoint paths resolve against this base URL, so it must end in a
                // slash.
                urlBuilder.c(null, "https://gist.githubusercontent.com/sample-author/")
                val baseUrl = urlBuilder.a()
                val pathSegments = baseUrl.f
                // The last path segment of a URL ending in "/" is empty; any other last segment
                // means relative paths would replace it, so the build stops here.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
                }

                val callbackExecutor = platform.a()
                // The platform executor adapter is appended after any custom adapters, so custom
                // ones take precedence.
                val callAdapterFactories = ArrayList<Any?>(emptyCallAdapterFactories)
                callAdapterFactories.addAll(
                    Arrays.asList<rb.d_2>(rb.i.a, rb.m_2(callbackExecutor))
                )

                // Order matters: built-in converters go first, then the JSON converter, then the
                // final fallback, and the first factory that accepts a type wins. Capacity is the
                // custom count plus these two extras.
                val allConverterFactories = ArrayList<Any?>(converterFactories.size + 2)
                val builtInConverters = rb.b_2()
                builtInConverters.a = true
                allConverterFactories.add(builtInConverters)
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(Collections.singletonList(rb.v_2.a))

                // Both lists are wrapped unmodifiable so the built instance cannot be changed
                // after construction.
                val unmodifiableConverterFactories =
                    Collections.unmodifiableList(allConverterFactories)
                val unmodifiableCallAdapterFactories =
                    Collections.unmodifiableList(callAdapterFactories)

                rb.P_2(
                    okHttpClient,
                    baseUrl,
                    unmodifiableConverterFactories,
                    unmodifiableCallAdapterFactories
                )
            }

            25 -> {
                val logger = component.httpLoggingInterceptorProvider.get()
                val cache = component.cacheProvider.get()
                val builder = R9.B_2()
                val unit = TimeUnit.SECONDS
                // Timeouts are set in seconds on the builder before the client is built; later
                // builder changes do not affect this client.
                builder.s = S9.b_2.b(unit)
                builder.t = S9.b_2.b(unit)
                builder.c.add(logger)
                builder.k = cache
                R9.C_2(builder)
            }

            26 -> {
                val logger = ea.b_2()
                // The logger level is set numerically here; higher levels log more of each request
                // and response.
                logger.b = 4
                logger
            }

            27 -> {
                val context: Context = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(context)
                // The HTTP cache lives in cacheDir, so the system may clear it under storage
                // pressure.
                R9.g_2(context.cacheDir)
            }

            28 -> {
                // Copies the default JSON configuration with unknown keys ignored
                val defaultJson = O9.c_2.d
                val configuration = defaultJson.a
                val encodeDefaults = configuration.a
                val classDiscriminator = configuration.j
                val classDiscriminatorMode = configuration.p
                val useArrayPolymorphism = configuration.i
                // These checks repeat the Json builder's validation: array polymorphism requires
                // the default "type" discriminator and POLYMORPHIC mode.
                if (useArrayPolymorphism) {
                    if (classDiscriminator != "type") {
                        throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
                    }
                    if (classDiscriminatorMode != O9.a_2.POLYMORPHIC) {
                        throw IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
                    }
                }
                val prettyPrint = configuration.e
                val prettyPrintIndent = configuration.g
                // A custom indent is rejected unless pretty printing is on, and then it may
                // contain only spaces, tabs, CR or LF; for example "\t" passes and "--" throws.
                if (!prettyPrint) {
                    if (prettyPrintIndent != "    ") {
                        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
                    }
                } else if (prettyPrintIndent != "    ") {
                    for (index in 0 until prettyPrintIndent.length) {
                        val symbol = prettyPrintIndent[index]
                        if (symbol != ' ' && symbol != '\t' && symbol != '\r' && symbol != '\n') {
                            throw IllegalArgumentException(
                                "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $prettyPrintIndent"
                            )
                        }
                    }
                }
                val allowTrailingComma = configuration.n
                val allowComments = configuration.o
                val isLenient = configuration.c
                val allowStructuredMapKeys = configuration.d
                val explicitNulls = configuration.f
                val coerceInputValues = configuration.h
                val allowSpecialFloatingPointValues = configuration.k
                val useAlternativeNames = configuration.l
                val decodeEnumsCaseInsensitive = configuration.m
                // Arguments are positional, so their order must match the configuration
                // constructor exactly.
                val newConfiguration = O9.i(
                    encodeDefaults,
                    true,
                    isLenient,
                    allowStructuredMapKeys,
                    prettyPrint,
                    explicitNulls,
                    prettyPrintIndent,
                    coerceInputValues,
                    useArrayPolymorphism,
                    classDiscriminator,
                    allowSpecialFloatingPointValues,
                    useAlternativeNames,
                    decodeEnumsCaseInsensitive,
                    allowTrailingComma,
                    allowComments,
                    classDiscriminatorMode
                )
                val serializersModule = defaultJson.b
                O9.o_2(newConfiguration, serializersModule)
            }

            29 -> {
                val dataStore = component.settingsDataStoreProvider.get()
                UserSettingsDataStore(dataStore)
            }

            30 -> {
                // Settings data store, created once under the delegate's lock
                val context: Context = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(context)
                val serializer = component.userSettingsSerializerProvider.get()
                val produceMigrations = o2.a_2.q
                val ioDispatcher = z9.F_2.b
                val supervisorJob = z9.y_2.c()
                val scope = z9.y_2.a(F2_2.c(ioDispatcher, supervisorJob))
                val serializerWrapper = e8.c_2(11, serializer)
                val delegate = N4.h_2(serializerWrapper, null, produceMigrations, scope)
                // Double-checked creation: the unlocked read avoids the lock once the store
                // exists, and the second read inside the lock stops two threads creating two
                // stores over one file.
                var dataStore = delegate.b as p2.N_2?
                if (dataStore == null) {
                    synchronized(delegate.a) {
                        if (delegate.b as p2.N_2? == null) {
                            val applicationContext = context.applicationContext
                            val storage = r2.f_2(
                                fa.m_2.a,
                                serializerWrapper,
                                C8.c_2(applicationContext, 21, delegate)
                            )
                            // Migrations are produced once, with the application context, at the
                            // moment the store is first created.
                            val migrations = produceMigrations.invoke(applicationContext) as List<*>
                            val corruptionHandler = Q5.e_2(26)
                            val initTasks = d9.m_2.f(p2.e_2(migrations, null))
                            delegate.b = p2.N_2(storage, initTasks, corruptionHandler, scope)
                        }
                        // Read again under the lock so a store built by another thread is
                        // returned.
                        dataStore = delegate.b as p2.N_2
                    }
                }
                dataStore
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
                val resources = component.resourcesProvider.get()
                val storageRepository = component.storageRepositoryProvider.get()
                val resourceUriLoader = ComponentEntryPoint.provideResourceUriLoader(component)
                val userPreferences = component.userPreferencesProvider.get()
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
                // exportsDir here is taken from the app directory provider, the same folder used
                // as txtsDir elsewhere.
                val exportsDir = component.appDirProvider.get()
                val resourceUriLoader = ComponentEntryPoint.provideResourceUriLoader(component)
                val resources = component.resourcesProvider.get()
                PdfExporter(
                    textFormatterManager,
                    exportsDir,
                    resourceUriLoader,
                    resources
                )
            }

            35 -> {
                val thingDao = component.thingDaoProvider.get()
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                val backupZipper = component.backupZipperProvider.get()
                val backupsDir = component.backupDirProvider.get()
                val exportsDir = component.exportsDirProvider.get()
                val tagDao = component.tagDaoProvider.get()
                val thingTagDao = component.thingTagDaoProvider.get()
                BackupManager(
                    thingDao,
                    application,
                    backupZipper,
                    backupsDir,
                    exportsDir,
                    tagDao,
                    thingTagDao
                )
            }

            36 -> BackupZipper()

            37 -> {
                val billingClient = component.billingClientProvider.get()
                val ioDispatcher = z9.F_2.b
                Z5_2.a(ioDispatcher)
                BillingRepository(billingClient, ioDispatcher)
            }

            38 -> {
                val application = e5_2.b(component.applicationContextModule.q)
                Z5_2.a(application)
                J3.c_2(application)
            }

            39 -> {
                val backupRepository = component.backupRepositoryProvider.get()
                DriveRepositoryHolder(backupRepository)
            }

            40 -> {
                val remoteApi = component.remoteApiProvider.get()
                val billingRepository = component.billingRepositoryProvider.get()
                RemoteContentRepository(
                    remoteApi, billingRepository
                )
            }

            41 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.b(RemoteApi::class.java)
            }

            42 -> {
                // The context is only null-checked; CryptoHelper is built without it.
                Z5_2.a(e5_2.b(component.applicationContextModule.q))
                CryptoHelper()
            }

            43 -> {
                val thingTagDao = component.thingTagDaoProvider.get()
                ThingTagRepository(thingTagDao)
            }

            44 -> {
                val tagDao = component.tagDaoProvider.get()
                val thingTagDao = component.thingTagDaoProvider.get()
                val userPreferences = component.userPreferencesProvider.get()
                TagRepository(tagDao, thingTagDao, userPreferences)
            }

            45 -> {
                val thingDao = component.thingDaoProvider.get()
                ThingRepository(thingDao)
            }

            else -> throw AssertionError(id)
        }
    }
}
