package app.di;

import app.core.StringJoiner;
import app.services.ServicesModule;
import app.startup.StartupModule;
import app.storage.StorageModule;

import mlkit.core.CalendarItemStyle;

import resource.loader.ResourceUriLoaderFactory;

import android.content.res.Resources;

/**
 * Root component. It holds the modules and one provider per binding, and each provider is keyed by
 * a switching id.
 */
public final class ComponentEntryPoint
    implements ComponentSource,
        M8.a_2,
        P8.c_2,
        R8.a_2 {
  public final Q8.a_2 applicationContextModule;

  public final CalendarItemStyle callEntryPointProperty;

  public final ServicesModule servicesModule;

  public final ComponentEntryPoint self = this;

  public final a9.a_2 provider1;

  public final a9.a_2 provider2;

  public final a9.a_2 provider3;

  public final a9.a_2 provider4;

  public final a9.a_2 provider7;

  public final a9.a_2 provider8;

  public final a9.a_2 provider9;

  public final a9.a_2 backupExporter;

  public final a9.a_2 backupRepository;

  public final a9.a_2 backupManager;

  public final a9.a_2 billingRepository;

  public final a9.a_2 driveRepositoryHolder;

  public final a9.a_2 backupSettings;

  public final a9.a_2 settingsStore;

  public final a9.a_2 provider21;

  public final a9.a_2 thingTagDao;

  public final a9.a_2 tagRepository;

  public final a9.a_2 storageRepository;

  public final a9.a_2 provider28;

  public final a9.a_2 configStore;

  public final a9.a_2 appContext;

  public final StorageModule storageModule;

  public final StartupModule startupModule;

  public final a9.a_2 provider35;

  public final a9.a_2 provider36;

  public final a9.a_2 backupDirectory;

  public final a9.a_2 cacheDirectory;

  public final a9.a_2 filesDirectory;

  public final a9.a_2 provider42;

  public final a9.a_2 provider43;

  public final a9.a_2 thingRepository;

  public final a9.a_2 provider22;

  public final a9.a_2 provider25;

  public final a9.a_2 provider24;

  public final a9.a_2 provider41;

  public final a9.a_2 provider33;

  public final a9.a_2 provider32;

  public final a9.a_2 provider40;

  public final a9.a_2 provider31;

  public final a9.a_2 provider27;

  public final a9.a_2 provider23;

  public final a9.a_2 imagesDirectory;

  public final a9.a_2 provider19;

  public final a9.a_2 provider10;

  public final a9.a_2 provider20;

  public final a9.a_2 provider5;

  public final a9.a_2 provider11;

  public final a9.a_2 provider38;

  public ComponentEntryPoint(StartupModule startupModule, Q8.a_2 applicationContextModule, CalendarItemStyle callEntryPointProperty, StorageModule storageModule, ServicesModule servicesModule) {
    this.applicationContextModule = applicationContextModule;
    this.callEntryPointProperty = callEntryPointProperty;
    this.servicesModule = servicesModule;

    this.storageModule = storageModule;
    this.startupModule = startupModule;

    // Initialize providers
    this.provider7 = StringJoiner.provider(this, 1);
    this.provider21 = StringJoiner.provider(this, 0);
    this.provider36 = StringJoiner.provider(this, 3);
    this.provider9 = StringJoiner.provider(this, 2);
    this.provider4 = StringJoiner.provider(this, 4);
    this.provider42 = StringJoiner.provider(this, 5);
    this.provider8 = StringJoiner.provider(this, 7);
    this.provider1 = StringJoiner.provider(this, 10);
    this.provider35 = StringJoiner.provider(this, 9);
    this.provider43 = StringJoiner.provider(this, 11);
    this.provider3 = StringJoiner.provider(this, 12);
    this.provider22 = StringJoiner.provider(this, 13);
    // The S8.a_2.a wrapped SwitchingProviders give one cached instance. Bindings that depend on
    // them, such as storageRepository, are assigned before the bindings that need them.
    this.storageRepository = S8.a_2.a(new SwitchingProvider(this, 8));
    this.provider25 = StringJoiner.provider(this, 15);
    this.configStore = StringJoiner.provider(this, 14);
    this.appContext = S8.a_2.a(new SwitchingProvider(this, 6));
    this.provider24 = StringJoiner.provider(this, 17);
    this.provider2 = StringJoiner.provider(this, 18);
    this.provider28 = StringJoiner.provider(this, 19);
    this.provider41 = StringJoiner.provider(this, 20);
    this.backupExporter = S8.a_2.a(new SwitchingProvider(this, 16));
    this.settingsStore = StringJoiner.provider(this, 22);
    this.provider33 = StringJoiner.provider(this, 26);
    this.provider32 = StringJoiner.provider(this, 27);
    this.provider40 = StringJoiner.provider(this, 25);
    this.provider31 = StringJoiner.provider(this, 28);
    this.provider27 = StringJoiner.provider(this, 24);
    this.provider23 = StringJoiner.provider(this, 23);
    this.backupDirectory = StringJoiner.provider(this, 32);
    this.cacheDirectory = StringJoiner.provider(this, 31);
    this.filesDirectory = StringJoiner.provider(this, 30);
    this.imagesDirectory = StringJoiner.provider(this, 29);
    this.backupRepository = S8.a_2.a(new SwitchingProvider(this, 21));
    this.provider19 = StringJoiner.provider(this, 33);
    this.provider10 = StringJoiner.provider(this, 34);
    this.provider20 = StringJoiner.provider(this, 36);
    this.backupManager = S8.a_2.a(new SwitchingProvider(this, 35));
    this.provider5 = StringJoiner.provider(this, 38);
    this.billingRepository = S8.a_2.a(new SwitchingProvider(this, 37));
    this.driveRepositoryHolder = S8.a_2.a(new SwitchingProvider(this, 39));
    this.provider11 = StringJoiner.provider(this, 41);
    this.backupSettings = S8.a_2.a(new SwitchingProvider(this, 40));
    this.provider38 = StringJoiner.provider(this, 42);
    this.thingTagDao = S8.a_2.a(new SwitchingProvider(this, 43));
    this.tagRepository = S8.a_2.a(new SwitchingProvider(this, 44));
    this.thingRepository = StringJoiner.provider(this, 45);
  }

  /**
   * Makes a new factory on every call from the provider24 Resources, with a constant second
   * argument of 1.
   */
  public static ResourceUriLoaderFactory resourceUriLoaderFactory(ComponentEntryPoint component) {
    return new ResourceUriLoaderFactory((Resources) component.provider24.get(), 1);
  }

}
