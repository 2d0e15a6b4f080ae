/*
 * Encodes the text as UTF-8 with no length or terminator, so the ü in Zürich takes two bytes, C3
 * BC.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.selnera.data.TdpSetText;

final class SetTextCommand {
    private SetTextCommand() {

    }

    static ByteBuffer createData(final TdpSetText data) {
        byte[] text = data.getText().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(text.length).put(text);
    }
}
