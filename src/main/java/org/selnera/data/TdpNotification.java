/*
 * A notification kind plus its payload bytes; NotificationResponse writes each as kind code,
 * payload length and payload, with the length in a single byte.
 */
package org.selnera.data;

import org.selnera.enums.ETdpNotification;

public class TdpNotification {
    private final ETdpNotification notification;
    private final byte[] data;

    public TdpNotification(final ETdpNotification notification, final byte[] data) {
        this.notification = notification;
        this.data = data;
    }

    public ETdpNotification getNotification() {
        return notification;
    }

    public byte[] getData() {
        return data;
    }
}
