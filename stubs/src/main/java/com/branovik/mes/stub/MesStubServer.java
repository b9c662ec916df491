/**
 * Stand-in for the factory's MES server, which commands the plant's machines and is not rebuilt
 * here: it keeps stock lines and statuses in memory and reads picking orders from mes-orders.json.
 */
package com.branovik.mes.stub;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Usage: MesStubServer PORT USERNAME PASSWORD (port 0 takes a free one).
 */
public class MesStubServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** Tokens given out by /login. */
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Stock lines by boxNo. */
    private final Map<String, Map<String, Object>> stock = new ConcurrentHashMap<>();
    /** Issue status by picking order number. */
    public final Map<String, String> statuses = new ConcurrentHashMap<>();

    private final String username;
    private final String password;
    private final Map<String, Map<String, Object>> orders;
    private final HttpServer server;

    public MesStubServer(int port, String username, String password) throws IOException {
        this.username = username;
        this.password = password;
        this.orders = MAPPER.readValue(getClass().getResourceAsStream("/mes-orders.json"),
                new TypeReference<Map<String, Map<String, Object>>>() {});
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        MesStubServer server = new MesStubServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("MES stand-in listening on http://localhost:" + server.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = reply(false, 400, e.toString(), null);
        }
        byte[] body = MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Map<String, Object> answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/login")) {
            Map<String, String> login = MAPPER.readValue(exchange.getRequestBody(),
                    new TypeReference<Map<String, String>>() {});
            if (!username.equals(login.get("username")) || !password.equals(login.get("password"))) {
                return reply(false, 401, "用户名或密码错误", null);
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return reply(true, 200, "success", Map.of("token", token));
        }
        String token = exchange.getRequestHeaders().getFirst("accessToken");
        if (token == null || !tokens.contains(token)) {
            return reply(false, 401, "accessToken无效", null);
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        switch (path) {
            case "/api/stock/add":
            case "/api/stock/update":
            case "/api/stock/delete":
                List<Map<String, Object>> lines = MAPPER.readValue(exchange.getRequestBody(),
                        new TypeReference<List<Map<String, Object>>>() {});
                System.out.println(path + " " + MAPPER.writeValueAsString(lines));
                for (Map<String, Object> line : lines) {
                    if (path.endsWith("delete")) {
                        stock.remove(String.valueOf(line.get("boxNo")));
                    } else {
                        stock.put(String.valueOf(line.get("boxNo")), line);
                    }
                }
                return reply(true, 200, "success", String.valueOf(lines.size()));
            case "/batchRequest":
                Map<String, Object> line = stock.get(query.get("boxNo"));
                return line == null ? reply(false, 404, "栈板不存在：" + query.get("boxNo"), null)
                        : reply(true, 200, "success", MAPPER.writeValueAsString(line));
            case "/syncStatus":
                statuses.put(query.get("pickingOrderNum"), query.get("issueStatus"));
                System.out.println(path + " " + query);
                return reply(true, 200, "success", null);
            case "/foilDistribute":
            case "/recipeDistribute":
                Map<String, Object> order = orders.get(query.get("factoryNumber") + "/" + query.get("lineNumber"));
                if (order == null) {
                    return reply(false, 404, "该线体没有领料单", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("pickingOrderNum", order.get("pickingOrderNum"));
                if (path.equals("/foilDistribute")) {
                    data.put("materialCode", order.get("foilMaterialCode"));
                } else {
                    data.put("workOrder", order.get("workOrder"));
                    data.put("recipe", order.get("recipe"));
                    data.put("materialDetails", order.get("materialDetails"));
                }
                return reply(true, 200, "success", data);
            default:
                return reply(false, 404, "接口不存在：" + path, null);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static Map<String, Object> reply(boolean state, int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", state);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }
}
