/*
 * Provides a UDP endpoint that binds a fixed local port and replies to whoever last sent to it.
 * start() opens the socket with a receive timeout, and stop() closes it; start, stop and send all
 * guard the socket with socketLock. getInputStream() blocks for the next datagram, copies its
 * payload, and records the sender's address and port in ipAddress and port. send() then uses that
 * pair as its destination, so a send only has a real target after at least one receive has
 * completed.
 */
package org.selnera.communication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import org.selnera.enums.EIpConnectionType;
import org.selnera.utils.ByteBufferUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UDP communication. Listens on a specified port for message from other party.
 * If you want to send something you have to call <code>send</code>.
 * <code>send</code> will look at the ip-address and portnumber of the last received
 * message. The ip-address and portnumber are  exchanged as a pair. Both port-number
 * and ip-address are changed with reacieve method.
 */
public class UdpReceiver implements IStartableConnection {
    private static final Logger LOGGER = LoggerFactory.getLogger(UdpReceiver.class);

    /**
     * Source address and port of the most recent datagram. They are null and 0 until the first
     * receive and are overwritten on every later receive.
     */
    private InetAddress ipAddress;
    private int port;
    private final int timeoutMs;
    private final int receivePort;
    /**
     * Guards creating, closing and using socket in start, stop and send, so a concurrent stop
     * cannot close the socket in the middle of a send.
     */
    private final Object socketLock = new Object();
    private DatagramSocket socket;

    /**
     * Create UDP-communication
     * @param receivePort receiving UDP port
     * @param timeoutMs receive timeout in milliseconds
     */
    public UdpReceiver(final int receivePort, final int timeoutMs) {
        this.timeoutMs = timeoutMs;
        this.receivePort = receivePort;
    }

    @Override
    public final void start() throws IOException {
        try {
            synchronized(socketLock) {
                socket = new DatagramSocket(receivePort);
                // Each later receive gives up with SocketTimeoutException after timeoutMs
                // milliseconds; a value of 0 makes DatagramSocket wait without limit.
                socket.setSoTimeout(timeoutMs);
            }
        } catch (BindException be) {
            LOGGER.warn("Unable to bind datagramsocket on port: " + receivePort);
            throw be;
        }
    }

    @Override
    public final void stop() {
        synchronized(socketLock) {
            if (socket != null) {
                socket.close();
                // Clearing the reference makes a later send fail with "Socket is closed" and lets
                // stop run twice without error.
                socket = null;
            }
        }
    }

    @Override
    public final void send(final ByteBuffer data) throws IOException {
        try {
            data.rewind();
            // The datagram carries the whole backing array from index 0 up to capacity; the
            // buffer's position and limit do not shorten it.
            DatagramPacket packet = new DatagramPacket(data.array(),
                                                       data.capacity(),
                                                       ipAddress,
                                                       port);
            synchronized(socketLock) {
                if (socket == null) {
                    throw new IOException("Socket is closed");
                }
                socket.send(packet);
            }

            LOGGER.trace("Send packet: " + packet.getLength() + " bytes to " + packet.getAddress() + ":" + packet.getPort() + ": " + ByteBufferUtils.toByteString(data));
        } catch (IllegalArgumentException ex) {
            LOGGER.trace("IllegalArgumentException: " + ex.getMessage());
            throw new IOException("Unresolved address: " + ipAddress);
        }
    }

    private DatagramPacket receivePacket() throws IOException {
        // Five million bytes is more than any UDP datagram can hold, so receive never cuts off a
        // payload. The buffer is allocated again on each call.
        ByteBuffer packetData = ByteBuffer.allocate(5000000);
        DatagramPacket packet = new DatagramPacket(packetData.array(),
                                                   packetData.capacity());
        if (socket == null) {
            throw new IOException("No socket");
        }
        // Blocks until a datagram arrives. If the socket timeout elapses first,
        // SocketTimeoutException propagates to the caller.
        socket.receive(packet);

        return packet;
    }

    @Override
    public EIpConnectionType getConnectionType() {
        return EIpConnectionType.UDP;
    }

    @Override
    public final String getIpAddress() {
        // ipAddress is set only by a receive, so this needs at least one datagram to have arrived.
        return ipAddress.getHostAddress();
    }

    @Override
    public int getPort() {
        return port;
    }

    public int getReceivePort() {
        return receivePort;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        ByteBuffer buffer = receive();
        if (buffer != null && buffer.hasArray()) {
            // The array was allocated to exactly the datagram length, so the stream yields only
            // the payload; for example, a 12-byte datagram gives a 12-byte stream.
            return new ByteArrayInputStream(buffer.array());
        } else {
            return null;
        }
    }

    private ByteBuffer receive() throws IOException {
        DatagramPacket packet = receivePacket();
        // Storing the sender here is what sends later send calls back to this peer.
        ipAddress = packet.getAddress();
        port = packet.getPort();

        ByteBuffer messageData = ByteBuffer.allocate(packet.getLength());
        messageData.put(packet.getData(), 0, packet.getLength());

        LOGGER.trace("Received packet: " + packet.getLength() + " bytes: " + ByteBufferUtils.toByteString(messageData));

        return messageData;
    }
}
