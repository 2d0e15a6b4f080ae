/*
 * An interval in seconds and a list of slots, which StartSlideShowCommand encodes as a 16-bit
 * interval followed by one byte per slot.
 */
package org.selnera.data;

import java.util.List;

public final class TdpStartSlideShow {
    private final int intervalSeconds;
    private final List<Integer> slots;

    public TdpStartSlideShow(final int intervalSeconds, final List<Integer> slots) {
        this.intervalSeconds = intervalSeconds;
        this.slots = slots;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public List<Integer> getSlots() {
        return slots;
    }
}
