/*
 * Stand-in for the localisation SDK's server, which can't be had: an HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) that accepts what the SDK's draft mode sends. It keeps each
 * uploaded screenshot request (POST .../sdk/{project}/uploadScreenshot, answered 200) and answers
 * the screen tags (GET .../sdk/{project}/screenTag) with the tags of the screenshots it holds.
 * Tests: SydalioServer.start(0) listens on a free loopback port; point the property sydalio.baseUrl
 * at baseUrl().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SydalioServer {
    private static final Pattern TAG = Pattern.compile("\"screenTag\":\"((?:[^\"\\\\]|\\\\.)*)\"");
    private final HttpServer http;
    /** The raw multipart bodies of the uploaded screenshots, in order. */
    public final List<String> uploads = new ArrayList<>();
    public final Set<String> screenTags = new LinkedHashSet<>();

    private SydalioServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/v3/mobile-apps/sdk/", this::handle);
    }

    public static SydalioServer start(int port) throws IOException {
        SydalioServer server = new SydalioServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.endsWith("/uploadScreenshot") && "POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            uploads.add(body);
            Matcher tag = TAG.matcher(body);
            if (tag.find()) {
                screenTags.add(tag.group(1));
            }
            answer = "{\"success\":true}";
        } else if (path.endsWith("/screenTag")) {
            StringBuilder tags = new StringBuilder("[");
            for (String tag : screenTags) {
                tags.append(tags.length() > 1 ? "," : "").append('"').append(tag).append('"');
            }
            answer = tags.append(']').toString();
        } else {
            answer = "{\"message\":\"not found\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.startsWith("{\"message") ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        SydalioServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("localisation SDK server at " + server.baseUrl());
    }
}
