/*
 * Runs one TCP connection. The constructor connects and starts a daemon reader thread, which
 * decodes packets into a queue that the game thread drains with poll, while send writes from the
 * caller's thread. When a read fails or an unknown opcode arrives, the reader prints the cause and
 * stops, and poll then returns only what was already queued.
 */
package gameclient;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

// The connection to the game server: host and port from the system properties gameclient.host
// and gameclient.port. Sends what the client put in outgoing; reads the server's packets:
// an opcode byte, then ints (a string for a message).
public final class Session implements Runnable {
    public static final int OPEN_INTERFACE = 1;
    public static final int OFFER = 2;
    public static final int PRICE = 3;
    public static final int SELL_ITEM = 4;
    public static final int MESSAGE = 5;
    /**
     * The number of ints each opcode carries, indexed by opcode; an OFFER packet is one opcode
     * byte followed by six 4-byte ints, 25 bytes in all.
     */
    private static final int[] INT_COUNTS = { 0, 1, 6, 1, 1, 0 };
    private final Socket socket;
    private final OutputStream out;
    private final Queue<Object[]> incoming = new ConcurrentLinkedQueue<>();

    public Session(String host, int port) throws IOException {
        socket = new Socket(host, port);
        out = socket.getOutputStream();
        Thread reader = new Thread(this, "session");
        // As a daemon the reader does not keep the JVM alive once the rest of the client has
        // exited.
        reader.setDaemon(true);
        reader.start();
    }

    public static Session open() throws IOException {
        return new Session(System.getProperty("gameclient.host", "localhost"), Integer.getInteger("gameclient.port", 40001));
    }

    // Sends what the buffer holds and empties it.
    public void send(ByteReader outgoing) throws IOException {
        if (outgoing.position > 0) {
            out.write(outgoing.buffer, 0, outgoing.position);
            out.flush();
            // The position is reset only after a successful flush, so if the write throws, the
            // bytes stay in the buffer.
            outgoing.position = 0;
        }
    }

    // The next packet read, as { opcode, int[] values, text }, or null.
    public Object[] poll() {
        return incoming.poll();
    }

    @Override
    public void run() {
        // Closing this stream when the loop ends also closes the socket.
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                int opcode = in.readUnsignedByte();
                if (opcode >= INT_COUNTS.length) {
                    throw new IOException("unknown packet " + opcode);
                }
                int[] values = new int[INT_COUNTS[opcode]];
                for (int index = 0; index < values.length; index++) {
                    values[index] = in.readInt();
                }
                incoming.add(new Object[] { opcode, values, opcode == MESSAGE ? in.readUTF() : null });
            }
        } catch (IOException e) {
            System.err.println("session closed: " + e);
        }
    }
}
