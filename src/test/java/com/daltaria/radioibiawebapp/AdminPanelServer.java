/*
 * Stands in for the admin panel in tests. It is an HttpServer on a free local port that the JVM's
 * http.proxyHost and http.proxyPort settings point at, so every plain HTTP request the app sends
 * reaches handle, whatever host its URL names. handle records each request's fields in requests,
 * then answers upload paths with a generated PNG and anything else from answers. The collections
 * are concurrent because the server thread and the test thread both use them.
 */
package com.daltaria.radioibiawebapp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The admin panel as a test sees it: a server on this machine that the app reaches through the
 * JVM's proxy setting, with its URLs unchanged. Each test says what an action answers (by the key
 * that picks it) and reads back what the app asked; files under upload/ get a small PNG.
 */
public class AdminPanelServer implements AutoCloseable {

    /** The width of every image it serves, unlike the placeholder's. */
    public static final int IMAGE_WIDTH = 50;

    /** Every request, as its form and query fields plus "method" and "path". */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by a field name such as get_equipe. The function gets all the request's fields and
     * returns the body to send.
     */
    public final Map<String, Function<Map<String, String>, String>> answers = new ConcurrentHashMap<>();
    /**
     * Used for every later response, images included. It is volatile so the server thread sees
     * what a test sets.
     */
    public volatile int status = 200;
    private final HttpServer server;

    public AdminPanelServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        // Query first, then body, joined with &. Empty pieces from a null query or an empty body
        // are skipped, and a body field overwrites a query field of the same name. For example,
        // GET ?get_equipe=true gives get_equipe=true.
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!pair.isEmpty()) {
                // Split at the first = only, and a piece with no = gets an empty value.
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        fields.put("method", exchange.getRequestMethod());
        fields.put("path", exchange.getRequestURI().getPath());
        requests.add(fields);

        byte[] out = new byte[0];
        if (fields.get("path").startsWith("/upload/")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(IMAGE_WIDTH, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            out = png.toByteArray();
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // Each matching key overwrites out, so when a request carries two keys the winner
            // depends on the map's iteration order.
            for (Map.Entry<String, Function<Map<String, String>, String>> answer : answers.entrySet()) {
                if (fields.containsKey(answer.getKey())) {
                    out = answer.getValue().apply(fields).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        // -1 tells HttpServer there is no body. This happens both when no answer matched and when
        // the answer returned an empty string.
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
