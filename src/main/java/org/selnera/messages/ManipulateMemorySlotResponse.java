/*
 * Wraps one CRC as two big-endian bytes, e.g. 0xBEEF gives BE EF.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

final class ManipulateMemorySlotResponse {
    private ManipulateMemorySlotResponse() {

    }

    static ByteBuffer createData(final short crc) {
        return ByteBuffer.allocate(2).putShort(crc);
    }
}
