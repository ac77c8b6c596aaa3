/*
 * Stand-in for the app's API server (not part of this module): a small HTTP server on this machine
 * that answers the invite-poster request with the data file it is given, read anew for each
 * request, and serves the poster images in the folder "posters" beside that file. "${base}" in the
 * data file stands for the server's own base address.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

public class ApiServer {
    private final HttpServer server;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Listens at baseUrl's host and port, under its path.
     */
    public static ApiServer start(String baseUrl, Path dataFile) throws IOException {
        URI base = URI.create(baseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(base.getPath() + "user/invite_poster", exchange -> answer(exchange, "application/json",
                () -> new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("${base}", baseUrl).getBytes(StandardCharsets.UTF_8)));
        server.createContext(base.getPath() + "poster/", exchange -> answer(exchange, "image/png",
                () -> Files.readAllBytes(dataFile.resolveSibling("posters").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()))));
        server.start();
        return new ApiServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String type, Callable<byte[]> body) throws IOException {
        byte[] bytes;
        int status = 200;
        try {
            bytes = body.call();
        } catch (Exception e) {
            bytes = e.toString().getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
