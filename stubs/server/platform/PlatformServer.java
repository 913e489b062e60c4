// Stand-in for the game platform's server, in-process on localhost (JDK HttpServer). Signs are not checked.
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlatformServer implements HttpHandler {
    private static final int UNIT_PRICE = 600;
    private final Set<String> codes = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Boolean> orderPaid = new HashMap<>();
    private final Map<String, Integer> paidByUid = new HashMap<>();
    private int counter;
    private String base;

    /** Starts a server on a free port and returns its base URL. */
    public static String start() throws IOException {
        PlatformServer platform = new PlatformServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        platform.base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", platform);
        server.start();
        return platform.base;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestBody(), p);
        parse(exchange.getRequestURI().getRawQuery(), p);
        String path = exchange.getRequestURI().getPath().substring(1);
        String body;
        if (path.isEmpty()) {
            body = "{\"create_order\":\"" + base + "order\",\"get_code\":\"" + base + "code\","
                    + "\"get_token_and_ts\":\"" + base + "token\",\"android_huantv_callback\":\"" + base + "huantv\","
                    + "\"get_goods_report\":\"" + base + "report\",\"android_google_callback\":\"" + base + "google\"}";
        } else if (path.equals("code") && p.get("uid") != null) {
            String code = "code" + (++counter);
            codes.add(code);
            body = ok("{\"code\":\"" + code + "\"}");
        } else if (path.equals("token")) {
            String token = "token" + (++counter);
            tokens.add(token);
            body = ok("{\"token\":\"" + token + "\",\"ts\":\"" + System.currentTimeMillis() / 1000 + "\"}");
        } else if (path.equals("order") && codes.contains(p.get("code")) && tokens.contains(p.get("token"))) {
            String order = "order" + (++counter);
            orderPaid.put(order, false);
            int price = UNIT_PRICE * Integer.parseInt(p.get("goods_num"));
            body = ok("{\"order\":\"" + order + "\",\"price\":\"" + price + "\",\"goods_name\":\"goods " + p.get("goods_id") + "\"}");
        } else if (path.equals("google") && Boolean.FALSE.equals(orderPaid.get(p.get("cg_order_id")))) {
            orderPaid.put(p.get("cg_order_id"), true);
            paidByUid.merge(p.get("ext"), Integer.parseInt(p.get("total_fee")), Integer::sum);
            body = ok("{}");
        } else if (path.equals("report")) {
            body = ok("[\"" + paidByUid.getOrDefault(p.get("uid"), 0) + "\"]");
        } else {
            body = "{\"status\":0}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String ok(String data) {
        return "{\"status\":1,\"data\":" + data + "}";
    }

    private static void parse(InputStream in, Map<String, String> p) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        parse(body.toString("UTF-8"), p);
    }

    private static void parse(String query, Map<String, String> p) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }
}
