/*
 * Notification kinds, each with the code written as the first byte of its entry.
 */
package org.selnera.enums;

public enum ETdpNotification {
    COMMUNICATION_ERROR(1);

    private final int value;

    ETdpNotification(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
