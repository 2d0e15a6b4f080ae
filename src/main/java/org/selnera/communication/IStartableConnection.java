/*
 * Contract for a connection that is started, fed ByteBuffers, read through an InputStream and
 * stopped, and that reports its type, address and port.
 */
package org.selnera.communication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.selnera.enums.EIpConnectionType;

public interface IStartableConnection {
    void start() throws IOException;

    void stop();

    void send(ByteBuffer data) throws IOException;

    EIpConnectionType getConnectionType();

    String getIpAddress();

    int getPort();

    InputStream getInputStream() throws IOException;
}
