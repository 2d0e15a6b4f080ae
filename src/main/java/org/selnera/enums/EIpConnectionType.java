/*
 * Kinds of IP transport a connection can report; UDP is the only one.
 */
package org.selnera.enums;

public enum EIpConnectionType {
    UDP
}
