/*
 * Builds one view model per get call, picking the class by the switchingId fixed at construction;
 * ProviderRegistry creates thirteen of these, with ids 0 to 12. Each case gathers shared objects
 * from the ComponentEntryPoint's cached providers. It takes coroutine dispatchers straight from
 * kotlinx Dispatchers, null-checks the ones it passes on, and hands everything to the view model's
 * constructor in that constructor's parameter order. A few cases also assemble helpers
 * (PreferenceStore, SaveThingUseCase, GetThingWithTagsUseCase, FilterHelper) that are new on every
 * call. Nothing is cached in this class, so each get returns a new view model.
 */
package app.di;

import android.app.Application;
import android.content.res.Resources;

import app.backup.BackupExporter;
import app.backup.BackupManager;
import app.backup.ExcelExporter;
import app.backup.PdfExporter;
import app.backup.BackupRepository;
import app.preferences.PageSizeLabelFactory;
import app.drive.AppContext;
import app.drive.BillingRepository;
import app.drive.DriveRepositoryHolder;
import app.drive.PatronsRepository;
import app.drive.StorageRepository;
import app.drive.TagRepository;
import app.drive.ThingTagRepository;
import app.continuation.ThingTagDao;
import app.repository.ThingRepository;
import app.system.SystemHelper;

import analytics.Analytics;

import app.filter.FilterHelper;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

import resource.loader.ResourceUriLoaderFactory;

import store.PreferenceStore;

import usecase.params.GetThingWithTagsUseCase;
import usecase.params.SaveThingUseCase;

import androidx.lifecycle.ViewModel;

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

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Implements Provider<ViewModel> so that it can be a value in ProviderRegistry's view model map,
 * keyed by the class it builds.
 */
public final class ComponentProvider implements Provider<ViewModel> {
  public final ComponentEntryPoint component;

  /**
   * ProviderRegistry stores the same ComponentEntryPoint it passes here as component, so
   * registry.entryPoint and component are one object. Cases 8, 11 and 12 read repositories through
   * either path and get identical cached instances.
   */
  public final ProviderRegistry registry;

  /**
   * Valid range is 0 to 12; any other value makes get throw.
   */
  public final int switchingId;

  public ComponentProvider(ComponentEntryPoint component, ProviderRegistry registry,
      int switchingId) {
    this.component = component;
    this.registry = registry;
    this.switchingId = switchingId;
  }

  @Override
  public final ViewModel get() {
    // For example, mainViewModelProvider is created with id 5, so its get lands on case 5 and
    // returns a new MainViewModel.
    switch (switchingId) {
      case 0: // TorraTraViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          // Dispatchers.getIO() returns the shared kotlinx IO dispatcher, so every view model
          // built here runs its IO work on the same pool.
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          // The Preconditions calls check each dispatcher and application before it is passed to a
          // constructor.
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
          Preconditions.checkNotNullFromProvides(mainDispatcher);
          // The backup directory binding (id 11), picked by field from the five File bindings.
          File file = (File) component.backupDirProvider.get();
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          // A shared DoubleCheck instance: the TorraTra, ImportCloud and ThingList view models and
          // PreferenceViewModel's PreferenceStore all reach this one BackupRepository.
          BackupRepository backupRepository = (BackupRepository) component.backupRepository.get();
          Resources resources = (Resources) component.provider24.get();
          return new TorraTraViewModel(
              ioDispatcher, mainDispatcher, file, backupExporter, backupRepository, resources);
        }

      case 1: // ExportFilesViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          Resources resources = (Resources) component.provider24.get();
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          // The ExcelExporter from provider19 and the PdfExporter from provider10 join the shared
          // BackupExporter, and the three exporters go to the view model in that order.
          ExcelExporter excelExporter = (ExcelExporter) component.provider19.get();
          PdfExporter pdfExporter = (PdfExporter) component.provider10.get();
          return new ExportFilesViewModel(
              ioDispatcher, resources, backupExporter, excelExporter, pdfExporter);
        }

      case 2: // FieldsConfigurationViewModel
        {
          Object companion = FieldsConfigurationViewModel.Companion;
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
          Preconditions.checkNotNullFromProvides(mainDispatcher);
          PageSizeLabelFactory configStore = (PageSizeLabelFactory) component.configStore.get();
          // appContext is a DoubleCheck binding, so this view model, ThingListViewModel and
          // ThingListFragment (through PageLambdas) share one AppContext.
          AppContext appContext = (AppContext) component.appContext.get();
          return new FieldsConfigurationViewModel(ioDispatcher, mainDispatcher, configStore, appContext);
        }

