/*
 * Acts as the fragment-level component. PageLambdas.Builder, obtained from
 * ViewModelComponent.fragmentComponentBuilder, creates a new one on each build call. injectMembers
 * then fills a fragment's fields by testing its class and reading the application graph's cached
 * providers. It builds no view model factory of its own: getHiltInternalFactoryFactory forwards to
 * the activity-level ViewModelComponent it was built with, so a fragment and its activity use the
 * same view model keys and builder.
 */
package app.di;

import app.pages.detail.DetailPageInjector;
import app.pages.dialog.DialogPageInjector;
import app.pages.edit.EditPageInjector;
import app.pages.home.HomePageInjector;
import app.pages.list.ListPageInjector;
import app.pages.sheet.SheetPageInjector;
import app.pages.viewer.ViewerPageInjector;
import app.preferences.ui.PreferencesPageInjector;

import importexport.ImportExportPageInjector;

import app.thinglist.ui2.ThingListOption;

import androidx.fragment.app.Fragment;

import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog;
import com.veldenex.homeorganizer.presentation.patrons.PatronsFragment;
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment;
import com.veldenex.homeorganizer.presentation.scan.ScanFragment;
import com.veldenex.homeorganizer.presentation.solviria.SolviRiaFragment;
import com.veldenex.homeorganizer.presentation.teltetia.TelteTiaFragment;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment;

import dagger.MembersInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class PageLambdas
    implements HomePageInjector,
        DetailPageInjector,
        ImportExportPageInjector,
        EditPageInjector,
        ListPageInjector,
        DialogPageInjector,
        PreferencesPageInjector,
        SheetPageInjector,
        ViewerPageInjector,
        ThingListOption,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        FragmentComponent,
        MembersInjector<Fragment> {
  public final ComponentEntryPoint componentEntryPoint;

  /**
   * The activity-level component this fragment component was built under.
   */
  public final ViewModelComponent viewModelComponent;

  public PageLambdas(
      ComponentEntryPoint componentEntryPoint,
      ViewModelComponent viewModelComponent) {
    this.componentEntryPoint = componentEntryPoint;

    this.viewModelComponent = viewModelComponent;

  }


  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelComponent.getHiltInternalFactoryFactory();
  }

  /**
   * Fills the @Inject fields of the page that HiltFragment hands over, by its class (what each
   * page's generated injector does).
   */
  @Override
  public void injectMembers(Fragment page) {
    // The branches are tested in order and stop at the first match, so a fragment that extends two
    // listed classes gets only the first branch's fields. A fragment matching none keeps its
    // fields unchanged.
    if (page instanceof ThingListFragment) {
      ThingListFragment fragment = (ThingListFragment) page;
      // provider42 is the same File binding that SolviRiaFragment receives as cacheDir further
      // down.
      fragment.storageDir = componentEntryPoint.provider42.get();
      fragment.analytics = componentEntryPoint.analyticsProvider.get();
      // appContext is a DoubleCheck binding, so this fragment shares its AppContext with the view
      // models that take one.
      fragment.appCommunicationsRepository = componentEntryPoint.appContext.get();
    } else if (page instanceof ExportFilesDialog) {
      ((ExportFilesDialog) page).analytics = componentEntryPoint.analyticsProvider.get();
    } else if (page instanceof PreferencesFragment) {
      ((PreferencesFragment) page).analytics = componentEntryPoint.analyticsProvider.get();
    } else if (page instanceof ScanFragment) {
      ((ScanFragment) page).analytics = componentEntryPoint.analyticsProvider.get();
    } else if (page instanceof PatronsFragment) {
      ((PatronsFragment) page).backupManager = componentEntryPoint.backupManager.get();
    } else if (page instanceof TelteTiaFragment) {
      ((TelteTiaFragment) page).backupManager = componentEntryPoint.backupManager.get();
    } else if (page instanceof SolviRiaFragment) {
      SolviRiaFragment fragment = (SolviRiaFragment) page;
      fragment.filesDir = componentEntryPoint.filesDirProvider.get();
      // Its "cacheDir" is the camera's capture file, cacheDir/Captura.jpg.
      fragment.cacheDir = componentEntryPoint.provider42.get();
      fragment.analytics = componentEntryPoint.analyticsProvider.get();
    }
    // The other pages of the graph (LorriRix, ImportExport, FieldsConfiguration, BackupSettings)
    // have no @Inject fields: the component only gives them Hilt's view model factory.
  }

  /**
   * Builds the fragment component (FragmentCBuilder).
   */
  static final class Builder implements FragmentComponentBuilder {
    private final ComponentEntryPoint componentEntryPoint;
    private final ViewModelComponent viewModelComponent;

    Builder(ComponentEntryPoint componentEntryPoint, ViewModelComponent viewModelComponent) {
      this.componentEntryPoint = componentEntryPoint;
      this.viewModelComponent = viewModelComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // The fragment argument is ignored, so the built component holds no reference to it; each
      // build returns a new PageLambdas over the same two components.
      return this;
    }

    @Override
    public FragmentComponent build() {
      return new PageLambdas(componentEntryPoint, viewModelComponent);
    }
  }
}
