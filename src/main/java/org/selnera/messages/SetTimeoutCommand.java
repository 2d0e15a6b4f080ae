/*
 * Three bytes: the timeout seconds as a big-endian 16-bit word, then the slot; 300 seconds and
 * slot 5 give 01 2C 05.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpTimeoutSettings;

final class SetTimeoutCommand {
    private SetTimeoutCommand() {

    }

    static ByteBuffer createData(final TdpTimeoutSettings timeoutSettings) {
        return ByteBuffer.allocate(3)
                .putShort((short) timeoutSettings.getTimeoutSeconds())
                .put((byte) timeoutSettings.getTimeoutSlot());
    }
}
