// Stand-in for the web servers the app calls (the catalog at www.catalog.example, the version file at
// www.studio.example): a small HTTP server on this machine that answers by request path, whatever the host.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Serves /cafe/main2.php and /cafe/list2.php (the catalog JSON), /version.txt (the version JSON),
 * each from its file under stubs/server/data, and a generated solid-colour PNG for any path ending
 * in .png, .jpg or .jpeg. Everything else is a 404. The JVM is pointed at it as its HTTP proxy, so
 * the app's URLs stay as they are.
 */
public class StubServer {

    private static final File DATA = new File("stubs/server/data");
    private static final Map<String, String> FILES = Map.of(
            "/cafe/main2.php", "main2.json",
            "/cafe/list2.php", "list2.json",
            "/version.txt", "version.json");
    private static StubServer running;

    private final HttpServer server;
    private final Map<String, String> replaced = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1 at a free port (or returns the one already running) and
     * sets http.proxyHost/http.proxyPort so that every plain-http request of this JVM reaches it.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        return running;
    }

    /** The port the server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** Serves body (as JSON) for path instead of its data file, until {@link #restore}. */
    public void replace(String path, String body) {
        replaced.put(path, body);
    }

    /** Serves every path from its data file again. */
    public void restore() {
        replaced.clear();
    }

    /** Stops the server and clears the proxy settings. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (replaced.containsKey(path)) {
            body = replaced.get(path).getBytes(StandardCharsets.UTF_8);
        } else if (FILES.containsKey(path)) {
            body = Files.readAllBytes(new File(DATA, FILES.get(path)).toPath());
        } else if (path.matches(".*\\.(png|jpe?g)")) {
            body = image(path);
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** A 64x64 PNG in a colour taken from the path, so that different images look different. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
