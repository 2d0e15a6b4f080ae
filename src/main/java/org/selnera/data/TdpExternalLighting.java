/*
 * On/off state and brightness, written by SetExternalLightingCommand as two bytes: 1 or 0, then
 * the brightness.
 */
package org.selnera.data;

public final class TdpExternalLighting {
    private final boolean on;
    private final int brightness;

    public TdpExternalLighting(final boolean on, final int brightness) {
        this.on = on;
        this.brightness = brightness;
    }

    public boolean isOn() {
        return on;
    }

    public int getBrightness() {
        return brightness;
    }
}
