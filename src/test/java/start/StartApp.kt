package start

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.security.AndroidKeyStoreStandIn
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric as a device would: the activity that the manifest names for
 * MAIN/LAUNCHER, under the manifest's application. It lets the main looper settle, prints the
 * texts on screen and saves a screenshot (PNG) of the window. Not a test (its name keeps it out of
 * the normal run); README.md gives the command, `-Dscreenshot=<file>` picks the PNG's path.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The host's part that Robolectric lacks: a device's key store (the cloud sign-in's token).
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // !! fails at once when the manifest names no MAIN/LAUNCHER activity for this package.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(activityClass, launch).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val root = controller.get().window.decorView.rootView
            println("application: ${context.javaClass.name}, activity: ${activityClass.name}")
            texts(root).forEach { println("text: $it") }
            // createBitmap throws on a width or height of 0, so this needs the layout that setup
            // has done.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(System.getProperty("screenshot", "target/start.png")).absoluteFile
            out.parentFile?.mkdirs()
            // PNG is lossless, so the quality of 100 has no effect.
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $out (${root.width}x${root.height})")
        }
    }

    /** The visible texts: of plain text views, and of Compose content through its semantics. */
    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::visit)
        }
        fun walk(v: View) {
            // A hidden view hides its whole subtree, so its children are not walked.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            // Compose text lives in semantics, not in child views, so it is read from the root's
            // unmerged tree.
            if (v is RootForTest) visit(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}
