package org.selnera.enums;

/** What a display reports about a message it got. */
public enum ETdpCommunicationError {
    UNKNOWN_COMMAND(1),
    INVALID_DATA(2),
    /** Nothing came within the display's communication timeout. */
    TIMEOUT(3);

    /**
     * Written as one byte in a TdpCommunicationError's data, so keep each value in 0..255.
     */
    private final int value;

    ETdpCommunicationError(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
