package app.support3

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The views of MainActivity's layout, found once after inflation (what view binding generates).
 * [kind] is the number that the minified build used to tell its merged binding classes apart; it
 * selects nothing here.
 */
class MainBinding(
    val root: ConstraintLayout,
    val frameLayout: FrameLayout,
    val progressIndicator: CircularProgressIndicator,
    val textView: TextView,
    val kind: Int
)
