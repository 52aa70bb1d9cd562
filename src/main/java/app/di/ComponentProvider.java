package app.di;

import E9.o_2;

import android.app.Application;
import android.content.res.Resources;

import app.backup.BackupExporter;
import app.backup.BackupImporter;
import app.backup.BackupManager;
import app.backup.ExcelExporter;
import app.backup.PdfExporter;
import app.cloud.BackupRepository;
import app.config.ConfigStore;
import app.drive.AppContext;
import app.drive.BillingRepository;
import app.drive.DriveRepositoryHolder;
import app.drive.PatronsRepository;
import app.drive.StorageRepository;
import app.drive.TagRepository;
import app.drive.ThingTagRepository;
import app.entry.LorriRixStore;
import app.repository.ThingRepository;
import app.settings.UserPreferences;

import app.util.Z5_2;
import app.util.e5_2;

import mlkit.core.CalendarItemStyle;

import resource.loader.ResourceUriLoaderFactory;

import usecase.params.SaveThingUseCase;
import usecase.tags.ThingTagsUseCase;

import com.google.android.gms.internal.measurement.J1_2;
import com.veldenex.homeorganizer.core.presentation.TemplateViewModel;
import com.veldenex.homeorganizer.presentation.MainViewModel;
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;
import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel;
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel;
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesViewModel;
import com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel;
import com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel;
import com.veldenex.homeorganizer.presentation.solviria.SolviRiaViewModel;
import com.veldenex.homeorganizer.presentation.preferences.PreferenceViewModel;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;

import java.io.File;

import z9.F_2;

/**
 * Builds one ViewModel per switching id, 0 to 12. The order matches the name list in
 * ViewModelComponent.
 */
public final class ComponentProvider implements a9.a_2 {
  public final ComponentEntryPoint component;

  public final ProviderRegistry registry;

  public final int switchingId;

  public ComponentProvider(ComponentEntryPoint component, ProviderRegistry registry,
      int switchingId) {
    this.component = component;
    this.registry = registry;
    this.switchingId = switchingId;
  }

  @Override
  public final Object get() {
    // Each call makes a fresh ViewModel, and any id outside 0 to 12 throws an AssertionError. The
    // dispatcherModule locals are read but never used.
    switch (switchingId) {
      case 0: // TorraTraViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          // The Z5_2.a calls check each dispatcher and application before it is passed to a
          // constructor.
          Z5_2.a(ioDispatcher);
          A9.e_2 mainDispatcher = o_2.a;
          Z5_2.a(mainDispatcher);
          File file = (File) component.provider43.get();
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          BackupRepository backupRepository = (BackupRepository) component.backupRepository.get();
          Resources resources = (Resources) component.provider24.get();
          return new TorraTraViewModel(
              ioDispatcher, mainDispatcher, file, backupExporter, backupRepository, resources);
        }

      case 1: // ExportFilesViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          Resources resources = (Resources) component.provider24.get();
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          ExcelExporter excelExporter = (ExcelExporter) component.provider19.get();
          PdfExporter pdfExporter = (PdfExporter) component.provider10.get();
          return new ExportFilesViewModel(
              ioDispatcher, resources, backupExporter, excelExporter, pdfExporter);
        }

      case 2: // FieldsConfigurationViewModel
        {
          Object companion = FieldsConfigurationViewModel.Companion;
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          A9.e_2 mainDispatcher = o_2.a;
          Z5_2.a(mainDispatcher);
          ConfigStore configStore = (ConfigStore) component.configStore.get();
          AppContext appContext = (AppContext) component.appContext.get();
          return new FieldsConfigurationViewModel(ioDispatcher, mainDispatcher, configStore, appContext);
        }

