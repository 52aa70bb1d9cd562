/*
 * Returns, according to the kind fixed at construction, either the fragment's arguments bundle or
 * the fragment itself when invoked with no arguments.
 */
package lorririx

import com.veldenex.homeorganizer.presentation.lorririx.LorriRixFragment
import kotlin.jvm.internal.Lambda

class LorriRixArgumentsLambda(
    val `$this_navArgs`: LorriRixFragment,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val i = kind
        val obj = `$this_navArgs`
        when (i) {
            0 -> {
                val bundle = obj.arguments
                if (bundle != null) {
                    return bundle
                }
                // With kind 0 and no arguments set, this throws instead of returning null.
                throw IllegalStateException("Fragment $obj has null arguments")
            }
            1 -> return obj
            else -> return obj
        }
    }
}
