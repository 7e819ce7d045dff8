package app.buffer;

import java.nio.ByteBuffer;

/**
 * Reads 16-bit values from a buffer window that starts at offset and is limit bytes long.
 */
public class ShortBufferReader {
	public ByteBuffer buffer;
	public int offset;
	public int limit;
	public int count;

	public ShortBufferReader() {
		// The shared instance is created lazily on first use.
		if (E4.b_2.c == null) {
			E4.b_2.c = new E4.b_2(12);
		}
	}

	/**
	 * Position is relative to offset; any position at or past limit reads as 0 instead of failing.
	 */
	public final int readShort(int bufferPosition) {
		return bufferPosition < this.limit ? this.buffer.getShort(this.offset + bufferPosition) : 0;
	}
}
