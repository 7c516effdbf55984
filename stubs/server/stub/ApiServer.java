/*
 * Stand-in for the config server and the upload server, on this machine. Its HTTPS key is the
 * trust store that the build makes (javax.net.ssl.trustStore); a hosts file points the servers'
 * names here. GET /conf/getAppConfig.do answers with the content of the config file;
 * POST /lock/saveFile.api stores the multipart "file" part and answers {"url": its URL}, where
 * GET serves it back.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.Conscrypt;

public final class ApiServer {
    public static File config = new File("stubs/server/config.json");
    public static final File STORE = new File("target/uploads");
    private static HttpsServer server;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("listening on 443");
    }

    /** Starts the server once; a server already holding the port is used as it is. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        // Conscrypt, as the app's client under Robolectric: a JDK server in that JVM resets it.
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(factory.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            System.out.println("port 443 is taken: using the server there");
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/conf/getAppConfig.do", exchange -> answer(exchange, Files.readAllBytes(config.toPath())));
        server.createContext("/lock/", ApiServer::lock);
        server.start();
    }

    private static void lock(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET")) {
            answer(exchange, Files.readAllBytes(new File(STORE, new File(path).getName()).toPath()));
            return;
        }
        byte[] file = filePart(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
        if (!path.equals("/lock/saveFile.api") || file == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        STORE.mkdirs();
        String name = UUID.randomUUID().toString();
        Files.write(new File(STORE, name).toPath(), file);
        answer(exchange, ("{\"url\":\"https://api.example/lock/files/" + name + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** The content of the multipart part named "file", or null when there is none. */
    static byte[] filePart(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.substring(0, start).contains("name=\"file\"")) {
                return part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
