package com.gg.reader.api.dal;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the RFID reader's client library, which no registry serves: a plain TCP link to the
 * reader, with a heartbeat, that reports once to onDisconnected when the link is lost. Its threads
 * keep the program alive until the link is lost or closed.
 */
public class GClient {
    private static final long HEARTBEAT_MS = 5000;
    private static final long SILENCE_MS = 15000;
    private static final byte[] HEARTBEAT = {0};

    public HandlerTcpDisconnected onDisconnected;
    private final AtomicBoolean done = new AtomicBoolean();
    private volatile long lastReceived;
    private Socket socket;
    private String hostPort;
    private Thread heartBeat;

    public boolean openTcp(String hostPort, int timeout) {
        Socket s = new Socket();
        try {
            int colon = hostPort.lastIndexOf(':');
            s.connect(new InetSocketAddress(hostPort.substring(0, colon),
                    Integer.parseInt(hostPort.substring(colon + 1))), timeout);
        } catch (IOException | RuntimeException e) {
            close(s);
            return false;
        }
        socket = s;
        this.hostPort = hostPort;
        lastReceived = System.currentTimeMillis();
        new Thread(this::receive, "GClient-receive").start();
        return true;
    }

    public synchronized void setSendHeartBeat(boolean on) {
        if (heartBeat != null) {
            heartBeat.interrupt();
            heartBeat = null;
        }
        if (on && !done.get()) {
            heartBeat = new Thread(this::sendHeartBeat, "GClient-heartbeat");
            heartBeat.start();
        }
    }

    public void close() {
        done.set(true);
        close(socket);
        setSendHeartBeat(false);
    }

    private void receive() {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            while (in.read(buffer) != -1) {
                lastReceived = System.currentTimeMillis();
            }
        } catch (IOException e) {
            // A failed read loses the link, as the reader's close does.
        }
        lost();
    }

    private void sendHeartBeat() {
        try {
            while (System.currentTimeMillis() - lastReceived <= SILENCE_MS) {
                socket.getOutputStream().write(HEARTBEAT);
                Thread.sleep(HEARTBEAT_MS);
            }
        } catch (InterruptedException e) {
            return;
        } catch (IOException e) {
            // A failed write loses the link.
        }
        lost();
    }

    private void lost() {
        if (done.compareAndSet(false, true) && onDisconnected != null) {
            onDisconnected.log(hostPort);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // Nothing is left to release.
        }
    }
}
