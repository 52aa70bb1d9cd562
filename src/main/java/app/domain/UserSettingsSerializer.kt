/*
 * Hand-written serializer for UserSettings that treats driveAuthKey as its one optional string
 * element. Decoding reads element indices until the decoder reports done and flags whether the key
 * arrived. Encoding leaves out an empty key unless the format asks for defaults. As a result,
 * writing an empty key and reading it back still gives an empty key.
 */
package app.domain

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object UserSettingsSerializer : GeneratedSerializer<UserSettings> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
                "com.veldenex.homeorganizer.domain.model.UserSettings",
            ) {
                element("driveAuthKey", String.serializer().descriptor, isOptional = true)
            }

    /**
     * Serializers must be listed in element-index order, and index 0 here is the String
     * driveAuthKey.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): UserSettings {
        val descriptor: SerialDescriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit 0 is set once element 0 has been read, and no other bit is used.
        var bitMask0: Int = 0
        var driveAuthKey: String? = null
        var notDone: Boolean = true
        while (notDone) {
            // The only accepted results are index 0 and DECODE_DONE, and any other index throws
            // SerializationException.
            when (val index: Int = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> notDone = false
                0 -> {
                    driveAuthKey = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // A missing key gives "", while a key that was read is never null, so orEmpty only
        // satisfies the nullable type.
        return UserSettings(driveAuthKey = if (bitMask0 and 1 == 0) "" else driveAuthKey.orEmpty())
    }

    override fun serialize(encoder: Encoder, value: UserSettings) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The default value is only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.driveAuthKey != "") {
            output.encodeStringElement(descriptor, 0, value.driveAuthKey)
        }
        output.endStructure(descriptor)
    }
}
