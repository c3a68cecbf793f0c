package device;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Plain stand-in for the RFID reader device, which is not rebuilt: listens on 127.0.0.1 at the
 * port given, accepts one connection and sends back every byte it receives (so the client's
 * heartbeat is answered) until that connection ends.
 */
public class ReaderDevice {
    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
             Socket socket = server.accept()) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            in.transferTo(out);
        }
    }
}
