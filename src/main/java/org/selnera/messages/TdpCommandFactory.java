/*
 * Builds TdpMessage objects for each TDP operation handled here, mostly as command and response
 * pairs. A command is typed COMMAND and goes to a caller-supplied list of addresses. It carries
 * either null data or a payload encoded by the matching Command helper's createData. A response is
 * typed RESPONSE and goes to one address wrapped in a one-element list. It carries the caller's
 * messageNumber, and its payload comes from a Response helper when it has one. The notification
 * messages differ: the clear command encodes its payload inline, and notifications get no message
 * number. Every message is logged at debug level before it is returned.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds static methods only; the private constructor below stops anyone from creating an instance.
 */
public final class TdpCommandFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(TdpCommandFactory.class);

    private TdpCommandFactory() {

    }

    /**
     * A query with no parameters, so data is null. Commands built here leave the message number
     * unset.
     */
    public static TdpMessage createDisplayPropertiesCommand(List<Integer> addresses) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.DISPLAY_PROPERTIES,
                addresses,
                null);

        LOGGER.debug("Display properties command created: {}", message);

        return message;
    }

    /**
     * messageNumber should repeat the number of the command being answered. Arrays.asList(address)
     * boxes the single address into a fixed-size one-element list; for example, address 7 becomes
     * [7].
     */
    public static TdpMessage createDisplayPropertiesResponse(int address,
                                                             int messageNumber,
                                                             TdpDisplayProperties displayProperties) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.DISPLAY_PROPERTIES,
                Arrays.asList(address),
                DisplayPropertiesResponse.createData(displayProperties));
        message.setMessageNumber(messageNumber);

        LOGGER.debug("Display properties response created: {}", message);

        return message;
    }

    /**
     * All target addresses travel in this one message. The list is passed through as given, so an
     * empty or null list is not rejected here.
     */
    public static TdpMessage createStatusCommand(List<Integer> addresses) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.STATUS,
                addresses,
                null);

        LOGGER.debug("Status command created: {}", message);

        return message;
    }

    /**
     * StatusResponse.createData encodes the TdpStatus. The factory does no checking of its own, so
     * a null status reaches that helper unchanged.
     */
    public static TdpMessage createStatusResponse(int address,
                                                  int messageNumber,
                                                  TdpStatus status) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.STATUS,
                Arrays.asList(address),
                StatusResponse.createData(status));
        message.setMessageNumber(messageNumber);

        LOGGER.debug("Status response created: {}", message);

        return message;
    }

    /**
     * Reboot takes no parameters, so the message is built with null data.
     */
    public static TdpMessage createRebootCommand(List<Integer> addresses) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.REBOOT,
                addresses,
                null);

        LOGGER.debug("Reboot command created: {}", message);

        return message;
    }

    /**
     * Carries no payload; only the repeated messageNumber links this acknowledgement to its reboot
     * command.
     */
    public static TdpMessage createRebootResponse(int address,
                                                  int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.REBOOT,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("Reboot response created: {}", message);

        return message;
    }

    /**
     * A keep-alive command has no parameters and no payload, and it goes to every address in the
     * list at once.
     */
    public static TdpMessage createKeepAliveCommand(List<Integer> addresses) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.KEEP_ALIVE,
                addresses,
                null);

        LOGGER.debug("KeepAlive command created: {}", message);

        return message;
    }

    /**
     * A keep-alive response has no payload, so the response type, the single address and
     * messageNumber are all it carries.
     */
    public static TdpMessage createKeepAliveResponse(int address,
                                                     int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.KEEP_ALIVE,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("KeepAlive response created: {}", message);

        return message;
    }

    /**
     * SetTimeoutCommand.createData encodes the TdpTimeoutSettings; the matching response below
     * carries no data back.
     */
    public static TdpMessage createSetCommunicationTimeoutCommand(List<Integer> addresses, TdpTimeoutSettings timeoutSettings) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.SET_COMMUNICATION_TIMEOUT,
                addresses,
                SetTimeoutCommand.createData(timeoutSettings));

        LOGGER.debug("SetCommunicationTimout command created: {}", message);

        return message;
    }

    /**
     * Acknowledges only; the new timeout values are not repeated in the response.
     */
    public static TdpMessage createSetCommunicationTimeoutResponse(int address,
                                                                   int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.SET_COMMUNICATION_TIMEOUT,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("SetCommunicationTimout response created: {}", message);

        return message;
    }

    /**
     * The command constant is SET_BRIGHTNESS, and the payload is a whole table encoded by
     * SetBrightnessCommand.createData.
     */
    public static TdpMessage createSetBrightnessTableCommand(List<Integer> addresses, TdpBrightnessTable table) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.SET_BRIGHTNESS,
                addresses,
                SetBrightnessCommand.createData(table));

        LOGGER.debug("SetBrightnessTable command created: {}", message);

        return message;
    }

    /**
     * Acknowledges the brightness table with an empty payload, tied to its command only through
     * messageNumber.
     */
    public static TdpMessage createSetBrightnessTableResponse(int address,
                                                              int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.SET_BRIGHTNESS,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("SetBrightnessTable response created: {}", message);

        return message;
    }

    /**
     * SetExternalLightingCommand.createData encodes the TdpExternalLighting settings before the
     * message is built.
     */
    public static TdpMessage createSetExternalLightingCommand(List<Integer> addresses, TdpExternalLighting settings) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.SET_EXTERNAL_LIGHTING,
                addresses,
                SetExternalLightingCommand.createData(settings));

        LOGGER.debug("SetExternalLighting command created: {}", message);

        return message;
    }

    /**
     * Returns no settings; the response only acknowledges the command through the given address
     * and messageNumber.
     */
    public static TdpMessage createSetExternalLightingResponse(int address,
                                                               int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.SET_EXTERNAL_LIGHTING,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("SetExternalLighting response created: {}", message);

        return message;
    }

    /**
     * Diagnostics are requested with null data, and the results come back only in the response
     * built below.
     */
    public static TdpMessage createDiagnosticsCommand(List<Integer> addresses) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.DIAGNOSTICS,
                addresses,
                null);

        LOGGER.debug("Diagnostics command created: {}", message);

        return message;
    }

    /**
     * DiagnosticsResponse.createData encodes the TdpDiagnostics into the payload; the factory
     * passes the object through without checking it.
     */
    public static TdpMessage createDiagnosticsResponse(int address,
                                                       int messageNumber,
                                                       TdpDiagnostics diagnostics) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.DIAGNOSTICS,
                Arrays.asList(address),
                DiagnosticsResponse.createData(diagnostics));
        message.setMessageNumber(messageNumber);

        LOGGER.debug("Diagnostics response created: {}", message);

        return message;
    }

    /**
     * ManipulateMemorySlotCommand.createData encodes the slot operation described by the
     * TdpManipulateMemorySlot object.
     */
    public static TdpMessage createManipulateMemorySlotCommand(List<Integer> addresses,
                                                               TdpManipulateMemorySlot data) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.MANIPULATE_MEMORY_SLOT,
                addresses,
                ManipulateMemorySlotCommand.createData(data));

        LOGGER.debug("ManipulateMemorySlot command created: {}", message);

        return message;
    }

    /**
     * crc is a 16-bit short, and ManipulateMemorySlotResponse.createData places it in the payload
     * so the reply reports a checksum.
     */
    public static TdpMessage createManipulateMemorySlotResponse(int address,
                                                                int messageNumber,
                                                                short crc) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.MANIPULATE_MEMORY_SLOT,
                Arrays.asList(address),
                ManipulateMemorySlotResponse.createData(crc));
        message.setMessageNumber(messageNumber);

        LOGGER.debug("ManipulateMemorySlot response created: {}", message);

        return message;
    }

    /**
     * slotNumbers says which memory slots to checksum; CalculateCrcImagesCommand.createData
     * encodes the list in the caller's order.
     */
    public static TdpMessage createCalculateCrcImagesCommand(List<Integer> addresses,
                                                             List<Integer> slotNumbers) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.CALCULATE_CRC_IMAGES,
                addresses,
                CalculateCrcImagesCommand.createData(slotNumbers));

        LOGGER.debug("CalculateCrcImages command created: {}", message);

        return message;
    }

    /**
     * crcs holds one 16-bit value per entry and is encoded by
     * CalculateCrcImagesResponse.createData. Its order is whatever order the caller supplies.
     */
    public static TdpMessage createCalculateCrcImagesResponse(int address,
                                                              int messageNumber,
                                                              List<Short> crcs) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.CALCULATE_CRC_IMAGES,
                Arrays.asList(address),
                CalculateCrcImagesResponse.createData(crcs));
        message.setMessageNumber(messageNumber);

        LOGGER.debug("CalculateCrcImages response created: {}", message);

        return message;
    }

    /**
     * Clearing the shown image needs no parameters, so data is null.
     */
    public static TdpMessage createShowNoImageCommand(List<Integer> addresses) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.SHOW_NO_IMAGE,
                addresses,
                null);

        LOGGER.debug("ShowNoImage command created: {}", message);

        return message;
    }

    /**
     * An acknowledgement with no payload, linked to its command only by messageNumber.
     */
    public static TdpMessage createShowNoImageResponse(int address,
                                                       int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.SHOW_NO_IMAGE,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("ShowNoImage response created: {}", message);

        return message;
    }

    /**
     * ShowImageCommand.createData encodes the TdpShowImage request into the command payload.
     */
    public static TdpMessage createShowImageCommand(List<Integer> addresses,
                                                    TdpShowImage data) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.SHOW_IMAGE,
                addresses,
                ShowImageCommand.createData(data));

        LOGGER.debug("ShowImage command created: {}", message);

        return message;
    }

    public static TdpMessage createShowImageResponse(int address,
                                                     int messageNumber,
                                                     short imageCrc) {
        // Unlike the other responses, this one is built with null data, and its payload is
        // attached afterwards through setData.
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.SHOW_IMAGE,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);
        // The payload is ShowImageResponse.createData applied to the 16-bit imageCrc.
        message.setData(ShowImageResponse.createData(imageCrc));

        LOGGER.debug("ShowImage response created: {}", message);

        return message;
    }

    /**
     * StartSlideShowCommand.createData encodes the TdpStartSlideShow request into the payload.
     */
    public static TdpMessage createStartSlideShowCommand(List<Integer> addresses,
                                                         TdpStartSlideShow data) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.START_SLIDE_SHOW,
                addresses,
                StartSlideShowCommand.createData(data));

        LOGGER.debug("StartSlideShow command created: {}", message);

        return message;
    }

    /**
     * Like the CRC calculation response, this one reports a list of 16-bit CRC values, encoded
     * here by StartSlideShowResponse.createData.
     */
    public static TdpMessage createStartSlideShowResponse(int address,
                                                          int messageNumber,
                                                          List<Short> crcs) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.START_SLIDE_SHOW,
                Arrays.asList(address),
                StartSlideShowResponse.createData(crcs));
        message.setMessageNumber(messageNumber);

        LOGGER.debug("StartSlideShow response created: {}", message);

        return message;
    }

    /**
     * The service mode command uses the SUPPLIER_SERVICE_MODE constant and carries no payload.
     */
    public static TdpMessage createServiceModeCommand(List<Integer> addresses) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.SUPPLIER_SERVICE_MODE,
                addresses,
                null);

        LOGGER.debug("ServiceMode command created: {}", message);

        return message;
    }

    /**
     * An acknowledgement with no payload, tied to the service mode command by messageNumber.
     */
    public static TdpMessage createServiceModeResponse(int address,
                                                       int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.SUPPLIER_SERVICE_MODE,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("ServiceMode command created: {}", message);

        return message;
    }

    /**
     * SetTextCommand.createData encodes the TdpSetText content into the command payload.
     */
    public static TdpMessage createSetTextCommand(List<Integer> addresses,
                                                  TdpSetText data) {
        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.SET_TEXT,
                addresses,
                SetTextCommand.createData(data));

        LOGGER.debug("SetText command created: {}", message);

        return message;
    }

    /**
     * An acknowledgement with no payload; the text is not repeated in the response.
     */
    public static TdpMessage createSetTextResponse(int address,
                                                   int messageNumber) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.SET_TEXT,
                Arrays.asList(address),
                null);
        message.setMessageNumber(messageNumber);

        LOGGER.debug("SeText command created: {}", message);

        return message;
    }

    public static TdpMessage createClearNotificationsCommand(List<Integer> addresses,
                                                             Collection<ETdpNotification> notifications) {

        // The buffer holds one byte per notification, so three notifications give a 3-byte buffer
        // and an empty collection gives a zero-length payload.
        ByteBuffer buffer = ByteBuffer.allocate(notifications.size());
        for (ETdpNotification notification : notifications) {
            // The cast keeps only the low 8 bits of getValue(), so, for example, a value of 300
            // would be sent as 44. Duplicates are each written again, in the collection's
            // iteration order.
            buffer.put((byte) notification.getValue());
        }

        TdpMessage message = new TdpMessage(ETdpMessageType.COMMAND,
                ETdpCommand.NOTIFICATION,
                addresses,
                buffer);

        LOGGER.debug("Notification command created: {}", message);

        return message;
    }

    /**
     * Built with the RESPONSE type, and there is no messageNumber parameter, so the message number
     * is left unset. NotificationResponse.createData encodes each TdpNotification.
     */
    public static TdpMessage createNotification(int address, List<TdpNotification> notifications) {
        TdpMessage message = new TdpMessage(ETdpMessageType.RESPONSE,
                ETdpCommand.NOTIFICATION,
                Arrays.asList(address),
                NotificationResponse.createData(notifications));

        LOGGER.debug("Notification response created: {}", message);

        return message;
    }

    public static TdpMessage createErrorNotification(int address, ETdpCommunicationError communicationError) {
        // Wraps one communication error as a one-element notification list and reuses
        // createNotification, so the message type, address handling and logging are the same.
        return createNotification(address, Arrays.asList(new TdpCommunicationError(communicationError)));
    }
}
