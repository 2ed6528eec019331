package app.runtime;

import java.nio.ByteBuffer;

/**
 * Finishes writing into a byte buffer: flush makes what was written readable from the start.
 */
public final class ByteBufferWriter {

    public final ByteBuffer buffer;
    /** Bytes written when the buffer was last flushed. */
    public int size;

    public ByteBufferWriter(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Ends writing into the buffer: its limit becomes the written length and its position 0. A
     * buffer that was already flushed is left as it is. Returns the written length.
     */
    public int flush(ByteBuffer target) {
        // Position 0 means already flipped or nothing written. Flipping again would set the limit
        // to 0, so the previous size is returned instead.
        if (target.position() > 0) {
            size = target.position();
            target.flip();
        }
        return size;
    }
}
