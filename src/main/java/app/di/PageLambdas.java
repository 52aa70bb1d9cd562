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

/**
 * A single object implementing every page injector interface. It only holds the two components it
 * delegates to.
 */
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
        O8.b_2,
        R8.a_2 {
  public final ComponentEntryPoint componentEntryPoint;

  public final ViewModelComponent viewModelComponent;

  public PageLambdas(
      ComponentEntryPoint componentEntryPoint,
      ViewModelComponent viewModelComponent) {
    this.componentEntryPoint = componentEntryPoint;

    this.viewModelComponent = viewModelComponent;

  }

}
