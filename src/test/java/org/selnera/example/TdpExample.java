/*
 * Runs a controller and a display in one process on a free loopback port. The controller sends a
 * CRC request for slots 3 and 4 to addresses 1 and 2, and the display reads it. The display then
 * replies from address 1 with two CRCs, and the controller reads the reply. Each message is
 * printed through toString, and each received payload as hex.
 */
package org.selnera.example;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.selnera.communication.UdpReceiver;
import org.selnera.communication.UdpSender;
import org.selnera.messages.TdpCommandFactory;
import org.selnera.messages.TdpMessage;
import org.selnera.utils.ByteBufferUtils;

/** A controller asks a display on loopback for the CRCs of two image slots and reads its answer. */
public final class TdpExample {
    private TdpExample() {

    }

    public static void main(final String[] args) throws IOException {
        int port;
        // Binding port 0 yields a free port number; the socket is closed so the display can bind
        // that port.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        UdpReceiver display = new UdpReceiver(port, 2000);
        UdpSender controller = new UdpSender("127.0.0.1", port, 2000);
        display.start();
        controller.start();
        try {
            TdpMessage command = TdpCommandFactory.createCalculateCrcImagesCommand(Arrays.asList(1, 2), Arrays.asList(3, 4));
            System.out.println("controller sends " + command);
            // Only the payload buffer is passed to send; the type, command, addresses and number
            // are not.
            controller.send(command.getData());
            System.out.println("display received " + read(display.getInputStream()));

            // The response reuses the command's message number, which is 0 here because nothing
            // set it.
            TdpMessage response = TdpCommandFactory.createCalculateCrcImagesResponse(1, command.getMessageNumber(),
                    Arrays.asList((short) 0x1A2B, (short) 0x3C4D));
            System.out.println("display answers " + response);
            // The display can reply now because it has just received from the controller.
            display.send(response.getData());
            System.out.println("controller received " + read(controller.getInputStream()));
        } finally {
            display.stop();
            controller.stop();
        }
    }

    /**
     * Sizes the array from available(), then formats the bytes as spaced upper-case hex.
     */
    private static String read(final InputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        return ByteBufferUtils.toByteString(ByteBuffer.wrap(bytes));
    }
}
