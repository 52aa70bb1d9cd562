/*
 * Reads and writes the account info response as a structure of three required string elements,
 * email, name and picture, at indices 0, 1 and 2. The descriptor, childSerializers, serialize and
 * deserialize all depend on that one index order, so an element that is added or moved has to
 * change in all four. Writing the fields is left to the response class's write$Self. Reading
 * accepts the elements in any order and records which ones arrived.
 */
package app.remote.serializers

import com.veldenex.homeorganizer.data.model.remote.GoogleAccountInfoResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GoogleAccountInfoResponseSerializer : GeneratedSerializer<GoogleAccountInfoResponse> {
  /**
   * Created once with a declared count of 3, which has to match the number of addElement calls
   * below.
   */
  private val generatedDescriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("com.veldenex.homeorganizer.data.model.remote.GoogleAccountInfoResponse",
      this, 3)
          .apply {
    addElement("email", isOptional = false)
    addElement("name", isOptional = false)
    addElement("picture", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val strSer = String.serializer()
    return arrayOf<KSerializer<*>>(strSer, strSer, strSer)
  }

  override fun serialize(encoder: Encoder, value: GoogleAccountInfoResponse) {
    val desc = generatedDescriptor
    val output = encoder.beginStructure(desc)
    GoogleAccountInfoResponse.`write$Self`(value, output, desc)
    output.endStructure(desc)
  }

  override fun deserialize(decoder: Decoder): GoogleAccountInfoResponse {
    val desc = generatedDescriptor
    val reader = decoder.beginStructure(desc)
    // One bit per element index that was decoded
    var seenMask = 0
    var string: String? = null
    var string1: String? = null
    var string2: String? = null
    var doContinue = true
    // Runs until decodeElementIndex returns -1 for the end of the structure; a repeated key
    // overwrites the earlier value and sets the same bit again.
    while (doContinue) {
      val idx = reader.decodeElementIndex(desc)
      when (idx) {
        -1 -> doContinue = false
        0 -> {
          string = reader.decodeStringElement(desc, 0)
          seenMask = seenMask or 1
        }
        1 -> {
          string1 = reader.decodeStringElement(desc, 1)
          seenMask = seenMask or 2
        }
        2 -> {
          string2 = reader.decodeStringElement(desc, 2)
          seenMask = seenMask or 4
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    reader.endStructure(desc)
    // Example: input holding only email and picture gives mask 1 or 4 = 5 and a null name.
    return GoogleAccountInfoResponse(seenMask, string, string1, string2, null)
  }

  override val descriptor: SerialDescriptor
    get() = generatedDescriptor
}
