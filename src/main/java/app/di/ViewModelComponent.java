/*
 * Acts as the activity-level component for MainActivity. It reports which view model classes may
 * be built and hands out builders for the view-model and fragment components below it, passing
 * along the application graph and the retained ScopedComponent. The default factory combines the
 * key set from viewModelKeys with the ProviderRegistry.Builder. A view model class must therefore
 * appear both here and in ProviderRegistry's map, with a matching case in ComponentProvider, to be
 * built.
 */
package app.di;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.veldenex.homeorganizer.presentation.MainActivity;
import com.veldenex.homeorganizer.presentation.MainActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelComponent
    implements MainActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ActivityComponent {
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
   * matches the switching ids 0 to 12 in ComponentProvider. Keyed by class, looked up by name.
   */
  public final Map<Class<?>, Boolean> viewModelKeys() {
    // ImmutableSet.of takes six names directly and the other seven as its varargs array;
    // Maps.asMap maps every name to true, and LazyClassKeyMap finds a class by its getName(). A
    // new map is built on each call.
    return LazyClassKeyMap.of(Maps.asMap(ImmutableSet.of(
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
        }), name -> true));
  }


  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Builds a new factory on each call from a fresh key map and a fresh ProviderRegistry.Builder;
    // fragments reach this same method through PageLambdas.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        viewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    return viewModelKeys();
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ProviderRegistry.Builder(componentEntryPoint, scopedComponent);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Passes itself so that fragment components can forward their view model factory request here.
    return new PageLambdas.Builder(componentEntryPoint, this);
  }

  /**
   * MainActivity has no @Inject fields.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
  }

  /**
   * Builds the activity component (ActivityCBuilder).
   */
  static final class Builder implements ActivityComponentBuilder {
    private final ComponentEntryPoint componentEntryPoint;
    private final ScopedComponent scopedComponent;

    Builder(ComponentEntryPoint componentEntryPoint, ScopedComponent scopedComponent) {
      this.componentEntryPoint = componentEntryPoint;
      this.scopedComponent = scopedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // The activity is ignored; build returns a new component over the same graph and retained
      // scope.
      return this;
    }

    @Override
    public ActivityComponent build() {
      return new ViewModelComponent(componentEntryPoint, scopedComponent);
    }
  }
}
