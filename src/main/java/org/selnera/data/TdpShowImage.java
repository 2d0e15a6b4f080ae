/*
 * Names the memory slot to show; it is encoded as one byte.
 */
package org.selnera.data;

public final class TdpShowImage {
    private final int slot;

    public TdpShowImage(final int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }
}
