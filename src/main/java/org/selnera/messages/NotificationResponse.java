/*
 * Concatenates notifications as entries of code byte, length byte and payload; a first pass adds
 * up the sizes so the buffer can be allocated exactly.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;
import java.util.List;

import org.selnera.data.TdpNotification;

final class NotificationResponse {
    private NotificationResponse() {

    }

    static ByteBuffer createData(final List<TdpNotification> notifications) {
        int size = 0;
        for (TdpNotification notification : notifications) {
            // Each entry has two header bytes plus its payload, so a two-byte payload and a
            // one-byte error need 4 + 3 = 7 bytes.
            size += 2 + notification.getData().length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        for (TdpNotification notification : notifications) {
            buffer.put((byte) notification.getNotification().getValue())
                  .put((byte) notification.getData().length)
                  .put(notification.getData());
        }
        return buffer;
    }
}
