package app.di;

import com.veldenex.homeorganizer.CustomApplication;

/**
 * The application's injector on the singleton component (what Hilt generates as
 * CustomApplication_GeneratedInjector).
 */
public interface ComponentSource {
  /**
   * Fills the application's injected members from the singleton component.
   */
  void injectCustomApplication(CustomApplication customApplication);
}
