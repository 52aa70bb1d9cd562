/*
 * A no-argument function that, when invoked, hands the wrapped callback a fixed value picked by
 * type, so one class can stand in for many fixed-argument lambdas.
 */
package app.torratra

import app.lorririx.ContainerClicked
import app.lorririx.ContainerLongClicked
import app.lorririx.ContainerSwiped
import app.ui2.AddItemType
import app.thinglist.ui3.QrOrigin

class TorraTraCallbacks(
    val type: Int,
    val callback: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Types 0 to 10 each map to one value, for example 3 passes true; any other type passes
        // the empty string, as 0 does.
        when(type){
            0 -> callback.invoke("")
            1 -> callback.invoke("https://developers.google.com/terms/api-services-user-data-policy#additional_requirements_for_specific_api_scopes")
            2 -> callback.invoke(false)
            3 -> callback.invoke(true)
            4 -> callback.invoke(ContainerClicked.instance)
            5 -> callback.invoke(ContainerLongClicked)
            6 -> callback.invoke(ContainerSwiped)
            7 -> callback.invoke(AddItemType.Thing)
            8 -> callback.invoke(QrOrigin.AddItem)
            9 -> callback.invoke(AddItemType.Storage)
            10 -> callback.invoke(QrOrigin.SearchBar)
            else -> callback.invoke("")
        }
    }
}
