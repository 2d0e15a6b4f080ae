/*
 * Writes each level as one byte in table order, so 10, 128 and 255 give 0A 80 FF; only the low
 * eight bits of a level are kept.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpBrightnessTable;

final class SetBrightnessCommand {
    private SetBrightnessCommand() {

    }

    static ByteBuffer createData(final TdpBrightnessTable table) {
        ByteBuffer buffer = ByteBuffer.allocate(table.getLevels().size());
        for (int level : table.getLevels()) {
            buffer.put((byte) level);
        }
        return buffer;
    }
}
