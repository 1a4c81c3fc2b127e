package tfblue.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket host of the app's server (SocketManager's socket.io client): a socket.io server
 * (netty-socketio) on its own port of this machine. "login" binds a connection to a known user
 * and acks {code, message}; call / accept / refuse / cancel go to the user named by "target",
 * joinWebRtc / leaveWebRtc join and leave the room of a call's uuid and tell the others in it
 * (startWebRtc / closeWebRtc). Every payload is the JSON text the app sends and reads.
 */
public class CallSocket {

    private final Store store;
    private final SocketIOServer server;
    private final int port;
    /** The connection of each logged-in user, by account. */
    private final Map<String, SocketIOClient> online = new ConcurrentHashMap<>();

    public CallSocket(Store store) throws IOException {
        this.store = store;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("login", String.class, (client, data, ack) -> {
            String account = json(data).get("username").getAsString();
            JsonObject user;
            synchronized (store) {
                user = store.userByPhone(account);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", user == null ? 153 : 200);
            reply.addProperty("message", user == null ? "该账号未注册" : "登录成功");
            if (user != null) {
                client.set("account", user.get("username").getAsString());
                online.put(user.get("username").getAsString(), client);
            }
            if (ack.isAckRequested()) {
                ack.sendAckData(reply.toString());
            }
        });
        server.addEventListener("call", String.class, (client, data, ack) -> {
            JsonObject call = json(data);
            JsonObject caller = new JsonObject();
            caller.add("caller", call.get("username"));
            caller.add("department", call.get("department"));
            caller.add("username", call.get("username"));
            pass(client, call, "call", caller);
        });
        server.addEventListener("accept", String.class, (client, data, ack) -> {
            JsonObject uuid = new JsonObject();
            uuid.add("uuid", json(data).get("uuid"));
            pass(client, json(data), "accept", uuid);
        });
        for (String event : new String[]{"refuse", "cancel"}) {
            server.addEventListener(event, String.class, (client, data, ack) -> {
                JsonObject from = new JsonObject();
                from.addProperty("target", (String) client.get("account"));
                pass(client, json(data), event, from);
            });
        }
        server.addEventListener("joinWebRtc", String.class, (client, data, ack) -> {
            String uuid = json(data).get("uuid").getAsString();
            client.joinRoom(uuid);
            server.getRoomOperations(uuid).sendEvent("startWebRtc", client, data);
        });
        server.addEventListener("leaveWebRtc", String.class, (client, data, ack) -> {
            String uuid = json(data).get("uuid").getAsString();
            client.leaveRoom(uuid);
            server.getRoomOperations(uuid).sendEvent("closeWebRtc", client, data);
        });
        server.addDisconnectListener(client -> online.remove(String.valueOf((Object) client.get("account")), client));
    }

    /**
     * Sends the event to the user the payload names as target (by account or telephone); the sender gets "err" when
     * that user isn't online.
     */
    private void pass(SocketIOClient from, JsonObject payload, String event, JsonObject out) {
        JsonObject target;
        synchronized (store) {
            target = payload.has("target") ? store.userByPhone(payload.get("target").getAsString()) : null;
        }
        SocketIOClient to = target != null ? online.get(target.get("username").getAsString()) : null;
        if (to == null || !to.isChannelOpen()) {
            JsonObject err = new JsonObject();
            err.addProperty("code", 404);
            err.addProperty("message", "对方不在线");
            from.sendEvent("err", err.toString());
        } else {
            to.sendEvent(event, out.toString());
        }
    }

    private static JsonObject json(String data) {
        return JsonParser.parseString(data).getAsJsonObject();
    }

    /** Whether this account has a live socket.io login. */
    public boolean isOnline(String account) {
        SocketIOClient client = online.get(account);
        return client != null && client.isChannelOpen();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }
}
