package solviria

import com.veldenex.homeorganizer.presentation.solviria.SolviRiaFragment

/**
 * Index 0 gives the fragment's arguments, the others the fragment itself.
 */
class SolviRiaArgsProvider(
    val fragment: SolviRiaFragment,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            // Missing arguments throw here instead of failing later when the args are read.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
