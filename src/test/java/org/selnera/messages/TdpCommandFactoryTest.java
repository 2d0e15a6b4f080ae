/*
 * Checks every TdpCommandFactory builder against the exact payload bytes it must produce. Commands
 * must carry the given addresses and message number 0. Responses must carry the single display
 * address and the number passed in. Expected bytes are written as ints and narrowed, so 0xC8
 * stands for (byte) -56. An empty expectation means the data must be null. The last test pins
 * toString's format and checks that it leaves the data position alone.
 */
package org.selnera.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.selnera.enums.ETdpCommand.*;
import static org.selnera.enums.ETdpMessageType.COMMAND;
import static org.selnera.enums.ETdpMessageType.RESPONSE;
import static org.selnera.messages.TdpCommandFactory.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.selnera.data.TdpBrightnessTable;
import org.selnera.data.TdpCommunicationError;
import org.selnera.data.TdpDiagnostics;
import org.selnera.data.TdpDisplayProperties;
import org.selnera.data.TdpExternalLighting;
import org.selnera.data.TdpManipulateMemorySlot;
import org.selnera.data.TdpNotification;
import org.selnera.data.TdpSetText;
import org.selnera.data.TdpShowImage;
import org.selnera.data.TdpStartSlideShow;
import org.selnera.data.TdpStatus;
import org.selnera.data.TdpTimeoutSettings;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpCommunicationError;
import org.selnera.enums.ETdpMessageType;
import org.selnera.enums.ETdpNotification;

public class TdpCommandFactoryTest {
    /**
     * Target displays for every command; responses come from display 3 instead.
     */
    private static final List<Integer> ADDRESSES = Arrays.asList(1, 2);

    /**
     * Commands built by the factory are expected to have message number 0.
     */
    private static void assertCommand(final TdpMessage message, final ETdpCommand command, final int... data) {
        assertMessage(message, COMMAND, command, ADDRESSES, 0, data);
    }

    /**
     * The builders take the responding display's address first; it must come back as a one-element
     * address list.
     */
    private static void assertResponse(final TdpMessage message, final ETdpCommand command,
                                       final int messageNumber, final int... data) {
        assertMessage(message, RESPONSE, command, Collections.singletonList(3), messageNumber, data);
    }

    private static void assertMessage(final TdpMessage message, final ETdpMessageType type, final ETdpCommand command,
                                      final List<Integer> addresses, final int messageNumber, final int... data) {
        assertEquals(type, message.getMessageType());
        assertEquals(command, message.getCommand());
        assertEquals(addresses, message.getAddresses());
        assertEquals(messageNumber, message.getMessageNumber());
        // An empty expectation stands for no payload, so the buffer must be null rather than
        // empty.
        if (data.length == 0) {
            assertNull(message.getData());
            return;
        }
        byte[] expected = new byte[data.length];
        // Narrows each int to a byte, so 0xFF becomes -1 and matches the signed buffer contents.
        for (int i = 0; i < data.length; i++) {
            expected[i] = (byte) data[i];
        }
        // array() returns the whole backing array regardless of position, which matters because
        // the builders leave the position at the end.
        assertArrayEquals(expected, message.getData().array());
    }

    @Test
    public void displayProperties() {
        assertCommand(createDisplayPropertiesCommand(ADDRESSES), DISPLAY_PROPERTIES);
        // 320 is 0x0140 and 240 is 0x00F0, each big-endian, followed by slot count 4.
        assertResponse(createDisplayPropertiesResponse(3, 7, new TdpDisplayProperties(320, 240, 4)),
                DISPLAY_PROPERTIES, 7, 0x01, 0x40, 0x00, 0xF0, 0x04);
    }

    @Test
    public void status() {
        assertCommand(createStatusCommand(ADDRESSES), STATUS);
        // Brightness 200 fits one byte as 0xC8.
        assertResponse(createStatusResponse(3, 8, new TdpStatus(2, 200)), STATUS, 8, 0x02, 0xC8);
    }

    @Test
    public void commandsWithoutData() {
        // These commands and their responses all carry no payload, so each data buffer must be
        // null.
        assertCommand(createRebootCommand(ADDRESSES), REBOOT);
        assertResponse(createRebootResponse(3, 9), REBOOT, 9);
        assertCommand(createKeepAliveCommand(ADDRESSES), KEEP_ALIVE);
        assertResponse(createKeepAliveResponse(3, 10), KEEP_ALIVE, 10);
        assertCommand(createShowNoImageCommand(ADDRESSES), SHOW_NO_IMAGE);
        assertResponse(createShowNoImageResponse(3, 11), SHOW_NO_IMAGE, 11);
        assertCommand(createServiceModeCommand(ADDRESSES), SUPPLIER_SERVICE_MODE);
        assertResponse(createServiceModeResponse(3, 12), SUPPLIER_SERVICE_MODE, 12);
    }

    @Test
    public void setCommunicationTimeout() {
        // 300 seconds is 0x012C, followed by slot 5.
        assertCommand(createSetCommunicationTimeoutCommand(ADDRESSES, new TdpTimeoutSettings(300, 5)),
                SET_COMMUNICATION_TIMEOUT, 0x01, 0x2C, 0x05);
        assertResponse(createSetCommunicationTimeoutResponse(3, 13), SET_COMMUNICATION_TIMEOUT, 13);
    }

    @Test
    public void setBrightnessTable() {
        // Each level takes one byte; 128 and 255 appear as 0x80 and 0xFF.
        assertCommand(createSetBrightnessTableCommand(ADDRESSES, new TdpBrightnessTable(Arrays.asList(10, 128, 255))),
                SET_BRIGHTNESS, 0x0A, 0x80, 0xFF);
        assertResponse(createSetBrightnessTableResponse(3, 14), SET_BRIGHTNESS, 14);
    }

