/*
 * Wraps the shown image's CRC in two big-endian bytes.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

final class ShowImageResponse {
    private ShowImageResponse() {

    }

    static ByteBuffer createData(final short imageCrc) {
        return ByteBuffer.allocate(2).putShort(imageCrc);
    }
}
