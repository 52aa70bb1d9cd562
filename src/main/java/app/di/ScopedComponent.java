package app.di;

/**
 * Scope-level component. Its helperProvider is wrapped by S8.a_2.a so that it produces a single
 * instance per component.
 */
public final class ScopedComponent
    implements P8.a_2,
        P8.e_2,
        R8.a_2 {
  public final ComponentEntryPoint componentEntryPoint;
  public final ScopedComponent self = this;

  public final a9.a_2 helperProvider;

  public ScopedComponent(
      ComponentEntryPoint componentEntryPoint) {
    this.componentEntryPoint = componentEntryPoint;

    // The wrapper makes HelperProvider run once for this component, not on every get.
    this.helperProvider = S8.a_2.a(new HelperProvider());

  }

}
