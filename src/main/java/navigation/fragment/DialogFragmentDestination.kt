/*
 * Defines a navigation destination that is also a floating window and carries a class name read
 * from inflated attributes. Equality and hashing combine the base destination with that name.
 */
package navigation.fragment

import androidx.navigation.FloatingWindow
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import android.content.Context
import android.util.AttributeSet

public class DialogFragmentDestination(
    navigator: Navigator<out NavDestination>
) : NavDestination(navigator), FloatingWindow {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DialogFragmentDestination) return false
        return super.equals(other) && className == other.className
    }

    /**
     * Class name associated with this destination.
     */
    public var className: String? = null

    /**
     * A null class name adds 0 through Kotlin's nullable hashCode, so equal destinations still get
     * equal hashes.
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
            R.styleable.DialogFragmentNavigator
        )
        // A missing attribute leaves any earlier class name unchanged.
        a.getString(0)?.let { className = it }
        a.recycle()
    }
}
