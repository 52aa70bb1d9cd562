/*
 * Allocates a null-filled array sized to arrays: id 0 yields Array<Any?>, any other id yields
 * Array<ResultSlot?>, and the streams' contents are never read.
 */
package app.thinglist.ui2

import app.function.ClickAction
import app.result.ResultSlot
import app.thinglist.flow.ValueStream
import kotlin.jvm.internal.m_2

class ArrayFactory(val arrays: Array<ValueStream>, val _id: Int) : m_2(0), ClickAction {
    override fun invoke(): Any {
        when (_id) {
            0 -> return arrayOfNulls<Any>(arrays.size)
            else -> return arrayOfNulls<ResultSlot>(arrays.size)
        }
    }
}
