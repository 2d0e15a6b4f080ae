/*
 * Puts the slot number in front of the image bytes as one byte, so the data is one byte longer
 * than the image.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpManipulateMemorySlot;

final class ManipulateMemorySlotCommand {
    private ManipulateMemorySlotCommand() {

    }

    static ByteBuffer createData(final TdpManipulateMemorySlot data) {
        return ByteBuffer.allocate(1 + data.getImage().length)
                .put((byte) data.getSlot())
                .put(data.getImage());
    }
}
