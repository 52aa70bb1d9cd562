/*
 * Holds the application-wide object graph. The constructor stores the five module objects and, for
 * each binding, wraps a SwitchingProvider (given this component and an integer id) in a
 * SingleCheck or DoubleCheck. As a result every object is created on its first get, and the same
 * one is returned after that. ScopedComponent, ViewModelComponent, ProviderRegistry,
 * ComponentProvider and PageLambdas all keep a reference to this instance and read its public
 * provider fields directly, so those fields are the state the whole graph shares. The instance
 * methods at the end inject the application object, report the fragment getContext setting and
 * start the activity-retained scope.
 */
package app.di;

import analytics.Analytics;
import app.api.DriveApi;
import app.api.RemoteApi;
import app.backup.BackupExporter;
import app.backup.BackupManager;
import app.backup.BackupRepository;
import app.backup.DomainTextExporter;
import app.backup.ExcelExporter;
import app.backup.PdfExporter;
import app.preferences.PageSizeLabelFactory;
import app.continuation.TagDao;
import app.continuation.ThingDao;
import app.continuation.ThingTagDao;
import app.domain.UserSettings;
import app.drive.AppContext;
import app.drive.BillingRepository;
import app.drive.DriveRepositoryHolder;
import app.drive.PatronsRepository;
import app.drive.StorageRepository;
import app.drive.TagRepository;
import app.drive.ThingTagRepository;
import app.repository.ThingRepository;
import app.security.CryptoManager;
import app.settings.UserSettingsDataStore;
import app.settings.UserSettingsSerializer;
import app.system.SystemHelper;
import app.services.ServicesModule;
import app.startup.StartupModule;
import app.storage.StorageModule;

import resource.loader.ResourceUriLoaderFactory;

import android.content.res.Resources;

