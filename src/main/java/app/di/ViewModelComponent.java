package app.di;

import app.activity.ActivityInjector;

/**
 * Activity-level component that holds the entry point and the scoped component it was built from.
 */
public final class ViewModelComponent
    implements ActivityInjector,
        O8.a_2,
        O8.g_2,
        P8.g_2,
        R8.a_2 {
  public final ComponentEntryPoint componentEntryPoint;
  public final ScopedComponent scopedComponent;
  public final ViewModelComponent self = this;

  public ViewModelComponent(
      ComponentEntryPoint componentEntryPoint,
      ScopedComponent scopedComponent) {
    this.componentEntryPoint = componentEntryPoint;
    this.scopedComponent = scopedComponent;
  }

  /**
   * Fully qualified names of the ViewModels this graph can build. There are thirteen, which
   * matches the switching ids 0 to 12 in ComponentProvider.
   */
  public final v6.f_2 getViewModelNames() {
    return v6.f_2.o(
        "com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel",
        "com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesViewModel",
        "com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel",
        "com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel",
        "com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel",
        "com.veldenex.homeorganizer.presentation.MainViewModel",
        new String[] {
          "com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel",
          "com.veldenex.homeorganizer.presentation.solviria.SolviRiaViewModel",
          "com.veldenex.homeorganizer.presentation.preferences.PreferenceViewModel",
          "com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel",
          "com.veldenex.homeorganizer.core.presentation.TemplateViewModel",
          "com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel",
          "com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel"
        });
  }

}
