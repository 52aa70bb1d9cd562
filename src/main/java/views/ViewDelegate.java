package views;

/**
 * Base of the app's plain view holders (app.view.PlainFrameView, PlainLinearView): they add no
 * members of their own and are built with no arguments.
 */
public class ViewDelegate {

    public ViewDelegate() {
    }
}
