package app.di;

/**
 * Holds one ComponentProvider for each ViewModel, and each one is tied back to this registry.
 */
public final class ProviderRegistry
    implements O8.e_2,
        R8.a_2 {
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

  /**
   * scopedComponent is accepted but not stored.
   */
  public ProviderRegistry(ComponentEntryPoint entryPoint, ScopedComponent scopedComponent) {
    this.entryPoint = entryPoint;
    // The ids 0 to 12 must match the cases in ComponentProvider.get, and a mismatch builds the
    // wrong ViewModel.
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

}
