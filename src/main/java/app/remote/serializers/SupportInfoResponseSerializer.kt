/*
 * Converts the support info response to and from a kotlinx.serialization structure of seven
 * required elements: six strings (language, title, three tier names and a tier title), then a list
 * of question answers at index 6. The string elements use the built-in String serializer. The
 * list's serializer comes from the response class's $childSerializers array at the same index,
 * both when describing the children and when decoding. Writing is handed to write$Self, and
 * reading fills one local per element plus a seven-bit mask of the elements that arrived.
 */
package app.remote.serializers

import com.veldenex.homeorganizer.data.model.remote.QuestionAnswerResponse
import com.veldenex.homeorganizer.data.model.remote.SupportInfoResponse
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
object SupportInfoResponseSerializer : GeneratedSerializer<SupportInfoResponse> {
  private val generatedDescriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("com.veldenex.homeorganizer.data.model.remote.SupportInfoResponse",
      this, 7)
          .apply {
    addElement("language", isOptional = false)
    addElement("title", isOptional = false)
    addElement("tier1Name", isOptional = false)
    addElement("tier2Name", isOptional = false)
    addElement("tier3Name", isOptional = false)
    addElement("tierTitle", isOptional = false)
    addElement("questionAnswers", isOptional = false)
  }

  /**
   * Only index 6 is taken from the class's own array; the six strings share one String serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val strSer = String.serializer()
    return arrayOf<KSerializer<*>>(strSer, strSer, strSer, strSer, strSer, strSer,
        SupportInfoResponse.`$childSerializers`[6])
  }

  override fun serialize(encoder: Encoder, value: SupportInfoResponse) {
    val desc = generatedDescriptor
    val output = encoder.beginStructure(desc)
    SupportInfoResponse.`write$Self`(value, output, desc)
    output.endStructure(desc)
  }

  override fun deserialize(decoder: Decoder): SupportInfoResponse {
    val desc = generatedDescriptor
    val reader = decoder.beginStructure(desc)
    // Read once before the loop; entry 6 decodes the question answer list.
    val childSers = SupportInfoResponse.`$childSerializers`
    // One bit per element index that was decoded
    var seenMask = 0
    var string: String? = null
    var string1: String? = null
    var string2: String? = null
    var string3: String? = null
    var string4: String? = null
    var string5: String? = null
    var list: List<QuestionAnswerResponse>? = null
    var doContinue = true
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
        3 -> {
          string3 = reader.decodeStringElement(desc, 3)
          seenMask = seenMask or 8
        }
        4 -> {
          string4 = reader.decodeStringElement(desc, 4)
          seenMask = seenMask or 0x10
        }
        5 -> {
          string5 = reader.decodeStringElement(desc, 5)
          seenMask = seenMask or 0x20
        }
        6 -> {
          // The list decoded so far is passed as the previous value, and the untyped result is
          // cast back to a list of QuestionAnswerResponse.
          list = reader.decodeSerializableElement(desc, 6, childSers[6], list) as List<QuestionAnswerResponse>?
          seenMask = seenMask or 0x40
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    reader.endStructure(desc)
    // Bits run 1, 2, 4, 8, 0x10, 0x20 and 0x40 for indices 0 to 6, so a payload with every element
    // gives 0x7F (127).
    return SupportInfoResponse(seenMask, string, string1, string2, string3, string4, string5,
        list, null)
  }

  override val descriptor: SerialDescriptor
    get() = generatedDescriptor
}
