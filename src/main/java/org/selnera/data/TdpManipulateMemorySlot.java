/*
 * Pairs a slot number with image bytes; ManipulateMemorySlotCommand sends the slot as one byte,
 * then the image unchanged.
 */
package org.selnera.data;

public final class TdpManipulateMemorySlot {
    private final int slot;
    private final byte[] image;

    public TdpManipulateMemorySlot(final int slot, final byte[] image) {
        this.slot = slot;
        this.image = image;
    }

    public int getSlot() {
        return slot;
    }

    public byte[] getImage() {
        return image;
    }
}
