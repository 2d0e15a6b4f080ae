package org.selnera.data;

/** The slot a display shows (0: none) and its brightness. */
public final class TdpStatus {
    /**
     * Each field is one byte on the wire; a brightness of 200 goes out as C8.
     */
    private final int shownSlot;
    private final int brightness;

    public TdpStatus(final int shownSlot, final int brightness) {
        this.shownSlot = shownSlot;
        this.brightness = brightness;
    }

    public int getShownSlot() {
        return shownSlot;
    }

    public int getBrightness() {
        return brightness;
    }
}
