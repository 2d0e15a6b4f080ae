/*
 * Text for a display, which SetTextCommand sends as UTF-8 bytes.
 */
package org.selnera.data;

public final class TdpSetText {
    private final String text;

    public TdpSetText(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
