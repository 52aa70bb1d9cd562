/*
 * A function object that returns the fragment it was built with on every call.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment

class ThingListFragmentGetter(private val fragment: ThingListFragment, private val branch: Int) :
    () -> ThingListFragment  {
    override fun invoke(): ThingListFragment {
        return fragment
    }
}
