/*
 * The interval as a big-endian 16-bit word, then one byte per slot; 30 seconds over slots 1 and 3
 * gives 00 1E 01 03.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpStartSlideShow;

final class StartSlideShowCommand {
    private StartSlideShowCommand() {

    }

    static ByteBuffer createData(final TdpStartSlideShow data) {
        ByteBuffer buffer = ByteBuffer.allocate(2 + data.getSlots().size())
                .putShort((short) data.getIntervalSeconds());
        for (int slot : data.getSlots()) {
            buffer.put((byte) slot);
        }
        return buffer;
    }
}
