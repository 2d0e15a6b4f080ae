/*
 * A COMMUNICATION_ERROR notification whose data is one byte, the error's value; INVALID_DATA gives
 * {2}.
 */
package org.selnera.data;

import org.selnera.enums.ETdpCommunicationError;
import org.selnera.enums.ETdpNotification;

public final class TdpCommunicationError extends TdpNotification {
    public TdpCommunicationError(final ETdpCommunicationError error) {
        super(ETdpNotification.COMMUNICATION_ERROR, new byte[] {(byte) error.getValue()});
    }
}
