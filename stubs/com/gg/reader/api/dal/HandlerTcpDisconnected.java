package com.gg.reader.api.dal;

/**
 * Stand-in for the RFID reader's client library, which no registry serves: told the reader's
 * "host:port" when the TCP link to it is lost.
 */
public interface HandlerTcpDisconnected {
    void log(String msg);
}
