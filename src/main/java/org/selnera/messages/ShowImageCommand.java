/*
 * One byte holding the slot to show; slot 6 gives 06.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpShowImage;

final class ShowImageCommand {
    private ShowImageCommand() {

    }

    static ByteBuffer createData(final TdpShowImage data) {
        return ByteBuffer.allocate(1).put((byte) data.getSlot());
    }
}
