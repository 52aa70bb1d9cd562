package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Scope-level component. Its helperProvider is wrapped by DoubleCheck so that it produces a single
 * instance per component.
 */
public final class ScopedComponent
    implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent,
        ActivityRetainedComponent {
  public final ComponentEntryPoint componentEntryPoint;
  public final ScopedComponent self = this;

  public final Provider<RetainedLifecycleImpl> helperProvider;

  public ScopedComponent(
      ComponentEntryPoint componentEntryPoint) {
    this.componentEntryPoint = componentEntryPoint;

    // The wrapper makes HelperProvider run once for this component, not on every get.
    this.helperProvider = DoubleCheck.provider(new HelperProvider());

  }


  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ViewModelComponent.Builder(componentEntryPoint, this);
  }

  /**
   * The lifecycle that the retained component's view model clears when the activity finishes.
   */
  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return helperProvider.get();
  }

  /**
   * Builds the scoped component for an activity (ActivityRetainedCBuilder). The view models take
   * no SavedStateHandle, so the holder is not kept.
   */
  static final class Builder implements ActivityRetainedComponentBuilder {
    private final ComponentEntryPoint componentEntryPoint;

    Builder(ComponentEntryPoint componentEntryPoint) {
      this.componentEntryPoint = componentEntryPoint;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ScopedComponent(componentEntryPoint);
    }
  }
}
