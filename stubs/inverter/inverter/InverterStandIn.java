package inverter;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the inverter, which is a device and is not rebuilt here: a Modbus-RTU-over-TCP server
 * on 127.0.0.1 that keeps 16-bit registers (0 until set). It answers reads (functions 3 and 4)
 * with the registers' values, stores writes (6 and 16) and echoes them; every reply carries its
 * CRC16. Frames with a wrong CRC or another function get no answer.
 *
 * Run: java inverter.InverterStandIn [port] [file], where each line of the file is register=value
 * in hex, e.g. 80FC=0001.
 */
public class InverterStandIn implements Closeable {
    private final ServerSocket server;
    private final Map<Integer, Integer> registers = new ConcurrentHashMap<>();

    public InverterStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "inverter-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void set(int register, int value) {
        registers.put(register, value & 0xFFFF);
    }

    public int get(int register) {
        return registers.getOrDefault(register, 0);
    }

    /** Sets the registers given as lines of register=value in hex; '#' starts a comment. */
    public void load(Iterable<String> lines) {
        for (String line : lines) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) {
                String[] pair = line.split("=");
                set(Integer.parseInt(pair[0].trim(), 16), Integer.parseInt(pair[1].trim(), 16));
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "inverter-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] reply = answer(readFrame(in));
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (EOFException e) {
            // the app closed the link
        } catch (IOException e) {
            if (!server.isClosed()) {
                e.printStackTrace();
            }
        }
    }

    /** A request is 8 bytes, but function 16 carries a byte count and its data before the CRC. */
    private static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[8];
        in.readFully(head);
        if (head[1] != 16) {
            return head;
        }
        byte[] frame = new byte[9 + (head[6] & 0xFF)];
        System.arraycopy(head, 0, frame, 0, 8);
        in.readFully(frame, 8, frame.length - 8);
        return frame;
    }

    byte[] answer(byte[] frame) {
        int n = frame.length;
        if (n < 8 || crc(frame, n - 2) != ((frame[n - 2] & 0xFF) | (frame[n - 1] & 0xFF) << 8)) {
            return null;
        }
        int function = frame[1];
        int register = word(frame, 2);
        int value = word(frame, 4);
        switch (function) {
            case 3:
            case 4: {
                byte[] reply = new byte[5 + 2 * value];
                reply[2] = (byte) (2 * value);
                for (int i = 0; i < value; i++) {
                    int v = get(register + i);
                    reply[3 + 2 * i] = (byte) (v >> 8);
                    reply[4 + 2 * i] = (byte) v;
                }
                return withCrc(frame, reply);
            }
            case 6:
                set(register, value);
                return withCrc(frame, new byte[8]);
            case 16:
                for (int i = 0; i < value; i++) {
                    set(register + i, word(frame, 7 + 2 * i));
                }
                return withCrc(frame, new byte[8]);
            default:
                return null;
        }
    }

    /** Fills in the address and function (and for writes the register and value) and the CRC. */
    private static byte[] withCrc(byte[] frame, byte[] reply) {
        System.arraycopy(frame, 0, reply, 0, frame[1] == 3 || frame[1] == 4 ? 2 : 6);
        int crc = crc(reply, reply.length - 2);
        reply[reply.length - 2] = (byte) crc;
        reply[reply.length - 1] = (byte) (crc >> 8);
        return reply;
    }

    private static int word(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | (b[at + 1] & 0xFF);
    }

    static int crc(byte[] b, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        InverterStandIn standIn = new InverterStandIn(port);
        if (args.length > 1) {
            standIn.load(Files.readAllLines(Paths.get(args[1])));
        }
        System.out.println("Inverter stand-in listening on 127.0.0.1:" + standIn.getPort());
        Thread.currentThread().join();
    }
}
