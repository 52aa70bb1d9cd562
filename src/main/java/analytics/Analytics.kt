package analytics

import javax.inject.Inject

/**
 * The app's analytics service, which the fragments receive by injection. The scanner screen only
 * takes it; the events that other screens log are added with those screens.
 */
class Analytics @Inject constructor()
