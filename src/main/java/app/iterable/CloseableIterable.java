package app.iterable;

import com.google.android.gms.common.api.Releasable;

import java.io.Closeable;

/**
 * An abstract base class combining the {@link Iterable}, {@link Releasable} and {@link Closeable}
 * interfaces.
 */
public abstract class CloseableIterable<E> implements Iterable<E>, Releasable, Closeable {}
