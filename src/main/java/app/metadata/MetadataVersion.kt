/*
 * Holds a version as a list of integers. Reader decodes it from a stream as a count followed by
 * that many integers.
 */
package app.metadata

import Kd.a_2
import java.io.DataInputStream
import java.io.InputStream

class MetadataVersion(
  vararg numbers: Int,
) : a_2(*numbers) {

  object Reader {
    fun read(stream: InputStream): MetadataVersion {
      val data = DataInputStream(stream)
      // A count of 3 followed by 1, 0, 7 gives 1.0.7; a count of zero or less reads nothing more
      // and gives an empty version.
      return MetadataVersion(*(1..data.readInt()).map { data.readInt() }.toIntArray())
    }
  }

  companion object {
    val LATEST_VERSION = MetadataVersion(1, 0, 7)

    init {
      MetadataVersion()
    }
  }
}
