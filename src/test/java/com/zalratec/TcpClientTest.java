/*
 * Runs TcpClient.main against a local listening socket and checks what it prints; standard output
 * is captured into a buffer before each test and restored after. One test connects, drops the link
 * and waits for the disconnect line; the other aims at a closed port and expects no output.
 */
package com.zalratec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

public class TcpClientTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream originalOut = System.out;

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @After
    public void restoreOutput() {
        System.setOut(originalOut);
    }

    private String printed() {
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void connectsAndReportsTheDroppedLink() throws Exception {
        // Port 0 picks a free port, bound on loopback only.
        try (ServerSocket reader = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String address = "127.0.0.1:" + reader.getLocalPort();
            ConnectedConstant.TCPClient = address;
            TcpClient.main(new String[0]);
            assertTrue(printed().startsWith("连接成功"));

            // Accepting and at once closing drops the link; the client reports this from another
            // thread, so the loop polls for up to five seconds.
            reader.accept().close();
            long deadline = System.currentTimeMillis() + 5000;
            while (!printed().contains("连接" + address + "已断开") && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertTrue(printed(), printed().contains("连接" + address + "已断开"));
        }
    }

    @Test
    public void printsNothingWhenNoReaderListens() throws Exception {
        int port;
        // Binding and then closing yields a port that is most likely free, so the connection is
        // refused.
        try (ServerSocket unused = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = unused.getLocalPort();
        }
        ConnectedConstant.TCPClient = "127.0.0.1:" + port;
        TcpClient.main(new String[0]);
        assertEquals("", printed());
    }
}
