/*
 * Serves as the view-model-level component. ProviderRegistry.Builder, reached through
 * ViewModelComponent.getViewModelComponentBuilder, creates a new registry on each build. The
 * registry makes thirteen ComponentProvider objects with switching ids 0 to 12 and exposes them in
 * a map keyed by view model class. Hilt's view model factory looks up the requested class in that
 * map and calls get on its provider, which builds the view model from the application graph held
 * in entryPoint.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ProviderRegistry
    implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {
  /**
   * Read by ComponentProvider cases 8, 11 and 12 as registry.entryPoint; it is the same object
   * each provider gets as component.
   */
  public final ComponentEntryPoint entryPoint;

  public final ComponentProvider torraTraViewModelProvider;

  public final ComponentProvider exportFilesViewModelProvider;

  public final ComponentProvider fieldsConfigurationViewModelProvider;

  public final ComponentProvider importCloudViewModelProvider;

  public final ComponentProvider importExportViewModelProvider;

  public final ComponentProvider mainViewModelProvider;

  public final ComponentProvider patronsViewModelProvider;

  public final ComponentProvider solviRiaViewModelProvider;

  public final ComponentProvider preferenceViewModelProvider;

  public final ComponentProvider tagSelectorViewModelProvider;

  public final ComponentProvider templateViewModelProvider;

  public final ComponentProvider lorriRixViewModelProvider;

  public final ComponentProvider thingListViewModelProvider;

  public ProviderRegistry(ComponentEntryPoint entryPoint, ScopedComponent scopedComponent) {
    this.entryPoint = entryPoint;
    // Each id must match its case in ComponentProvider.get: torraTraViewModelProvider has id 0
    // because case 0 builds TorraTraViewModel. A new view model needs a new case there, a new
    // field here, and entries in both getHiltViewModelMap and ViewModelComponent's key set.
    torraTraViewModelProvider = new ComponentProvider(entryPoint, this, 0);
    exportFilesViewModelProvider = new ComponentProvider(entryPoint, this, 1);
    fieldsConfigurationViewModelProvider = new ComponentProvider(entryPoint, this, 2);
    importCloudViewModelProvider = new ComponentProvider(entryPoint, this, 3);
    importExportViewModelProvider = new ComponentProvider(entryPoint, this, 4);
    mainViewModelProvider = new ComponentProvider(entryPoint, this, 5);
    patronsViewModelProvider = new ComponentProvider(entryPoint, this, 6);
    solviRiaViewModelProvider = new ComponentProvider(entryPoint, this, 7);
    preferenceViewModelProvider = new ComponentProvider(entryPoint, this, 8);
    tagSelectorViewModelProvider = new ComponentProvider(entryPoint, this, 9);
    templateViewModelProvider = new ComponentProvider(entryPoint, this, 10);
    lorriRixViewModelProvider = new ComponentProvider(entryPoint, this, 11);
    thingListViewModelProvider = new ComponentProvider(entryPoint, this, 12);
  }


  /**
   * The providers by view model class name, the same names as ViewModelComponent's keys.
   */
  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Sized for thirteen entries. Keys are class names as strings, which LazyClassKeyMap compares
    // with a requested class's getName(). Each string must therefore match the full class name
    // exactly, as in ViewModelComponent.viewModelKeys; a name that matches no class is never
    // found. Each call builds a new map over the same providers.
    return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(13)
        .put("com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel", torraTraViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesViewModel", exportFilesViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel", fieldsConfigurationViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel", importCloudViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel", importExportViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.MainViewModel", mainViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel", patronsViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.solviria.SolviRiaViewModel", solviRiaViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.preferences.PreferenceViewModel", preferenceViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel", tagSelectorViewModelProvider)
        .put("com.veldenex.homeorganizer.core.presentation.TemplateViewModel", templateViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel", lorriRixViewModelProvider)
        .put("com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel", thingListViewModelProvider)
        .build());
  }

  /**
   * No view model is built with assisted injection.
   */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  /**
   * Builds the view model component for one view model (ViewModelCBuilder); the view models take
   * neither the SavedStateHandle nor the lifecycle.
   */
  public static final class Builder implements ViewModelComponentBuilder {
    private final ComponentEntryPoint componentEntryPoint;
    private final ScopedComponent scopedComponent;

    public Builder(ComponentEntryPoint componentEntryPoint, ScopedComponent scopedComponent) {
      this.componentEntryPoint = componentEntryPoint;
      this.scopedComponent = scopedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
      // Each build makes a new registry with new providers, but the objects they hand out come
      // from the same ComponentEntryPoint caches.
      return new ProviderRegistry(componentEntryPoint, scopedComponent);
    }
  }
}
