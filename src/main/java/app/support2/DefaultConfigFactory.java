/*
 * Returns a new Settings on each call, with its source set to the shared ImageSource instance.
 */
package app.support2;

import app.request.Settings;
import app.source.ImageSource;

public abstract class DefaultConfigFactory {
	public static final Settings createDefaultConfig() {
		Settings tmp = new Settings();
		tmp.source = ImageSource.INSTANCE;
		return tmp;
	}
}
