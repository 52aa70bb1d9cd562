/*
 * Holds a composition local whose default comes from PageCardFactoryLambda.INSTANCE.
 */
package app.compose.painter;

import ui.runtime.CompositionLocal;

public abstract class PainterDefaults {
    public static final CompositionLocal defaultModifier = new CompositionLocal(PageCardFactoryLambda.INSTANCE);
}
