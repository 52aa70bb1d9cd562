/*
 * Writes the chosen add item type into a ThingListData copy. ThingListLambda uses kind 0 when
 * advanced add/edit is on.
 */
package app.thinglist.ui2

import app.ui2.AddItemType
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData

class ThingTypeLambda(
    private val itemType: AddItemType,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        val data = param as ThingListData
        // Any kind other than 0 sets the second value to true and the tenth to the type.
        when (kind) {
            // Kind 0 clears the fourth value, sets the tenth to the type and sets the nineteenth
            // to true.
            0 -> return data.copy(
                data.component1(), data.component2(), data.component3(), null,
                data.component5(), data.component6(), data.component7(), data.component8(),
                data.component9(), itemType, data.component11(), data.component12(),
                data.component13(), data.component14(), data.component15(), data.component16(),
                data.component17(), data.component18(), true
            )
            else -> return data.copy(
                data.component1(), true, data.component3(), data.component4(),
                data.component5(), data.component6(), data.component7(), data.component8(),
                data.component9(), itemType
            )
        }
    }
}
