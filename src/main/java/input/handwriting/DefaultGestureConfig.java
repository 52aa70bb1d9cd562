/*
 * Exposes the shared GestureConfig instance under a default name.
 */
package input.handwriting;

public abstract class DefaultGestureConfig {
	public static final GestureConfig DEFAULT = GestureConfig.INSTANCE;
}
