package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Every get call returns a new RetainedLifecycleImpl. ScopedComponent wraps this provider, so one instance is
 * reused there.
 */
public final class HelperProvider implements Provider<RetainedLifecycleImpl> {
  @Override
  public final RetainedLifecycleImpl get() {
    return new RetainedLifecycleImpl();
  }
}
