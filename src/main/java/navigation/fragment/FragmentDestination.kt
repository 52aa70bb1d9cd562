/*
 * Defines a navigation destination that carries a fragment class name read from inflated
 * attributes. Equality, hashing and the string form all include that name together with the base
 * destination's values.
 */
package navigation.fragment

import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import android.content.Context
import android.util.AttributeSet

public class FragmentDestination(
    navigator: Navigator<out NavDestination>
) : NavDestination(navigator) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FragmentDestination) return false
        return super.equals(other) && className == other.className
    }

    /**
     * Class name associated with this destination.
     */
    public var className: String? = null

    /**
     * A null class name adds 0 through Kotlin's nullable hashCode, which keeps the result
     * consistent with equals.
     */
    public override fun hashCode(): Int {
        var result = 31 * super.hashCode()
        result += className.hashCode()
        return result
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        val a = context.resources.obtainAttributes(
            attrs,
            R.styleable.FragmentNavigator
        )
        // A missing attribute leaves the current class name unchanged.
        a.getString(0)?.let { className = it }
        a.recycle()
    }

    /**
     * @return a string representation of this destination
     */
    public override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(super.toString())
        sb.append(" class=")
        // Example output: the base string followed by " class=null" when no name is set.
        className?.let { sb.append(it) } ?: sb.append("null")
        return sb.toString()
    }
}
