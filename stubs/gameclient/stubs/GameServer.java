// Stand-in for the game server: an interactive console program on localhost (port: the first
// argument, or the system property gameclient.port, default 40001). It prints each packet the client
// sends and sends the client what its operator types. It never grants member access.
package gameclient.stubs;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class GameServer {
    private static final String HELP = "commands: open ID | offer SLOT ITEM TOTAL DONE STATE PRICE | price AMOUNT | sell ITEM | msg TEXT";
    private static volatile DataOutputStream client;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("gameclient.port", 40001);
        ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        System.out.println("game server stand-in on " + server.getLocalSocketAddress() + "; " + HELP);
        Thread acceptor = new Thread(() -> accept(server));
        acceptor.setDaemon(true);
        acceptor.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            try {
                send(line.trim().split("\\s+", 2));
            } catch (RuntimeException | IOException e) {
                System.out.println("not sent (" + e + "); " + HELP);
            }
        }
    }

    private static void accept(ServerSocket server) {
        while (true) {
            try (Socket socket = server.accept()) {
                System.out.println("client connected from " + socket.getRemoteSocketAddress());
                client = new DataOutputStream(socket.getOutputStream());
                print(new DataInputStream(socket.getInputStream()));
            } catch (IOException e) {
                System.out.println("client gone: " + e);
            }
            client = null;
        }
    }

    // The client's packets: an opcode byte, then ints (149: the chosen item; 60: a menu option's two numbers).
    private static void print(DataInputStream in) throws IOException {
        while (true) {
            int opcode = in.readUnsignedByte();
            if (opcode == 149) {
                System.out.println("client packet 149: item " + in.readInt());
            } else if (opcode == 60) {
                System.out.println("client packet 60: menu option " + in.readInt() + " " + in.readInt());
            } else {
                System.out.println("client packet " + opcode + ": unknown, connection dropped");
                return;
            }
        }
    }

    private static void send(String[] command) throws IOException {
        DataOutputStream out = client;
        if (out == null) {
            throw new IOException("no client connected");
        }
        String[] values = command.length > 1 ? command[1].trim().split("\\s+") : new String[0];
        int opcode = switch (command[0]) {
            case "open" -> 1;
            case "offer" -> 2;
            case "price" -> 3;
            case "sell" -> 4;
            case "msg" -> 5;
            default -> throw new IllegalArgumentException("unknown command " + command[0]);
        };
        int count = opcode == 2 ? 6 : opcode == 5 ? 0 : 1;
        if (values.length < count) {
            throw new IllegalArgumentException(count + " numbers needed");
        }
        synchronized (out) {
            out.writeByte(opcode);
            for (int index = 0; index < count; index++) {
                out.writeInt(Integer.parseInt(values[index]));
            }
            if (opcode == 5) {
                out.writeUTF(command.length > 1 ? command[1] : "");
            }
            out.flush();
        }
        System.out.println("sent " + String.join(" ", command));
    }
}
