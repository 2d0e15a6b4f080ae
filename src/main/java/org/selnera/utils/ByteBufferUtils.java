package org.selnera.utils;

import java.nio.ByteBuffer;

/**
 * Formatting helpers for buffers.
 */
public final class ByteBufferUtils {
    private ByteBufferUtils() {

    }

    /** The bytes from index 0 to the limit as upper-case hex, e.g. {@code 01 0A FF}; the position is left alone. */
    public static String toByteString(final ByteBuffer buffer) {
        StringBuilder builder = new StringBuilder();
        // Bounded by the limit rather than the position, so an unflipped buffer (position at its
        // end, limit at capacity) still shows every written byte. An empty buffer gives "".
        for (int i = 0; i < buffer.limit(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            // A boxed Byte formats negatives as unsigned, so -1 prints FF; passing an int would
            // print FFFFFFFF.
            builder.append(String.format("%02X", buffer.get(i)));
        }
        return builder.toString();
    }
}
