/*
 * Holds the brightness levels that SetBrightnessCommand writes out, one byte per level, in list
 * order.
 */
package org.selnera.data;

import java.util.List;

public final class TdpBrightnessTable {
    private final List<Integer> levels;

    public TdpBrightnessTable(final List<Integer> levels) {
        this.levels = levels;
    }

    public List<Integer> getLevels() {
        return levels;
    }
}
