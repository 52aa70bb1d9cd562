package app.support2;

import app.errors.ComposeRuntimeException;
import app.source.ImageSource;
import app.source.NullSource;
import app.source.Source;

public abstract class MimeTypeResolver {
	/**
	 * ImageSource gives a wildcard image type and NullSource gives null. Any other Source, null
	 * included, throws.
	 */
	public static String getMimeType(Source source) {
		if (source instanceof ImageSource) return "image/*";
		else if (source instanceof NullSource) return null;
		else {
			throw new ComposeRuntimeException(9);
		}
	}
}
