/*
 * ViewDelegate subclass that declares no members of its own.
 */
package app.view;

import views.ViewDelegate;

public final class PlainLinearView extends ViewDelegate {
}
