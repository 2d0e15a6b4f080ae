package org.selnera.data;

/** The communication timeout, and the slot shown once it passes. */
public final class TdpTimeoutSettings {
    /**
     * The timeout is sent as 2 bytes (0..65535 s), and the slot as 1 byte.
     */
    private final int timeoutSeconds;
    private final int timeoutSlot;

    public TdpTimeoutSettings(final int timeoutSeconds, final int timeoutSlot) {
        this.timeoutSeconds = timeoutSeconds;
        this.timeoutSlot = timeoutSlot;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public int getTimeoutSlot() {
        return timeoutSlot;
    }
}
