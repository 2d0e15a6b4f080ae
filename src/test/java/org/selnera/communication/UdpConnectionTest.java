/*
 * Exercises UdpReceiver and UdpSender over loopback: a round trip in both directions, the sender
 * ignoring a datagram from another address, and the receiver failing when it has no peer, when
 * nothing arrives and after it stops. Each test uses a free port and stops its connections in
 * finally, so the sockets are released even when an assertion fails.
 */
package org.selnera.communication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import org.junit.Test;

public class UdpConnectionTest {
    private static final int TIMEOUT_MS = 2000;

    /**
     * Binding port 0 lets the system choose an unused port; the socket is closed again before the
     * number is returned.
     */
    private static int freePort() throws IOException {
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Sizes the array from available(), so each assertion compares exactly the bytes the stream
     * offers.
     */
    private static byte[] read(final InputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        return bytes;
    }

    @Test
    public void receiverAnswersTheSender() throws IOException {
        // The receiver binds the free port and the sender targets that same port on loopback.
        UdpReceiver receiver = new UdpReceiver(freePort(), TIMEOUT_MS);
        UdpSender sender = new UdpSender("127.0.0.1", receiver.getReceivePort(), TIMEOUT_MS);
        receiver.start();
        sender.start();
        try {
            sender.send(ByteBuffer.wrap(new byte[] {1, 2, 3}));
            assertArrayEquals(new byte[] {1, 2, 3}, read(receiver.getInputStream()));
            // The receiver can reply here because it has already received from the sender;
            // receiverErrorPaths shows that sending before that throws.
            receiver.send(ByteBuffer.wrap(new byte[] {4, 5}));
            assertArrayEquals(new byte[] {4, 5}, read(sender.getInputStream()));
        } finally {
            receiver.stop();
            sender.stop();
        }
    }

    @Test
    public void senderDropsDatagramsFromAnotherAddress() throws IOException {
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
             DatagramSocket stray = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            peer.setSoTimeout(TIMEOUT_MS);
            UdpSender sender = new UdpSender("127.0.0.1", peer.getLocalPort(), TIMEOUT_MS);
            sender.start();
            try {
                sender.send(ByteBuffer.wrap(new byte[] {9}));
                DatagramPacket received = new DatagramPacket(new byte[8], 8);
                // The datagram that arrives here reveals the sender's local address and port,
                // which are then used to send back to it.
                peer.receive(received);
                SocketAddress senderAddress = received.getSocketAddress();
                // The stray datagram goes out first, yet the read below must yield only the peer's
                // three bytes.
                stray.send(new DatagramPacket(new byte[] {1}, 1, senderAddress));
                peer.send(new DatagramPacket(new byte[] {5, 6, 7}, 3, senderAddress));
                assertArrayEquals(new byte[] {5, 6, 7}, read(sender.getInputStream()));
            } finally {
                sender.stop();
            }
        }
    }

    @Test
    public void receiverErrorPaths() throws IOException {
        // The short 200 ms timeout makes the expected SocketTimeoutException arrive quickly.
        UdpReceiver receiver = new UdpReceiver(freePort(), 200);
        receiver.start();
        // Sending before anything has been received fails with IOException.
        assertThrows(IOException.class, () -> receiver.send(ByteBuffer.wrap(new byte[] {1})));
        assertThrows(SocketTimeoutException.class, receiver::getInputStream);
        receiver.stop();
        // Once stopped, reading fails with IOException instead of waiting.
        assertThrows(IOException.class, receiver::getInputStream);
    }
}
