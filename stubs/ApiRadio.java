/*
 * Stand-in for the radio's admin panel (ApiRadio.php and upload/), which cannot be had here.
 * JDK only: java stubs/ApiRadio.java [port] [folder]   (defaults 8080 and stubs)
 * The app reaches it through the JVM proxy setting, so requests name http://radio.example/... ;
 * only the path counts. The action is picked by which key is in the query or the form body:
 *   get_equipe  -> the rows of equipe.tsv as a JSON array
 *   get_noticias-> the rows of noticias.tsv
 *   get_mural   -> the rows of mural.tsv
 *   set_mural   -> stores nome and mensagem in mural.tsv with the next id; {"resposta": ...}
 * Files under <folder>/upload/ are served as they are.
 * The .tsv files are the panel's tables: a header line of column names, then one row a line,
 * tab-separated, with \t, \n and \\ escaped in the values.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRadio {

    private static Path folder;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        folder = Paths.get(args.length > 1 ? args[1] : "stubs").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiRadio::handle);
        server.start();
        System.out.println("admin panel stand-in on 127.0.0.1:" + port + ", data in " + folder);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                Path file = folder.resolve(path.substring(1)).normalize();
                if (file.startsWith(folder.resolve("upload")) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> fields = fields(exchange);
            String json;
            if (fields.containsKey("get_equipe")) {
                json = toJson(read("equipe.tsv"));
            } else if (fields.containsKey("get_noticias")) {
                json = toJson(read("noticias.tsv"));
            } else if (fields.containsKey("get_mural")) {
                json = toJson(read("mural.tsv"));
            } else if (fields.containsKey("set_mural")) {
                json = setMural(fields.getOrDefault("nome", ""),
                        fields.getOrDefault("mensagem", ""));
            } else {
                send(exchange, 400, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static synchronized String setMural(String nome, String mensagem) throws IOException {
        if (nome.isEmpty() || mensagem.isEmpty()) {
            return "{\"resposta\":" + quote(nome.isEmpty() ? "Informe seu nome" : "Informe a mensagem") + "}";
        }
        int next = 1;
        for (Map<String, String> row : read("mural.tsv")) {
            next = Math.max(next, Integer.parseInt(row.get("id")) + 1);
        }
        String line = next + "\t" + escape(nome) + "\t" + escape(mensagem) + "\n";
        Files.write(folder.resolve("mural.tsv"), line.getBytes(StandardCharsets.UTF_8),
                java.nio.file.StandardOpenOption.APPEND);
        return "{\"resposta\":\"Mensagem enviada\"}";
    }

    /** The query's fields and the form body's, decoded. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static synchronized List<Map<String, String>> read(String table) throws IOException {
        List<String> lines = Files.readAllLines(folder.resolve(table), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] values = line.split("\t", -1);
            Map<String, String> row = new java.util.LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], i < values.length ? unescape(values[i]) : "");
            }
            rows.add(row);
        }
        return rows;
    }

    private static String toJson(List<Map<String, String>> rows) {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            json.append(json.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, String> cell : row.entrySet()) {
                json.append(separator).append(quote(cell.getKey())).append(':');
                json.append(cell.getKey().equals("id") ? cell.getValue() : quote(cell.getValue()));
                separator = ",";
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
    }

    private static String unescape(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                out.append(next == 't' ? '\t' : next == 'n' ? '\n' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