    @Test
    public void setExternalLighting() {
        assertCommand(createSetExternalLightingCommand(ADDRESSES, new TdpExternalLighting(true, 100)),
                SET_EXTERNAL_LIGHTING, 0x01, 0x64);
        // Off is written as 0 while the brightness byte still follows.
        assertCommand(createSetExternalLightingCommand(ADDRESSES, new TdpExternalLighting(false, 7)),
                SET_EXTERNAL_LIGHTING, 0x00, 0x07);
        assertResponse(createSetExternalLightingResponse(3, 15), SET_EXTERNAL_LIGHTING, 15);
    }

    @Test
    public void diagnostics() {
        assertCommand(createDiagnosticsCommand(ADDRESSES), DIAGNOSTICS);
        // -5 as a 16-bit word is FF FB, and 70000 is 0x00011170 as a 32-bit word.
        assertResponse(createDiagnosticsResponse(3, 16, new TdpDiagnostics(-5, 70000)),
                DIAGNOSTICS, 16, 0xFF, 0xFB, 0x00, 0x01, 0x11, 0x70);
    }

    @Test
    public void manipulateMemorySlot() {
        TdpManipulateMemorySlot slot = new TdpManipulateMemorySlot(3, new byte[] {0x10, 0x20, 0x30});
        // The slot byte comes first, then the three image bytes unchanged.
        assertCommand(createManipulateMemorySlotCommand(ADDRESSES, slot), MANIPULATE_MEMORY_SLOT, 0x03, 0x10, 0x20, 0x30);
        // (short) 0xBEEF is negative, yet its two bytes still come out as BE EF.
        assertResponse(createManipulateMemorySlotResponse(3, 17, (short) 0xBEEF), MANIPULATE_MEMORY_SLOT, 17, 0xBE, 0xEF);
    }

    @Test
    public void calculateCrcImages() {
        assertCommand(createCalculateCrcImagesCommand(ADDRESSES, Arrays.asList(1, 2)), CALCULATE_CRC_IMAGES, 0x01, 0x02);
        // Each CRC takes two big-endian bytes, in list order.
        assertResponse(createCalculateCrcImagesResponse(3, 18, Arrays.asList((short) 0x1234, (short) 0xABCD)),
                CALCULATE_CRC_IMAGES, 18, 0x12, 0x34, 0xAB, 0xCD);
    }

    @Test
    public void showImage() {
        assertCommand(createShowImageCommand(ADDRESSES, new TdpShowImage(6)), SHOW_IMAGE, 0x06);
        // 0x0102 comes out as 01 02, so the high byte goes first.
        assertResponse(createShowImageResponse(3, 19, (short) 0x0102), SHOW_IMAGE, 19, 0x01, 0x02);
    }

    @Test
    public void startSlideShow() {
        // 30 seconds is 00 1E, then the slot bytes 01 and 03.
        assertCommand(createStartSlideShowCommand(ADDRESSES, new TdpStartSlideShow(30, Arrays.asList(1, 3))),
                START_SLIDE_SHOW, 0x00, 0x1E, 0x01, 0x03);
        assertResponse(createStartSlideShowResponse(3, 20, Arrays.asList((short) 0x0A0B, (short) 0x0C0D)),
                START_SLIDE_SHOW, 20, 0x0A, 0x0B, 0x0C, 0x0D);
    }

    @Test
    public void setText() {
        // UTF-8 turns the ü into C3 BC, so six characters give seven bytes.
        assertCommand(createSetTextCommand(ADDRESSES, new TdpSetText("Zürich")),
                SET_TEXT, 0x5A, 0xC3, 0xBC, 0x72, 0x69, 0x63, 0x68);
        assertResponse(createSetTextResponse(3, 21), SET_TEXT, 21);
    }

    @Test
    public void notifications() {
        // Clearing one notification sends just its code, 0x01.
        assertCommand(createClearNotificationsCommand(ADDRESSES, Collections.singletonList(ETdpNotification.COMMUNICATION_ERROR)),
                NOTIFICATION, 0x01);
        // Notifications carry message number 0. The entries are 01 02 07 08 for the raw payload,
        // then 01 01 02 for the INVALID_DATA error.
        assertResponse(createNotification(3, Arrays.asList(
                        new TdpNotification(ETdpNotification.COMMUNICATION_ERROR, new byte[] {7, 8}),
                        new TdpCommunicationError(ETdpCommunicationError.INVALID_DATA))),
                NOTIFICATION, 0, 0x01, 0x02, 0x07, 0x08, 0x01, 0x01, 0x02);
        // A timeout error is one entry whose single payload byte is the error value 3.
        assertResponse(createErrorNotification(3, ETdpCommunicationError.TIMEOUT), NOTIFICATION, 0, 0x01, 0x01, 0x03);
    }

    @Test
    public void toStringShowsEveryByteUpToTheLimit() {
        // Levels 1, 10 and 255 must print as 01 0A FF.
        TdpMessage message = createSetBrightnessTableCommand(ADDRESSES, new TdpBrightnessTable(Arrays.asList(1, 10, 255)));
        assertEquals("TdpMessage [messageType=COMMAND, command=SET_BRIGHTNESS, addresses=[1, 2], messageNumber=0, data=01 0A FF]",
                message.toString());
        // toString read the bytes without moving the position, which the builder left at 3, the
        // end.
        assertEquals(3, message.getData().position());
        // With no data the string must show none.
        message.setData(null);
        assertEquals("TdpMessage [messageType=COMMAND, command=SET_BRIGHTNESS, addresses=[1, 2], messageNumber=0, data=none]",
                message.toString());
    }
}