      case 3: // ImportCloudViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          A9.e_2 mainDispatcher = o_2.a;
          Z5_2.a(mainDispatcher);
          BackupRepository backupRepository = (BackupRepository) component.backupRepository.get();
          BackupManager backupManager = (BackupManager) component.backupManager.get();
          ResourceUriLoaderFactory loaderFactory = ComponentEntryPoint.resourceUriLoaderFactory(component);
          Resources resources = (Resources) component.provider24.get();
          return new ImportCloudViewModel(
              ioDispatcher, mainDispatcher, backupRepository, backupManager, loaderFactory, resources);
        }

      case 4: // ImportExportViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          BackupManager backupManager = (BackupManager) component.backupManager.get();
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          File file = (File) component.provider43.get();
          // The Application is taken from the context module through e5_2.b and checked before it
          // is used.
          Application application = e5_2.b(component.applicationContextModule.q);
          Z5_2.a(application);
          BackupImporter backupImporter = (BackupImporter) component.provider9.get();
          return new ImportExportViewModel(
              ioDispatcher, backupManager, backupExporter, file, application, backupImporter);
        }

      case 5: // MainViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          BillingRepository billingRepository = (BillingRepository) component.billingRepository.get();
          DriveRepositoryHolder driveRepositoryHolder =
              (DriveRepositoryHolder) component.driveRepositoryHolder.get();
          return new MainViewModel(ioDispatcher, backupExporter, billingRepository, driveRepositoryHolder);
        }

      case 6: // PatronsViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          // defaultDispatcher is fetched but not passed to the constructor, and PatronsViewModel
          // receives main before io.
          G9.d_2 defaultDispatcher = F_2.a;
          A9.e_2 mainDispatcher = o_2.a;
          Z5_2.a(mainDispatcher);
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          // PatronsRepository is taken from the backupSettings provider.
          PatronsRepository patronsRepository = (PatronsRepository) component.backupSettings.get();
          return new PatronsViewModel(mainDispatcher, ioDispatcher, patronsRepository);
        }

      case 7: // SolviRiaViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          StorageRepository storageRepository = (StorageRepository) component.storageRepository.get();
          return new SolviRiaViewModel(ioDispatcher, storageRepository);
        }

      case 8: // PreferenceViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          StorageRepository storageRepository = (StorageRepository) component.storageRepository.get();
          UserPreferences userPreferences = (UserPreferences) component.provider38.get();
          // The PreferenceViewModel helper is built from registry.entryPoint, which is the same
          // component passed into ProviderRegistry.
          ComponentEntryPoint entryPoint = registry.entryPoint;
          StorageRepository helperStorageRepository = (StorageRepository) entryPoint.storageRepository.get();
          ThingTagRepository thingTagRepository = (ThingTagRepository) entryPoint.thingTagDao.get();
          TagRepository tagRepository = (TagRepository) entryPoint.tagRepository.get();
          b4.a_2 preferenceHelper = new b4.a_2(helperStorageRepository, thingTagRepository, tagRepository);
          return new PreferenceViewModel(ioDispatcher, storageRepository, userPreferences, preferenceHelper);
        }

      case 9: // TagSelectorViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          A9.e_2 mainDispatcher = o_2.a;
          Z5_2.a(mainDispatcher);
          TagRepository tagRepository = (TagRepository) component.tagRepository.get();
          ConfigStore configStore = (ConfigStore) component.configStore.get();
          return new TagSelectorViewModel(ioDispatcher, mainDispatcher, tagRepository, configStore);
        }

      case 10: // TemplateViewModel
        return new TemplateViewModel();

      case 11: // LorriRixViewModel
        {
          // This constructor takes provider4 before provider42. ThingListViewModel takes them in
          // the reverse order.
          File directory = (File) component.provider4.get();
          File otherDirectory = (File) component.provider42.get();
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          A9.e_2 mainDispatcher = o_2.a;
          Z5_2.a(mainDispatcher);
          ComponentEntryPoint entryPoint = registry.entryPoint;
          StorageRepository storageRepository = (StorageRepository) entryPoint.storageRepository.get();
          TagRepository tagRepository = (TagRepository) entryPoint.tagRepository.get();
          ConfigStore configStore = (ConfigStore) entryPoint.configStore.get();
          // The use case and J1_2 helper are built fresh on each call. Only the repositories
          // behind them are shared.
          SaveThingUseCase saveThingUseCase = new SaveThingUseCase(storageRepository, tagRepository, configStore);
          ComponentEntryPoint helperEntryPoint = registry.entryPoint;
          StorageRepository helperStorageRepository =
              (StorageRepository) helperEntryPoint.storageRepository.get();
          LorriRixStore lorriRixStore = (LorriRixStore) helperEntryPoint.provider28.get();
          J1_2 lorriRixHelper = new J1_2(helperStorageRepository, lorriRixStore);
          ConfigStore entryConfigStore = (ConfigStore) component.configStore.get();
          Application application = e5_2.b(component.applicationContextModule.q);
          Z5_2.a(application);
          return new LorriRixViewModel(
              directory,
              otherDirectory,
              ioDispatcher,
              mainDispatcher,
              saveThingUseCase,
              lorriRixHelper,
              entryConfigStore,
              application);
        }

      case 12: // ThingListViewModel
        {
          CalendarItemStyle dispatcherModule = component.callEntryPointProperty;
          G9.c_2 ioDispatcher = F_2.b;
          Z5_2.a(ioDispatcher);
          A9.e_2 mainDispatcher = o_2.a;
          Z5_2.a(mainDispatcher);
          StorageRepository storageRepository = (StorageRepository) component.storageRepository.get();
          ConfigStore configStore = (ConfigStore) component.configStore.get();
          Application application = e5_2.b(component.applicationContextModule.q);
          Z5_2.a(application);
          File otherDirectory = (File) component.provider42.get();
          File directory = (File) component.provider4.get();
          ThingRepository thingRepository = (ThingRepository) component.thingRepository.get();
          BackupRepository backupRepository = (BackupRepository) component.backupRepository.get();
          AppContext appContext = (AppContext) component.appContext.get();
          TagRepository tagRepository = (TagRepository) component.tagRepository.get();
          ComponentEntryPoint entryPoint = registry.entryPoint;
          StorageRepository tagsStorageRepository = (StorageRepository) entryPoint.storageRepository.get();
          ThingTagRepository tagsThingTagRepository = (ThingTagRepository) entryPoint.thingTagDao.get();
          // ThingTagsUseCase is built fresh on each call, from the storage and thing-tag
          // repositories.
          ThingTagsUseCase thingTagsUseCase = new ThingTagsUseCase(tagsStorageRepository, tagsThingTagRepository);
          ThingTagRepository thingTagRepository = (ThingTagRepository) component.thingTagDao.get();
          UserPreferences userPreferences = (UserPreferences) component.provider38.get();
          return new ThingListViewModel(
              ioDispatcher,
              mainDispatcher,
              storageRepository,
              configStore,
              application,
              otherDirectory,
              directory,
              thingRepository,
              backupRepository,
              appContext,
              tagRepository,
              thingTagsUseCase,
              thingTagRepository,
              userPreferences);
        }

      default: throw new AssertionError(switchingId);
    }
  }
}
