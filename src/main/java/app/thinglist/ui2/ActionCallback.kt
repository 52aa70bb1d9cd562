/*
 * Packs two untyped values and an integer selector into a no-argument function whose invoke casts
 * the values to the types that selector's branch expects and runs that branch. Most branches call
 * stored callbacks and return Unit, while selectors 1 and 2 build and return serialization data:
 * an enum descriptor from a serializer's values, and a map from JSON names to element indices. The
 * secondary constructor fixes selector 4 and stores its arguments swapped, so second holds the
 * action and first the Boolean setter.
 */
package app.thinglist.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.thinglist.ui3.ViewModeKind
import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import f1.P0_2
import f1.l0_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import P9.l_2
import patrons.SupportTier

@Suppress("UNCHECKED_CAST")
internal class ActionCallback(private val first: Any?, private val selector: Int, private val second: Any?) : () -> Any {
 constructor(onCreateBackupClicked: () -> Unit, changeBottomSheetVisibility: (Boolean) -> Unit) :
  this(changeBottomSheetVisibility, 4, onCreateBackupClicked)

 override fun invoke(): Any {
  // A selector outside 0..9 falls to the else branch, and a value of the wrong type for its branch
  // throws ClassCastException at the cast.
  when (selector) {
   0 -> {
    (first as (MenuItem2) -> Unit).invoke(second as MenuItem2)
    return Unit
   }
   1 -> {
    val values = (first as EnumSerializer<*>).values
    val allowedValues =
     EnumDescriptor(second as String, values.size).apply {
      values.forEach { addElement(it.name, false) }
     }
    return allowedValues
   }
   2 -> {
    val layoutNode = first as SerialDescriptor
    val namingStrategy = second as Json
    val map: MutableMap<String, Int> = mutableMapOf()
    // Case folding applies only when the Json configuration asks for case-insensitive enums and
    // the descriptor is really an enum; otherwise only a non-null strategyForClasses changes the
    // element names.
    val ignoreCase = namingStrategy.configuration.decodeEnumsCaseInsensitive && layoutNode.kind == SerialKind.ENUM
    val strategyForClasses = l_2.k(layoutNode, namingStrategy)
    for (i in 0 until layoutNode.elementsCount) {
     // Aliases come only from a single JsonNames annotation; with none, or more than one,
     // singleOrNull yields null and no alias is registered.
     val aliases: Array<out String>? = layoutNode.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names
     aliases?.forEach { alias ->
      val name = if (ignoreCase) alias.lowercase() else alias
      l_2.c(map, layoutNode, name, i)
     }
     // the element name itself is registered lowercased for case-insensitive enums, or as named by the naming strategy
     if (ignoreCase) {
      val name = layoutNode.getElementName(i).lowercase()
      l_2.c(map, layoutNode, name, i)
     } else if (strategyForClasses != null) {
      val name = strategyForClasses.serialNameForJson(layoutNode, i, layoutNode.getElementName(i))
      l_2.c(map, layoutNode, name, i)
     }
    }
    // An empty result is swapped for emptyMap(), so nothing registered means the mutable instance
    // is not handed out.
    return map.ifEmpty { emptyMap() }
   }
   3 -> {
    (first as P0_2?)?.let { (it as l0_2).a() }
    (second as () -> Unit).invoke()
    return Unit
   }
   // The action in second runs first, then first is told false.
   4 -> {
    (second as () -> Unit).invoke()
    (first as (Boolean) -> Unit).invoke(false)
    return Unit
   }
   5 -> {
    (first as (SupportTier) -> Unit).invoke(second as SupportTier)
    return Unit
   }
   6 -> {
    (first as () -> Unit).invoke()
    (second as MutableState<Boolean>).value = false
    return Unit
   }
   7 -> {
    val context = first as Context
    val onDismiss = second as () -> Unit
    try {
        val intent = Intent().apply {
         action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
         data = Uri.fromParts("package", context.packageName, null)
        }
        // startActivity can throw when no activity handles the intent; that exception is
        // swallowed, so onDismiss still runs.
        context.startActivity(intent)
    } catch (e: Exception) {
     // ignored; the dialog is dismissed either way
    }
    onDismiss()
    return Unit
   }
   8 -> {
    (first as (PathItem) -> Unit).invoke(second as PathItem)
    return Unit
   }
   9 -> {
    (first as (Boolean) -> Unit).invoke(false)
    (second as (String) -> Unit).invoke("")
    return Unit
   }
   else -> {
    (first as FetchAccountAction).invoke(second as ViewModeKind)
    return Unit
   }
  }
 }
}
