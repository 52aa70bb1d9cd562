package app.di;

/**
 * Every get call returns a new O8.h_2. ScopedComponent wraps this provider, so one instance is
 * reused there.
 */
public final class HelperProvider implements a9.a_2 {
  @Override
  public final Object get() {
    return new O8.h_2();
  }
}
