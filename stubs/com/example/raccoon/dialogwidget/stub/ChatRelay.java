/*
 * Replacement for the backend's chat socket ({baseUrl}/ws; the backend answers that path with a
 * redirect to this relay). A small WebSocket server (RFC 6455: handshake, unfragmented text
 * frames, ping/pong, close) on a free loopback port. Frames are SocketMsg JSON: a client names
 * itself with its token (action 0 joins, action 1 sends msg); a message from a user goes, as
 * {action:1, msg, sender: the sender's nickname}, to every connection of the user paired with
 * them through POST /dialogwidget/chat/set. An unknown token gets {action:9} back.
 */
package com.example.raccoon.dialogwidget.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ChatRelay {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final BackendServer backend;
    private final ServerSocket server;
    /** Open connections by user id. */
    private final Map<String, List<Connection>> connections = new ConcurrentHashMap<>();

    private ChatRelay(BackendServer backend) throws IOException {
        this.backend = backend;
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts the relay on a free loopback port; its threads are daemons. */
    static ChatRelay start(BackendServer backend) throws IOException {
        ChatRelay relay = new ChatRelay(backend);
        Thread acceptor = new Thread(relay::acceptLoop, "stub-chat-relay");
        acceptor.setDaemon(true);
        acceptor.start();
        return relay;
    }

    String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/ws";
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "stub-chat-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        final Socket socket;
        final OutputStream out;
        String userId;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    out.write((int) (((long) payload.length >>> shift) & 0xff));
                }
            }
            out.write(payload);
            out.flush();
        }

        void sendText(String text) {
            try {
                send(1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the reader thread sees the broken socket and drops the connection
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        try {
            InputStream in = socket.getInputStream();
            String key = null;
            for (String line : readHead(in).split("\r\n")) {
                int colon = line.indexOf(':');
                // Only the Sec-WebSocket-Key header is looked at; RFC 6455 also has the server
                // check the GET method and the Upgrade, Connection and Sec-WebSocket-Version: 13
                // headers, which this relay does not.
                if (colon > 0 && "sec-websocket-key".equals(line.substring(0, colon).trim().toLowerCase(Locale.ROOT))) {
                    key = line.substring(colon + 1).trim();
                }
            }
            OutputStream out = socket.getOutputStream();
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            connection = new Connection(socket);
            DataInputStream data = new DataInputStream(in);
            while (true) {
                int b0 = data.readUnsignedByte();
                int b1 = data.readUnsignedByte();
                int opcode = b0 & 0x0f;
                long length = b1 & 0x7f;
                if (length == 126) {
                    length = data.readUnsignedShort();
                } else if (length == 127) {
                    length = data.readLong();
                }
                byte[] mask = new byte[4];
                // An unmasked client frame is accepted here (its mask stays all zero, so the XOR
                // changes nothing), whereas RFC 6455 has a server close the connection on any
                // unmasked client frame.
                if ((b1 & 0x80) != 0) {
                    data.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // Only close, ping and text frames are acted on; continuation and binary frames
                // are read and dropped, so a fragmented text message is not reassembled as RFC
                // 6455 describes.
                if (opcode == 8) {
                    connection.send(8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                } else if (opcode == 9) {
                    connection.send(10, payload);
                } else if (opcode == 1) {
                    receive(connection, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | RuntimeException e) {
            // connection dropped or spoke no WebSocket
        } finally {
            if (connection != null && connection.userId != null) {
                List<Connection> own = connections.get(connection.userId);
                if (own != null) {
                    own.remove(connection);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void receive(Connection from, String text) {
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        String token = msg.has("token") && !msg.get("token").isJsonNull() ? msg.get("token").getAsString() : null;
        BackendServer.User sender;
        synchronized (backend) {
            sender = token == null ? null : backend.usersByToken.get(token);
        }
        if (sender == null) {
            JsonObject refused = new JsonObject();
            refused.addProperty("action", 9);
            refused.addProperty("msg", "登录过期，请重新登录");
            from.sendText(refused.toString());
            return;
        }
        if (!sender.userId.equals(from.userId)) {
            from.userId = sender.userId;
            connections.computeIfAbsent(sender.userId, id -> new CopyOnWriteArrayList<>()).add(from);
        }
        int action = msg.has("action") ? msg.get("action").getAsInt() : 0;
        if (action != 1 || sender.chatFriendId == null) {
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("action", 1);
        out.addProperty("msg", msg.has("msg") && !msg.get("msg").isJsonNull() ? msg.get("msg").getAsString() : "");
        out.addProperty("sender", sender.userNick);
        List<Connection> friend = connections.get(sender.chatFriendId);
        if (friend != null) {
            for (Connection connection : friend) {
                connection.sendText(out.toString());
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed during the handshake");
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