      case 3: // ImportCloudViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
          Preconditions.checkNotNullFromProvides(mainDispatcher);
          BackupRepository backupRepository = (BackupRepository) component.backupRepository.get();
          BackupManager backupManager = (BackupManager) component.backupManager.get();
          // A new loader factory for each ImportCloudViewModel, built from the shared Resources
          // that is also passed as the last argument.
          ResourceUriLoaderFactory loaderFactory = ComponentEntryPoint.resourceUriLoaderFactory(component);
          Resources resources = (Resources) component.provider24.get();
          return new ImportCloudViewModel(
              ioDispatcher, mainDispatcher, backupRepository, backupManager, loaderFactory, resources);
        }

      case 4: // ImportExportViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          BackupManager backupManager = (BackupManager) component.backupManager.get();
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          File file = (File) component.backupDirProvider.get();
          // The Application is taken from the context module and checked before it is used.
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
          Preconditions.checkNotNullFromProvides(application);
          // analyticsProvider is already typed as Analytics, so no cast is needed; PageLambdas
          // hands the same cached Analytics to several fragments.
          Analytics analytics = component.analyticsProvider.get();
          return new ImportExportViewModel(
              ioDispatcher, backupManager, backupExporter, file, application, analytics);
        }

      case 5: // MainViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          BackupExporter backupExporter = (BackupExporter) component.backupExporter.get();
          BillingRepository billingRepository = (BillingRepository) component.billingRepository.get();
          // BillingRepository and DriveRepositoryHolder are both DoubleCheck bindings, so every
          // MainViewModel built here shares them.
          DriveRepositoryHolder driveRepositoryHolder =
              (DriveRepositoryHolder) component.driveRepositoryHolder.get();
          return new MainViewModel(ioDispatcher, backupExporter, billingRepository, driveRepositoryHolder);
        }

      case 6: // PatronsViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
          // PatronsViewModel takes the main dispatcher first and IO second, the reverse of the
          // other cases, so a change must follow its own parameter order.
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
          Preconditions.checkNotNullFromProvides(mainDispatcher);
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          // The backupSettings field is the one that yields the PatronsRepository.
          PatronsRepository patronsRepository = (PatronsRepository) component.backupSettings.get();
          return new PatronsViewModel(mainDispatcher, ioDispatcher, patronsRepository);
        }

      case 7: // SolviRiaViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          StorageRepository storageRepository = (StorageRepository) component.storageRepository.get();
          return new SolviRiaViewModel(ioDispatcher, storageRepository);
        }

      case 8: // PreferenceViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          StorageRepository storageRepository = (StorageRepository) component.storageRepository.get();
          // provider38 yields the SystemHelper; ThingListViewModel gets the same cached instance.
          SystemHelper userPreferences = component.provider38.get();
          ComponentEntryPoint entryPoint = registry.entryPoint;
          // This reads the same DoubleCheck provider as storageRepository above, so
          // helperStorageRepository and storageRepository are one object.
          StorageRepository helperStorageRepository = (StorageRepository) entryPoint.storageRepository.get();
          // The thingTagDao field yields a ThingTagRepository.
          ThingTagRepository thingTagRepository = (ThingTagRepository) entryPoint.thingTagDao.get();
          TagRepository tagRepository = (TagRepository) entryPoint.tagRepository.get();
          // The last argument is the BackupRepository provider itself, not its value, so no
          // repository is fetched here; PreferenceStore decides when to call get.
          PreferenceStore preferenceHelper = new PreferenceStore(helperStorageRepository, thingTagRepository, tagRepository, component.backupRepository);
          return new PreferenceViewModel(ioDispatcher, storageRepository, userPreferences, preferenceHelper);
        }

      case 9: // TagSelectorViewModel
        {
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
          Preconditions.checkNotNullFromProvides(mainDispatcher);
          TagRepository tagRepository = (TagRepository) component.tagRepository.get();
          PageSizeLabelFactory configStore = (PageSizeLabelFactory) component.configStore.get();
          return new TagSelectorViewModel(ioDispatcher, mainDispatcher, tagRepository, configStore);
        }

      case 10: // TemplateViewModel
        // TemplateViewModel takes no dependencies, so this case reads nothing from the graph.
        return new TemplateViewModel();

      case 11: // LorriRixViewModel
        {
          // LorriRixViewModel takes its two File arguments first: filesDirProvider (id 4), then
          // provider42 (id 5). provider42 is the same File that SolviRiaFragment receives as its
          // cacheDir.
          File directory = (File) component.filesDirProvider.get();
          File otherDirectory = (File) component.provider42.get();
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
          Preconditions.checkNotNullFromProvides(mainDispatcher);
          ComponentEntryPoint entryPoint = registry.entryPoint;
          StorageRepository storageRepository = (StorageRepository) entryPoint.storageRepository.get();
          TagRepository tagRepository = (TagRepository) entryPoint.tagRepository.get();
          PageSizeLabelFactory configStore = (PageSizeLabelFactory) entryPoint.configStore.get();
          // The two use cases are built fresh on each call. Only the repositories
          // behind them are shared.
          SaveThingUseCase saveThingUseCase = new SaveThingUseCase(storageRepository, tagRepository, configStore);
          // helperEntryPoint is registry.entryPoint again, so helperStorageRepository is the same
          // object as storageRepository above.
          ComponentEntryPoint helperEntryPoint = registry.entryPoint;
          StorageRepository helperStorageRepository =
              (StorageRepository) helperEntryPoint.storageRepository.get();
          // thingTagDaoProvider yields a ThingTagDao, while the similarly named thingTagDao field
          // yields a ThingTagRepository; GetThingWithTagsUseCase takes the DAO.
          ThingTagDao lorriRixStore = helperEntryPoint.thingTagDaoProvider.get();
          GetThingWithTagsUseCase lorriRixHelper = new GetThingWithTagsUseCase(helperStorageRepository, lorriRixStore);
          // This is read through component rather than entryPoint, but it is the same cached
          // PageSizeLabelFactory that SaveThingUseCase received.
          PageSizeLabelFactory entryConfigStore = (PageSizeLabelFactory) component.configStore.get();
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
          Preconditions.checkNotNullFromProvides(application);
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
          DispatchersModule dispatcherModule = component.callEntryPointProperty;
          CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
          Preconditions.checkNotNullFromProvides(ioDispatcher);
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
          Preconditions.checkNotNullFromProvides(mainDispatcher);
          StorageRepository storageRepository = (StorageRepository) component.storageRepository.get();
          PageSizeLabelFactory configStore = (PageSizeLabelFactory) component.configStore.get();
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
          Preconditions.checkNotNullFromProvides(application);
          // ThingListViewModel takes provider42 before filesDirProvider, the opposite of
          // LorriRixViewModel's order. Both are File, so swapping them would compile and pass the
          // wrong directories.
          File otherDirectory = (File) component.provider42.get();
          File directory = (File) component.filesDirProvider.get();
          // thingRepository (a SingleCheck binding, id 45) is read by this case alone.
          ThingRepository thingRepository = (ThingRepository) component.thingRepository.get();
          BackupRepository backupRepository = (BackupRepository) component.backupRepository.get();
          AppContext appContext = (AppContext) component.appContext.get();
          TagRepository tagRepository = (TagRepository) component.tagRepository.get();
          ComponentEntryPoint entryPoint = registry.entryPoint;
          StorageRepository tagsStorageRepository = (StorageRepository) entryPoint.storageRepository.get();
          ThingTagRepository tagsThingTagRepository = (ThingTagRepository) entryPoint.thingTagDao.get();
          // FilterHelper is built fresh on each call, from the storage and thing-tag
          // repositories.
          FilterHelper thingTagsUseCase = new FilterHelper(tagsStorageRepository, tagsThingTagRepository);
          // This reads the same DoubleCheck provider as tagsThingTagRepository, so FilterHelper
          // and the view model hold one ThingTagRepository.
          ThingTagRepository thingTagRepository = (ThingTagRepository) component.thingTagDao.get();
          SystemHelper userPreferences = component.provider38.get();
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

      // Reached only for ids outside 0 to 12; the error carries the id, for example 13.
      default: throw new AssertionError(switchingId);
    }
  }
}
