// Stand-in for the app's switch servers: GET /<path> answers the document kept under <path> in a JSON data file.
package switchserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SwitchServer {

    public File dataFile;
    public HttpServer server;

    /** Serves dataFile on 127.0.0.1:port (0 picks a free port). */
    public static SwitchServer start(File dataFile, int port) {
        SwitchServer switchServer = new SwitchServer();
        switchServer.dataFile = dataFile;
        try {
            switchServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        switchServer.server.createContext("/", switchServer::answer);
        switchServer.server.start();
        return switchServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Re-reads the data file, so edits apply to the next request; the query is ignored. */
    void answer(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        int code = 200;
        String body;
        try {
            String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            JsonElement document = new Gson().fromJson(data, JsonObject.class).get(key);
            if (document == null) {
                code = 404;
                body = "{\"error\":\"not found\"}";
            } else {
                body = document.toString();
            }
        } catch (IOException | RuntimeException e) {
            code = 500;
            body = "{\"error\":\"bad data file\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Args: data file, optional port. */
    public static void main(String[] args) {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println(start(new File(args[0]), port).baseUrl());
    }
}
