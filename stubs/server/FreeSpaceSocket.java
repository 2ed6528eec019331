// Part of the backend stand-in (stubs/server): a small working replacement for the parking app's backend,
// which cannot be had here. Not the backend's code: written from the app's calls.
package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the operator's live free-space websocket (outside code). A client sends the code of
 * the lot it shows (FrgNearByIndex sends the selected lot's code once the socket opens); the
 * server answers with that lot's free-space count at once and again whenever it changes, as
 * {@code {"plNo":"<lot code>","freeParkingSpace":"<count>"}}.
 */
final class FreeSpaceSocket extends WebSocketServer {

    private final Store store;
    private final Map<WebSocket, String> watching = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    FreeSpaceSocket(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        setReuseAddr(true);
    }

    boolean awaitStart(long time, TimeUnit unit) throws InterruptedException {
        return started.await(time, unit);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String plNo = message == null ? "" : message.trim();
        int free;
        synchronized (store) {
            Model.Park p = store.park(plNo);
            if (p == null) {
                return;
            }
            plNo = p.plNo;
            free = Store.free(p);
        }
        watching.put(conn, plNo);
        conn.send(text(plNo, free));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        watching.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            watching.remove(conn);
        }
        System.out.println("[ws] " + ex);
    }

    /** Sends a lot's new count to every client watching it. */
    void push(String plNo, int free) {
        String text = text(plNo, free);
        for (Map.Entry<WebSocket, String> e : watching.entrySet()) {
            if (e.getValue().equalsIgnoreCase(plNo) && e.getKey().isOpen()) {
                e.getKey().send(text);
            }
        }
    }

    private String text(String plNo, int free) {
        return store.gson.toJson(Store.map("plNo", plNo, "freeParkingSpace", String.valueOf(free)));
    }
}
