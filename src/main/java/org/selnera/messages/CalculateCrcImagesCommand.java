/*
 * Builds a CRC request's data: one byte per slot, in list order, keeping only each slot's low
 * eight bits. The buffer is returned with its position at the end.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;
import java.util.List;

final class CalculateCrcImagesCommand {
    private CalculateCrcImagesCommand() {

    }

    static ByteBuffer createData(final List<Integer> slotNumbers) {
        ByteBuffer buffer = ByteBuffer.allocate(slotNumbers.size());
        for (int slot : slotNumbers) {
            buffer.put((byte) slot);
        }
        return buffer;
    }
}
