/*
 * The static create method looks up the activity's entry point and builds a factory from its
 * allowed class names and components. Afterwards, c sends each allowed class to the shared extras
 * factory and forwards every other class to the delegate. The single-argument a rejects allowed
 * classes, because they can only be built with creation extras, and forwards everything else.
 */
package app.viewmodel2;

import app.lifecycle.CreationExtras;
import app.lifecycle.ExtrasFactory;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;

import app.activity.UploadBackupContinuation;
import app.bridge.LogBridge;
import app.di.ActivityEntryPoint;
import app.immutable.ImmutableSetBase;
import app.util.EntryPoints;

import com.google.android.gms.internal.measurement.J1_2;

/**
 * Builds the view models named in {@code allowedClasses} through the extras factory and hands
 * every other class to the delegate.
 */
public final class ViewModelFactory implements g0_2 {
  public static ViewModelFactory create(UploadBackupContinuation componentActivity, g0_2 delegate) {
    // The object returned for the activity must also be an ActivityEntryPoint, or the cast on the
    // next line throws ClassCastException.
    FactoryComponent entryPoint =
        (FactoryComponent) EntryPoints.get(FactoryComponent.class, componentActivity);
    ActivityEntryPoint component = (ActivityEntryPoint) entryPoint;
    return new ViewModelFactory(
        component.allowedClasses(),
        delegate,
        new J1_2(component.singletonComponent, 10, component.retainedComponent));
  }

  public static final LogBridge DEFAULT_ARGS =
      new LogBridge(9);

  public final ExtrasFactory extrasFactory;
  public final ImmutableSetBase allowedClasses;
  public final g0_2 delegate;

  public ViewModelFactory(
      ImmutableSetBase allowedClasses,
      g0_2 delegate,
      J1_2 extrasArgs) {
    this.allowedClasses = allowedClasses;
    this.delegate = delegate;
    // A single extras factory is built here and reused for every allowed class that c creates.
    this.extrasFactory =
        new ExtrasFactory(1, extrasArgs);
  }

  @Override
  public final e0_2 a(Class modelClass) {
    String name = modelClass.getName();
    // Membership is tested by fully qualified class name. A nested class appears as Outer$Inner,
    // so the set must hold names in that form.
    if (allowedClasses.contains(name)) {
      throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    } else {
      return delegate.a(modelClass);
    }
  }

  @Override
  public final e0_2 c(Class modelClass, CreationExtras extras) {
    String name = modelClass.getName();
    // This is the same name check as in a, but here allowed classes are built by the extras
    // factory using the supplied extras.
    if (allowedClasses.contains(name)) {
      return extrasFactory.c(modelClass, extras);
    } else {
      return delegate.c(modelClass, extras);
    }
  }
}
