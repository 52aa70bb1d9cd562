/*
 * Implements TraceSinkBase with write, flush, close and record doing nothing, and shares a NOOP
 * instance built with a fixed tag.
 */
package app.support2;

public final class NoopTraceSink extends TraceSinkBase {
	public final static NoopTraceSink NOOP = new NoopTraceSink("unusedTag");

	public NoopTraceSink(String tag) {
		super(tag);
	}

	@Override
	public final void write(long data) {

	}

	@Override
	public final void flush() {

	}

	@Override
	public final void close() {

	}

	@Override
	public final void record(long event) {}
}
