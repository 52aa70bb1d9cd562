/*
 * Maps the question answer response to and from a kotlinx.serialization structure of three
 * required strings: id, question and answer. Element indices 0 to 2 in the descriptor tie together
 * the serializer list, the decode branches and the class's write$Self, which writes the fields.
 * Decoding stores each string as it arrives and sets one mask bit per index before building the
 * result.
 */
package app.remote.serializers

import com.veldenex.homeorganizer.data.model.remote.QuestionAnswerResponse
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
object QuestionAnswerResponseSerializer : GeneratedSerializer<QuestionAnswerResponse> {
  private val generatedDescriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("com.veldenex.homeorganizer.data.model.remote.QuestionAnswerResponse",
      this, 3)
          .apply {
    addElement("id", isOptional = false)
    addElement("question", isOptional = false)
    addElement("answer", isOptional = false)
  }

  /**
   * Returned in descriptor index order, and all three are the same String serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val strSer = String.serializer()
    return arrayOf<KSerializer<*>>(strSer, strSer, strSer)
  }

  override fun serialize(encoder: Encoder, value: QuestionAnswerResponse) {
    val desc = generatedDescriptor
    val output = encoder.beginStructure(desc)
    QuestionAnswerResponse.`write$Self`(value, output, desc)
    output.endStructure(desc)
  }

  override fun deserialize(decoder: Decoder): QuestionAnswerResponse {
    val desc = generatedDescriptor
    val reader = decoder.beginStructure(desc)
    // One bit per element index that was decoded
    var seenMask = 0
    var string: String? = null
    var string1: String? = null
    var string2: String? = null
    var doContinue = true
    while (doContinue) {
      val idx = reader.decodeElementIndex(desc)
      // An index outside 0 to 2 ends decoding with UnknownFieldException instead of being skipped.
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
    // A complete payload gives mask 1 or 2 or 4 = 7; the values go to the constructor together
    // with the mask and a trailing null.
    return QuestionAnswerResponse(seenMask, string, string1, string2, null)
  }

  override val descriptor: SerialDescriptor
    get() = generatedDescriptor
}
