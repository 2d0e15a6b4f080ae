/*
 * Width, height and slot count of a display; DisplayPropertiesResponse packs them into five bytes,
 * e.g. 320, 240 and 4 give 01 40 00 F0 04.
 */
package org.selnera.data;

public final class TdpDisplayProperties {
    private final int width;
    private final int height;
    private final int slotCount;

    public TdpDisplayProperties(final int width, final int height, final int slotCount) {
        this.width = width;
        this.height = height;
        this.slotCount = slotCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSlotCount() {
        return slotCount;
    }
}
