/*
 * Packs CRCs as consecutive big-endian 16-bit words, e.g. 0x1234 and 0xABCD give 12 34 AB CD;
 * StartSlideShowResponse reuses it.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;
import java.util.List;

final class CalculateCrcImagesResponse {
    private CalculateCrcImagesResponse() {

    }

    static ByteBuffer createData(final List<Short> crcs) {
        ByteBuffer buffer = ByteBuffer.allocate(2 * crcs.size());
        for (short crc : crcs) {
            buffer.putShort(crc);
        }
        return buffer;
    }
}
