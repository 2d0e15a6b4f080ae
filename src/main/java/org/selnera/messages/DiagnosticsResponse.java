/*
 * Six bytes: temperature as a 16-bit word, then hours as a 32-bit int, both big-endian; -5 and
 * 70000 give FF FB 00 01 11 70.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;

import org.selnera.data.TdpDiagnostics;

final class DiagnosticsResponse {
    private DiagnosticsResponse() {

    }

    static ByteBuffer createData(final TdpDiagnostics diagnostics) {
        return ByteBuffer.allocate(6)
                .putShort((short) diagnostics.getTemperature())
                .putInt(diagnostics.getOperatingHours());
    }
}
