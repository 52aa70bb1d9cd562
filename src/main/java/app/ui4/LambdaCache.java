/*
 * Wraps HintText.INSTANCE in one ComposableContent, built once at class initialization so callers
 * share it.
 */
package app.ui4;

import composable.ComposableContent;

public abstract class LambdaCache {

    public static final ComposableContent contentLambda;

    static {
        ComposableContent content;
        content = new ComposableContent(1019489607, HintText.INSTANCE, false);
        contentLambda = content;
    }
}
