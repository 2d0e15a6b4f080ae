/*
 * Two bytes, the shown slot and then the brightness; slot 2 at 200 gives 02 C8.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpStatus;

final class StatusResponse {
    private StatusResponse() {

    }

    static ByteBuffer createData(final TdpStatus status) {
        return ByteBuffer.allocate(2)
                .put((byte) status.getShownSlot())
                .put((byte) status.getBrightness());
    }
}
