/*
 * Five bytes: width and height as big-endian 16-bit words, then the slot count as one byte; 320,
 * 240 and 4 give 01 40 00 F0 04.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpDisplayProperties;

final class DisplayPropertiesResponse {
    private DisplayPropertiesResponse() {

    }

    static ByteBuffer createData(final TdpDisplayProperties displayProperties) {
        return ByteBuffer.allocate(5)
                .putShort((short) displayProperties.getWidth())
                .putShort((short) displayProperties.getHeight())
                .put((byte) displayProperties.getSlotCount());
    }
}
