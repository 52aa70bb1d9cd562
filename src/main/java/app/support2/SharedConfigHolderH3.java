package app.support2;

import app.graphics.IconPainter;

public abstract class SharedConfigHolderH3 {
	/**
	 * Process-wide mutable static, null until some code assigns it.
	 */
	public static IconPainter sharedConfig;
	
}
