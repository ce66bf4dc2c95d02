/* Stand-in for the vehicle registration server, which can't be had here: answers the app's four
   endpoints (EndpointResolver) from the tables in vehicles.json beside it, on the JDK's HttpServer. */
package registrationserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class RegistrationServer {
    public final HttpServer server;
    /** The line printed for the last request: its path, App_version header and body. */
    public volatile String lastRequest;
    private final JsonObject tables;

    /** Starts on the given port; 0 takes any free one (server.getAddress() tells which). */
    public RegistrationServer(int port) throws IOException {
        tables = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/registrationserver/vehicles.json")), UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::answer);
        server.start();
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

    public static void main(String[] args) throws IOException {
        RegistrationServer standIn = new RegistrationServer(Integer.parseInt(args[0]));
        System.out.println("Registration server stand-in on 127.0.0.1:" + standIn.server.getAddress().getPort());
    }
}
