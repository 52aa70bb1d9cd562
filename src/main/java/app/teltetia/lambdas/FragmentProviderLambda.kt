/*
 * Returns the captured TelteTiaFragment on every call; caseIndex has no effect because the when
 * has only an else branch.
 */
package app.teltetia.lambdas

import com.veldenex.homeorganizer.presentation.teltetia.TelteTiaFragment
import kotlin.jvm.internal.Lambda

class FragmentProviderLambda(val fragment: TelteTiaFragment, val caseIndex: Int) : Lambda<Any>(0), () -> Any
{
    override fun invoke(): Any = when (caseIndex)
    {
        else -> fragment
    }
}
