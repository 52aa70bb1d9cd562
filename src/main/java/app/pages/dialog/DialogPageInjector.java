package app.pages.dialog;

/**
 * Marker type for one page's injector in the fragment component (PageLambdas); it declares no
 * members, since HiltFragment injects every page through PageLambdas.injectMembers.
 */
public interface DialogPageInjector {
}
