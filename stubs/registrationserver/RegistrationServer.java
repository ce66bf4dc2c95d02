/* Stand-in for the vehicle registration server, which can't be had here: answers the app's four
   endpoints (EndpointResolver) from the tables in vehicles.json beside it, on the JDK's HttpServer,
   behind a proxy port that takes the app's HTTPS tunnels with the build's certificate (pom.xml). */
package registrationserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class RegistrationServer {
    public final HttpServer server;
    /** The proxy port: takes CONNECT tunnels and ends their TLS. */
    public final ServerSocket front;
    /** Holds and trusts the certificate for vehicle-info.example in target/standin.p12. */
    public final SSLContext tls;
    /** The line printed for the last request: its path, App_version header and body. */
    public volatile String lastRequest;
    private final JsonObject tables;

    /** Starts the proxy on the given port; 0 takes any free one (front.getLocalPort() tells which). */
    public RegistrationServer(int port) throws IOException, GeneralSecurityException {
        tables = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/registrationserver/vehicles.json")), UTF_8)).getAsJsonObject();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream store = Files.newInputStream(Paths.get("target/standin.p12"))) {
            keys.load(store, "standin".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("PKIX");
        keyManagers.init(keys, "standin".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(keys);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::answer);
        server.start();
        front = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    new Thread(() -> tunnel(client)).start();
                } catch (IOException closed) {
                }
            }
        }).start();
    }

    /** Answers a CONNECT with 200, then carries the requests inside its TLS to the server and back. */
    private void tunnel(Socket client) {
        try (Socket socket = client; Socket inner = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream head = socket.getInputStream();
            for (int last4 = 0, c; last4 != 0x0d0a0d0a; last4 = last4 << 8 | c) {
                if ((c = head.read()) < 0) return;
            }
            socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, socket.getPort(), true);
            secure.setUseClientMode(false);
            new Thread(() -> {
                try {
                    inner.getInputStream().transferTo(secure.getOutputStream());
                } catch (IOException closed) {
                }
            }).start();
            secure.getInputStream().transferTo(inner.getOutputStream());
        } catch (IOException closed) {
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        System.out.println(lastRequest = endpoint + " App_version=" + exchange.getRequestHeaders().getFirst("App_version") + " " + body);
        JsonElement posted = JsonParser.parseString(body);
        JsonElement number = posted.isJsonObject() ? posted.getAsJsonObject().get("registrationNumber") : null;
        JsonObject table = tables.getAsJsonObject(endpoint);
        JsonElement record = table == null || number == null || !number.isJsonPrimitive() ? null : table.get(number.getAsString());
        byte[] answer = record == null ? new byte[0] : record.toString().getBytes(UTF_8);
        int status = !"POST".equals(exchange.getRequestMethod()) ? 405 : record == null ? 404 : 200;
        exchange.sendResponseHeaders(status, status == 200 ? answer.length : -1);
        if (status == 200) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        RegistrationServer standIn = new RegistrationServer(Integer.parseInt(args[0]));
        System.out.println("Registration server stand-in on proxy 127.0.0.1:" + standIn.front.getLocalPort());
    }
}
