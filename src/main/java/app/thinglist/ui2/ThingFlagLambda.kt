/*
 * Sets one Boolean in a ThingListData copy and returns the copy for a state update. The
 * constructor id chooses which position the Boolean lands in.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListData

class ThingFlagLambda(
    private val id: Int,
    private val flag: Boolean
) : (Any?) -> Any? {
    /**
     * The param must be a ThingListData or the cast throws. copy leaves all later positions at the
     * receiver's values, so only the flag's slot changes.
     */
    override fun invoke(param: Any?): Any? {
        when (id) {
            // Id 0 writes the ninth value; ThingListLambda passes its Boolean here.
            0 -> {
                val listData = param as ThingListData
                return listData.copy(
                    listData.component1(), listData.component2(), listData.component3(), listData.component4(),
                    listData.component5(), listData.component6(), listData.component7(), listData.component8(),
                    flag
                )
            }
            // Id 1 writes the seventeenth value.
            1 -> {
                val listData = param as ThingListData
                return listData.copy(
                    listData.component1(), listData.component2(), listData.component3(), listData.component4(),
                    listData.component5(), listData.component6(), listData.component7(), listData.component8(),
                    listData.component9(), listData.component10(), listData.component11(), listData.component12(),
                    listData.component13(), listData.component14(), listData.component15(), listData.component16(),
                    flag
                )
            }
            else -> {
                // Any other id writes the seventh value.
                val listData = param as ThingListData
                return listData.copy(
                    listData.component1(), listData.component2(), listData.component3(), listData.component4(),
                    listData.component5(), listData.component6(), flag
                )
            }
        }
    }
}
