/*
 * Reads float attributes of a vector drawable through a TypedArray and falls back to a default
 * when the XML lacks the attribute. It also accumulates the changing-configuration flags of every
 * TypedArray read. Equality and hashing use only the XML parser and those flags, not the path
 * builder.
 */
package vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.core.PathBuilder
import xml.XmlAttributes

internal class AndroidVectorParser(@JvmField val xmlParser: XmlResourceParser) {
    @JvmField
    var config: Int = 0

    @JvmField
    val pathBuilder: PathBuilder = PathBuilder()

    init {
        // Gives the path builder a preallocated buffer of CAPACITY floats.
        pathBuilder.buffer = FloatArray(CAPACITY)
    }

    fun readFloatAttribute(
        typedArray: TypedArray,
        attribute: String,
        index: Int,
        defaultVal: Float
    ): Float {
        val hasAttr = XmlAttributes.hasAttribute(xmlParser, attribute)
        val value = if (hasAttr) typedArray.getFloat(index, defaultVal) else defaultVal
        // The flags are merged even when the default value is returned.
        addConfig(typedArray.changingConfigurations)
        return value
    }

    fun addConfig(config: Int) {
        // A bitwise OR keeps the flags from earlier reads, and this class never clears them.
        this.config = this.config or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"

    private companion object {
        const val CAPACITY = 64
    }
}
