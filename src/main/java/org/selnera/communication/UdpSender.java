/*
 * Provides a UDP endpoint tied to one fixed peer. send targets the configured address and port,
 * and getInputStream waits for the next datagram whose source address matches that peer, then
 * copies its payload into a stream. setIpAddress resolves the peer name and stores it together
 * with its text form. start() opens a socket on a system-chosen local port with the current
 * timeout, and stop() closes it; send and receive need start() to have succeeded first.
 */
package org.selnera.communication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

import org.selnera.enums.EIpConnectionType;
import org.selnera.utils.ByteBufferUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UDP communication with a fixed other party.
 * <code>send</code> sends to the configured ip-address and portnumber.
 * Received packets are only accepted when they come from the configured ip-address.
 */
public class UdpSender implements IStartableConnection {
    private static final Logger LOGGER = LoggerFactory.getLogger(UdpSender.class);

    /**
     * Address text exactly as the caller gave it, kept for getIpAddress and error messages;
     * inetAddress holds its resolved form.
     */
    private String ipAddress;
    private InetAddress inetAddress;
    private int port;
    /**
     * Read only when start creates the socket, so a change through setTimeoutMs applies from the
     * next start, not to a socket that is already open.
     */
    private int timeoutMs;
    private DatagramSocket socket;

    /**
     * @param ipAddress ipAddress of the other client.
     * @param port port of the other client
     * @param timeoutMs receiving timeout in milliseconds
     * @throws UnknownHostException when the ip-address cannot be resolved
     */
    public UdpSender(final String ipAddress,
            final int port,
            final int timeoutMs) throws UnknownHostException {
        setIpAddress(ipAddress);
        this.port = port;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void start() {
        try {
            // No port is given, so the system picks a free local port, and datagrams go out from
            // that port.
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutMs);
        } catch (SocketException ex) {
            // A failure here is only logged at trace level, and socket keeps its previous value,
            // which is null after a stop.
            LOGGER.trace("SocketException: " + ex.getMessage());
        }
    }

    @Override
    public final void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public final void send(ByteBuffer data) throws IOException {
        try {
            data.rewind();
            // The datagram carries the whole backing array from index 0 up to capacity; the
            // buffer's position and limit do not shorten it.
            DatagramPacket packet = new DatagramPacket(data.array(),
                    data.capacity(),
                    inetAddress,
                    port);
            socket.send(packet);

            LOGGER.trace("Send packet: " + packet.getLength() + " bytes to " + packet.getAddress() + ":" + packet.getPort() + ": " + ByteBufferUtils.toByteString(data));
        } catch (IllegalArgumentException ex) {
            LOGGER.trace("IllegalArgumentException: " + ex.getMessage());
            throw new IOException("Unresolved address: " + ipAddress);
        }
    }

    private DatagramPacket receivePacket() throws IOException {
        boolean incorrectIpAddress = true;
        // Larger than any UDP datagram, so no payload is cut off. The same buffer is reused for
        // each pass of the loop below.
        ByteBuffer packetData = ByteBuffer.allocate(5000000);
        DatagramPacket packet = new DatagramPacket(packetData.array(),
                packetData.capacity());

        // Datagrams from any other source address are logged and dropped. Only the address is
        // compared, not the source port. Each receive restarts the timeout, so a steady flow of
        // foreign packets can keep this loop waiting longer than timeoutMs in total.
        while (incorrectIpAddress) {
            socket.receive(packet);
            if (!packet.getAddress().equals(inetAddress)) {
                LOGGER.warn("Packet received from unexpected IP-address " + packet.getAddress().toString() + ". Expected is " + inetAddress);
                incorrectIpAddress = true;
            } else {
                incorrectIpAddress = false;
            }
        }

        return packet;
    }

    @Override
    public EIpConnectionType getConnectionType() {
        return EIpConnectionType.UDP;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public final void setIpAddress(String ipAddress) throws UnknownHostException {
        this.ipAddress = ipAddress;
        // InetAddress.getByName may do a DNS lookup, so an unknown host fails here with
        // UnknownHostException, both in the constructor and in later calls.
        inetAddress = InetAddress.getByName(ipAddress);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        ByteBuffer buffer = receive();
        if (buffer != null && buffer.hasArray()) {
            // The stream covers the whole array, which is sized to the matched datagram's length,
            // so rewinding does not change what the stream returns.
            buffer.rewind();
            return new ByteArrayInputStream(buffer.array());
        } else {
            return null;
        }
    }

    private ByteBuffer receive() throws IOException {
        DatagramPacket packet = receivePacket();

        // Copies only the received bytes out of the large receive buffer, so the result is exactly
        // as long as the datagram.
        ByteBuffer messageData = ByteBuffer.allocate(packet.getLength());
        messageData.put(packet.getData(), 0, packet.getLength());

        LOGGER.trace("Received packet: " + packet.getLength() + " bytes: " + ByteBufferUtils.toByteString(messageData));

        return messageData;
    }
}
