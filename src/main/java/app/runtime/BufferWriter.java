/*
 * Holds a little-endian ByteBuffer of fixed initial capacity with a ByteBufferWriter bound to it;
 * finish() flushes the writer into the buffer and returns this for chaining.
 */
package app.runtime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BufferWriter {
    public ByteBuffer buffer;
    public ByteBufferWriter writer;

    public BufferWriter(int initialCapacity) {
        buffer = ByteBuffer.allocate(initialCapacity);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        writer = new ByteBufferWriter(buffer);
    }

    public final BufferWriter finish() {
        writer.flush(buffer);
        return this;
    }
}
