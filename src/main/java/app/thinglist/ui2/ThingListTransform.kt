/*
 * Dispatches one of many single-argument lambdas chosen by _id: most return a copy of
 * ThingListData with certain fields set or reset, while others read ThingDomain properties,
 * register JSON element descriptors, format a map entry as a JSON member, or just cast their input
 * and return Unit. Each branch casts input to the type it expects, so passing the wrong type
 * throws ClassCastException. The input object itself is never modified; copy returns a new
 * instance.
 */
package app.thinglist.ui2

import app.function.ItemAction
import app.json.DeferredDescriptor
import app.json.JsonValue
import app.json.text.JsonQuoting
import app.option.OptionItem
import app.provider.DescriptorProvider
import app.serial.DescriptorBuilder
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData

class ThingListTransform(val _id: Int) : ItemAction {
    override operator fun invoke(input: Any?): Any? {
        // Any id not matched below, including negatives and values above 28, falls into the final
        // branch, which treats input as a String.
        when (_id) {
            0 -> return (input as ThingListData).copy(allThings = emptyList())
            1 -> return (input as ThingListData).copy(moveTo = null)
            2 -> return (input as ThingListData).copy(loadingThings = false)
            3 -> return (input as ThingListData).copy(location = null)
            4 -> return (input as ThingListData).copy(confirmNoLocation = true)
            5 -> return (input as ThingListData).copy(confirmNoLocation = false)
            6 -> return (input as ThingListData).copy(text = "", parent = "")
            7 -> return (input as ThingListData).copy(thingEdit = null)
            8 -> return (input as ThingListData).copy(confirmNoLocation = false, saving = true)
            // Clears search, filter, list and navigation state in one copy, leaving fields such as
            // confirmNoLocation and saving as they were.
            9 -> return (input as ThingListData).copy(
                text = "",
                basicSearch = false,
                filter = null,
                moveTo = null,
                currentListId = null,
                parent = "",
                loadingThings = false
            )
            10 -> return (input as ThingListData).copy(confirmNoLocation = false)
            11 -> return (input as ThingListData).copy(saving = false)
            12 -> return (input as ThingListData).copy(saving = false)
            13 -> return (input as ThingListData).copy(parent = "")
            14 -> return (input as ThingListData).copy(showSnackbarProgress = true)
            15 -> return (input as ThingListData).copy(showSnackbarProgress = false)
            16 -> return (input as ThingListData).copy(showSnackbarProgress = false)
            17 -> return (input as ThingListData).copy(takingPhoto = true, location = false)
            // Returns true for things that are not storage.
            18 -> return !(input as ThingDomain).isStorage
            19 -> return (input as ThingDomain).order
            20 -> {
                input as DescriptorBuilder
                return Unit
            }
            21 -> {
                val builder = input as DescriptorBuilder
                // Registers the five JsonValue kinds by name, each wrapped in a DeferredDescriptor
                // around DescriptorProvider ids 2 through 6.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(DescriptorProvider(2)))
                DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(DescriptorProvider(3)))
                DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(DescriptorProvider(4)))
                DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(DescriptorProvider(5)))
                DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(DescriptorProvider(6)))
                return Unit
            }
            22 -> {
                // Formats one object member: key a with a value printing as 1 gives "a":1, the key
                // quoted by JsonQuoting and the value appended through its string form, so a null
                // value appends null.
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonValue?
                val builder = StringBuilder()
                JsonQuoting.appendQuoted(key, builder)
                return builder.append(':').append(value).toString()
            }
            23 -> {
                // Branches like this only check the input's type and otherwise do nothing.
                input as Int
                return Unit
            }
            24 -> return (input as OptionItem).value
            25 -> return (input as OptionItem).value
            26 -> {
                input as String
                return Unit
            }
            27 -> {
                input as String
                return Unit
            }
            28 -> {
                input as Boolean
                return Unit
            }
            else -> {
                input as String
                return Unit
            }
        }
    }
}
