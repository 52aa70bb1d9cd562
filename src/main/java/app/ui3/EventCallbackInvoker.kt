/*
 * Adapts an untyped argument to callback according to kind. The argument is cast, wrapped in
 * NameChanged or BarcodeChanged for kinds 1 and 2, and reduced to its id for kinds 4 and 8. It is
 * treated as a Boolean for any kind outside 0 to 9.
 */
package app.ui3

import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

import app.lorririx.BarcodeChanged
import app.lorririx.NameChanged

import app.thinglist.ui2.MenuItem2

import app.thinglist.ui3.SelectionAction

class EventCallbackInvoker(
    val kind: Int,
    val callback: (Any?) -> Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> callback.invoke(arg as List<*>)
            1 -> callback.invoke(NameChanged(arg as String))
            2 -> callback.invoke(BarcodeChanged(arg as String))
            3 -> callback.invoke(arg as MenuItem2)
            4 -> callback.invoke((arg as ThingItem).id)
            5 -> callback.invoke(arg as ThingItem)
            6 -> callback.invoke(arg as ThingItem)
            7 -> callback.invoke(arg as ThingItem)
            8 -> callback.invoke((arg as PathItem).id)
            9 -> callback.invoke(arg as SelectionAction)
            else -> callback.invoke(arg as Boolean)
        }
        // The callback's own result is dropped. A null or mistyped arg makes the cast throw before
        // callback runs.
        return Unit
    }
}
