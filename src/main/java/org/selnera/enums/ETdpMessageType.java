/*
 * Tells whether a TdpMessage is a command or a response to one.
 */
package org.selnera.enums;

public enum ETdpMessageType {
    COMMAND,
    RESPONSE
}
