/*
 * Wraps an XML resource parser with a path builder that can be reused. It merges the
 * changing-configuration flags of every TypedArray read through getNamedFloat into config.
 * Equality, hashing and toString use only the parser and config, not the path builder.
 */
package vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import vector.PathBuilder
import xml.XmlParserUtils

public class AndroidVectorParser(
  public val xmlParser: XmlResourceParser,
) {
  /**
   * A 64-float buffer is allocated up front for the builder.
   */
  public val pathBuilder: PathBuilder = PathBuilder().apply { buffer = FloatArray(64) }
  public var config: Int = 0

  public fun addChangingConfigurations(configuration: Int) {
    // Flags are merged with bitwise OR, so 0x1 and then 0x4 gives 0x5, and adding a flag already
    // present changes nothing.
    config = config or configuration
  }

  public fun getNamedFloat(
    a: TypedArray,
    attrName: String,
    resId: Int,
    defaultValue: Float,
  ): Float {
    // A missing attribute returns the default without reading the array, but the array's flags are
    // still merged below.
    val value = if (XmlParserUtils.hasAttribute(xmlParser, attrName)) {
      a.getFloat(resId, defaultValue)
    } else {
      defaultValue
    }
    addChangingConfigurations(a.changingConfigurations)
    return value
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

  override fun hashCode(): Int {
    // Combines the same two fields that equals compares, so equal parsers hash equally.
    return config.hashCode() + xmlParser.hashCode() * 31
  }

  override fun toString(): String {
    return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
  }
}