import androidx.credentials.CredentialManager;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.android.billingclient.api.BillingClient;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.veldenex.homeorganizer.CustomApplication;
import com.veldenex.homeorganizer.data.local.AppDatabase;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class ComponentEntryPoint
    implements ComponentSource,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {
  public final ApplicationContextModule applicationContextModule;

  /**
   * Holds the DispatchersModule passed to the constructor; ComponentProvider reads it under this
   * name.
   */
  public final DispatchersModule callEntryPointProperty;

  public final ServicesModule servicesModule;

  public final ComponentEntryPoint self = this;

  public final Provider<AppDatabase> databaseProvider;

  public final Provider<DomainTextExporter> textFormatterManagerProvider;

  /**
   * Five bindings share the type File: appDirProvider, filesDirProvider, provider42,
   * backupDirProvider and exportsDirProvider. A caller picks a directory by field, never by type,
   * so reading the wrong one of these still compiles and hands out another location.
   */
  public final Provider<File> appDirProvider;

  public final Provider<File> filesDirProvider;

  public final Provider<FirebaseCrashlytics> crashlyticsProvider;

  /**
   * Yields the ReviewManager binding, switching id 7.
   */
  public final Provider<ReviewManager> connectivityProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<BackupExporter> backupExporter;

  public final Provider<BackupRepository> backupRepository;

  public final Provider<BackupManager> backupManager;

  public final Provider<BillingRepository> billingRepository;

  public final Provider<DriveRepositoryHolder> driveRepositoryHolder;

  /**
   * Yields the PatronsRepository binding (id 40, one instance through DoubleCheck);
   * PatronsViewModel reads it from this field.
   */
  public final Provider<PatronsRepository> backupSettings;

  public final Provider<CredentialManager> credentialManagerProvider;

  /**
   * Yields the CrashReportingTree (id 0) that injectCustomApplication stores in the application's
   * logTree.
   */
  public final Provider<CrashReportingTree> provider21;

  /**
   * Yields a ThingTagRepository (id 43, DoubleCheck). The separate thingTagDaoProvider field
   * yields the ThingTagDao, so the two must not be confused.
   */
  public final Provider<ThingTagRepository> thingTagDao;

  public final Provider<TagRepository> tagRepository;

  public final Provider<StorageRepository> storageRepository;

  public final Provider<ThingTagDao> thingTagDaoProvider;

  /**
   * Yields the PageSizeLabelFactory (id 14) that the FieldsConfiguration, TagSelector, LorriRix
   * and ThingList view models receive.
   */
  public final Provider<PageSizeLabelFactory> configStore;

  public final Provider<AppContext> appContext;

  public final StorageModule storageModule;

  public final StartupModule startupModule;

  public final Provider<ThingDao> thingDaoProvider;

  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public final Provider<CryptoManager> cryptoManagerProvider;

  public final Provider<UserSettingsSerializer> userSettingsSerializerProvider;

  public final Provider<DataStore<UserSettings>> settingsDataStoreProvider;

  public final Provider<File> provider42;

  public final Provider<File> backupDirProvider;

  public final Provider<ThingRepository> thingRepository;

  public final Provider<File> exportsDirProvider;

  public final Provider<DataStore<Preferences>> sessionDataStoreProvider;

  /**
   * Yields the Resources (id 17) used by resourceUriLoaderFactory and by the TorraTra, ExportFiles
   * and ImportCloud view models.
   */
  public final Provider<Resources> provider24;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<Cache> cacheProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Json> jsonProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<DriveApi> driveApiProvider;

  public final Provider<UserSettingsDataStore> userSettingsDataStoreProvider;

  /**
   * Yields the ExcelExporter (id 33); ExportFilesViewModel receives it together with the
   * PdfExporter from provider10.
   */
  public final Provider<ExcelExporter> provider19;

  public final Provider<PdfExporter> provider10;

  /**
   * Yields the Gson binding, id 36.
   */
  public final Provider<Gson> backupZipperProvider;

  /**
   * Yields a BillingClient.Builder (id 38) rather than a built client.
   */
  public final Provider<BillingClient.Builder> billingClientProvider;

  public final Provider<RemoteApi> remoteApiProvider;

  /**
   * Yields the SystemHelper (id 42) that PreferenceViewModel and ThingListViewModel take.
   */
  public final Provider<SystemHelper> provider38;

  /**
   * Parameter order differs from field order, but the five modules have distinct types, so a call
   * with two arguments swapped does not compile.
   */
  public ComponentEntryPoint(StartupModule startupModule, ApplicationContextModule applicationContextModule, DispatchersModule callEntryPointProperty, StorageModule storageModule, ServicesModule servicesModule) {
    this.applicationContextModule = applicationContextModule;
    this.callEntryPointProperty = callEntryPointProperty;
    this.servicesModule = servicesModule;

    this.storageModule = storageModule;
    this.startupModule = startupModule;

    // Initialize providers. The bindings that the component does not scope are built once, on
    // first use (SingleCheck); the scoped ones are built once under a lock (DoubleCheck).
    this.crashlyticsProvider = SingleCheck.provider(new SwitchingProvider<>(this, 1));
    // Switching ids do not follow field order: id 0 is the CrashReportingTree and id 1 is the
    // FirebaseCrashlytics binding. The id, not the position of the line, decides what a
    // SwitchingProvider builds, so a new binding needs an id that no other line here uses.
    this.provider21 = SingleCheck.provider(new SwitchingProvider<>(this, 0));
    this.firebaseAnalyticsProvider = SingleCheck.provider(new SwitchingProvider<>(this, 3));
    this.analyticsProvider = SingleCheck.provider(new SwitchingProvider<>(this, 2));
    this.filesDirProvider = SingleCheck.provider(new SwitchingProvider<>(this, 4));
    this.provider42 = SingleCheck.provider(new SwitchingProvider<>(this, 5));
    this.connectivityProvider = SingleCheck.provider(new SwitchingProvider<>(this, 7));
    this.databaseProvider = SingleCheck.provider(new SwitchingProvider<>(this, 10));
    this.thingDaoProvider = SingleCheck.provider(new SwitchingProvider<>(this, 9));
    this.backupDirProvider = SingleCheck.provider(new SwitchingProvider<>(this, 11));
    this.appDirProvider = SingleCheck.provider(new SwitchingProvider<>(this, 12));
    this.exportsDirProvider = SingleCheck.provider(new SwitchingProvider<>(this, 13));
    // The DoubleCheck wrapped SwitchingProviders give one cached instance. Bindings that depend on
    // them, such as storageRepository, are assigned before the bindings that need them.
    this.storageRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
    this.sessionDataStoreProvider = SingleCheck.provider(new SwitchingProvider<>(this, 15));
    this.configStore = SingleCheck.provider(new SwitchingProvider<>(this, 14));
    this.appContext = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
    this.provider24 = SingleCheck.provider(new SwitchingProvider<>(this, 17));
    this.textFormatterManagerProvider = SingleCheck.provider(new SwitchingProvider<>(this, 18));
    this.thingTagDaoProvider = SingleCheck.provider(new SwitchingProvider<>(this, 19));
    this.tagDaoProvider = SingleCheck.provider(new SwitchingProvider<>(this, 20));
    this.backupExporter = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
    this.credentialManagerProvider = SingleCheck.provider(new SwitchingProvider<>(this, 22));
    this.httpLoggingInterceptorProvider = SingleCheck.provider(new SwitchingProvider<>(this, 26));
    this.cacheProvider = SingleCheck.provider(new SwitchingProvider<>(this, 27));
    this.okHttpClientProvider = SingleCheck.provider(new SwitchingProvider<>(this, 25));
    this.jsonProvider = SingleCheck.provider(new SwitchingProvider<>(this, 28));
    this.retrofitProvider = SingleCheck.provider(new SwitchingProvider<>(this, 24));
    this.driveApiProvider = SingleCheck.provider(new SwitchingProvider<>(this, 23));
    this.cryptoManagerProvider = SingleCheck.provider(new SwitchingProvider<>(this, 32));
    this.userSettingsSerializerProvider = SingleCheck.provider(new SwitchingProvider<>(this, 31));
    this.settingsDataStoreProvider = SingleCheck.provider(new SwitchingProvider<>(this, 30));
    this.userSettingsDataStoreProvider = SingleCheck.provider(new SwitchingProvider<>(this, 29));
    this.backupRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
    this.provider19 = SingleCheck.provider(new SwitchingProvider<>(this, 33));
    this.provider10 = SingleCheck.provider(new SwitchingProvider<>(this, 34));
    this.backupZipperProvider = SingleCheck.provider(new SwitchingProvider<>(this, 36));
    this.backupManager = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
    this.billingClientProvider = SingleCheck.provider(new SwitchingProvider<>(this, 38));
    this.billingRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
    this.driveRepositoryHolder = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
    this.remoteApiProvider = SingleCheck.provider(new SwitchingProvider<>(this, 41));
    this.backupSettings = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
    this.provider38 = SingleCheck.provider(new SwitchingProvider<>(this, 42));
    this.thingTagDao = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
    this.tagRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
    // No get is called anywhere in this constructor, so no binding is built here. The first get on
    // a field creates the object through its SwitchingProvider, and the wrapper hands back that
    // same object afterwards.
    this.thingRepository = SingleCheck.provider(new SwitchingProvider<>(this, 45));
  }

  /**
   * Builds a new ResourceUriLoaderFactory on every call from the cached Resources and the constant
   * 1. ComponentProvider calls this for each ImportCloudViewModel, so each view model gets its own
   * factory while all of them share one Resources object.
   */
  public static ResourceUriLoaderFactory resourceUriLoaderFactory(ComponentEntryPoint component) {
    return new ResourceUriLoaderFactory((Resources) component.provider24.get(), 1);
  }

  @Override
  public void injectCustomApplication(CustomApplication customApplication) {
    // provider21 caches its tree, so calling this more than once stores the same
    // CrashReportingTree each time.
    customApplication.logTree = provider21.get();
  }

  /**
   * No module turns the fragment getContext() fix off, so the set is empty.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on each call. Every ScopedComponent built from it gets its own
    // DoubleCheck-wrapped retained lifecycle while sharing this component's providers.
    return new ScopedComponent.Builder(this);
  }

}
