/*
 * Exposes one public static ImageVector field that callers read and assign directly.
 */
package app.support2;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class SharedConfigHolderF3 {
	public static ImageVector sharedConfig;
	
}
