/*
 * A display's temperature and operating hours, which DiagnosticsResponse writes as a 16-bit and a
 * 32-bit big-endian field.
 */
package org.selnera.data;

public final class TdpDiagnostics {
    private final int temperature;
    private final int operatingHours;

    public TdpDiagnostics(final int temperature, final int operatingHours) {
        this.temperature = temperature;
        this.operatingHours = operatingHours;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getOperatingHours() {
        return operatingHours;
    }
}
