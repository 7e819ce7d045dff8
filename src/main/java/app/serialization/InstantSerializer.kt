/*
 * Converts java.time.Instant to and from an ISO-8601 string, logging the error and returning
 * Instant.EPOCH when the cleaned text cannot be parsed.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.AppLog
import java.time.Instant

class InstantSerializer : KSerializer<Instant> {

  override val descriptor = PrimitiveSerialDescriptor("InstantSerializer", PrimitiveKind.STRING)
  /**
   * Matches only a fraction directly followed by Z, so ".123Z" becomes "Z", while a fraction
   * before a numeric offset is left untouched.
   */
  val fractionPattern = Regex("\\.[0-9]+Z")

  override fun serialize(encoder: Encoder, value: Instant) {
    // toString keeps any sub-second digits, which deserialize then strips when reading the value
    // back.
    val formatted = value.toString()
    encoder.encodeString(formatted)
  }

  override fun deserialize(decoder: Decoder): Instant {
    val dateString = decoder.decodeString()
    val parsable = fractionPattern.replace(dateString, "Z") // drops the fractional seconds before parsing

    return runCatching { Instant.parse(parsable) }.getOrElse {
      AppLog.error(it, "Can't parse value to Instant: $parsable")
      Instant.EPOCH
    }
  }
}
