/*
 * A protocol message made of a type, a command, target addresses, a message number and an optional
 * payload buffer, with toString for logging. Type, command and addresses are set only at
 * construction. The number and the data can be replaced afterwards. The number stays 0 until
 * setMessageNumber is called.
 */
package org.selnera.messages;

import java.nio.ByteBuffer;
import java.util.List;

import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpMessageType;
import org.selnera.utils.ByteBufferUtils;

public class TdpMessage {
    private final ETdpMessageType messageType;
    private final ETdpCommand command;
    private final List<Integer> addresses;
    private int messageNumber;
    /**
     * May be null when a message has no payload; buffers from the createData builders keep their
     * position at the end instead of being flipped.
     */
    private ByteBuffer data;

    public TdpMessage(final ETdpMessageType messageType,
                      final ETdpCommand command,
                      final List<Integer> addresses,
                      final ByteBuffer data) {
        this.messageType = messageType;
        this.command = command;
        this.addresses = addresses;
        this.data = data;
    }

    public ETdpMessageType getMessageType() {
        return messageType;
    }

    public ETdpCommand getCommand() {
        return command;
    }

    public List<Integer> getAddresses() {
        return addresses;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(final int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public ByteBuffer getData() {
        return data;
    }

    public void setData(final ByteBuffer data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Shows the bytes from 0 to the limit through ByteBufferUtils, so the buffer's position
        // neither matters nor moves; a null buffer prints as none.
        return "TdpMessage [messageType=" + messageType
                + ", command=" + command
                + ", addresses=" + addresses
                + ", messageNumber=" + messageNumber
                + ", data=" + (data == null ? "none" : ByteBufferUtils.toByteString(data)) + "]";
    }
}
