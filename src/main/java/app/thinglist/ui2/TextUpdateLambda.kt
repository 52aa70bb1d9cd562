/*
 * Builds a ThingListData updater that copies the given text into the field selected by caseIndex.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListData

class TextUpdateLambda(
    val text: String,
    val caseIndex: Int,
) : (ThingListData) -> ThingListData {
    /**
     * Indices above 1 also set defaultTagTextEdited.
     */
    override fun invoke(data: ThingListData): ThingListData = when (caseIndex) {
        0 -> data.copy(defaultTagText = text)
        1 -> data.copy(authorText = text)
        else -> data.copy(defaultTagText = text, defaultTagTextEdited = true)
    }
}
