/*
 * Two bytes: 1 when lighting is on and 0 when off, then the brightness's low byte; on at 100 gives
 * 01 64.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpExternalLighting;

final class SetExternalLightingCommand {
    private SetExternalLightingCommand() {

    }

    static ByteBuffer createData(final TdpExternalLighting settings) {
        return ByteBuffer.allocate(2)
                .put((byte) (settings.isOn() ? 1 : 0))
                .put((byte) settings.getBrightness());
    }
}
