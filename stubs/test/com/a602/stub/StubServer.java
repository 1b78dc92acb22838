package com.a602.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game platform's server: a JDK HttpServer on 127.0.0.1 that keeps accounts and
 * what they set, records each form by path and answers {"errno","msg","data"}. start() sets
 * game602.baseUrl, so it runs before UrlUtils loads.
 */
public class StubServer {

    public static class Account {
        public String userId, name, password, token, mobile = "";
        public boolean verified;
    }

    public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public static final List<String> holidays = Collections.synchronizedList(new ArrayList<String>());
    /** Server time in seconds; 0 means the real time. */
    public static volatile long serverTime;
    private static final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("game602.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The forms received at a path such as "log/appStartup", oldest first. */
    public static List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.<Map<String, String>>emptyList()));
    }

    public static Account addAccount(String name, String password) {
        Account account = new Account();
        account.userId = String.valueOf(100000 + accounts.size());
        account.name = name;
        account.password = password;
        account.token = UUID.randomUUID().toString();
        accounts.put(name, account);
        return account;
    }

    private static Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, Object> answer;
        synchronized (StubServer.class) {
            answer = answer(path, form);
        }
        received.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<Map<String, String>>())).add(form);
        byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, json.length);
        OutputStream out = exchange.getResponseBody();
        out.write(json);
        out.close();
    }

    /** A JSON object from keys and values. */
    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> reply(int errno, String msg, Object... data) {
        return m("errno", errno, "msg", msg, "data", m(data));
    }

    private static Map<String, Object> answer(String path, Map<String, String> form) {
        Account account = byToken(form.get("login_token"));
        Account named = accounts.get(String.valueOf(form.get("user_name")));
        switch (path) {
            case "user/createAccountByRand":
                Account created = addAccount("g" + (100000 + random.nextInt(900000)), String.valueOf(100000 + random.nextInt(900000)));
                return reply(0, "ok", "username", created.name, "password", created.password);
            case "user/loginByPassword":
                if (named == null || !named.password.equals(form.get("password"))) {
                    return reply(1001, "账号或密码错误");
                }
                named.token = UUID.randomUUID().toString();
                return reply(0, "ok", "user_id", named.userId, "login_token", named.token);
            case "jiejiari":
                return reply(0, "ok", "list", new ArrayList<>(holidays), "ct", serverTime != 0 ? serverTime : System.currentTimeMillis() / 1000);
            case "sms/send":
                smsCodes.put(form.get("mobile"), String.valueOf(100000 + random.nextInt(900000)));
                return reply(0, "验证码已发送");
        }
        if (!path.startsWith("user/")) {
            return reply(0, "ok");
        }
        if (account == null) {
            return reply(1002, "登录已失效");
        }
        switch (path) {
            case "user/loginByToken":
                return reply(0, "ok", "user_id", account.userId, "login_token", account.token);
            case "user/getUserInfoByToken":
                return reply(0, "ok", "user_name", account.name, "mobile", account.mobile, "fcm", account.verified ? "0" : "1");
            case "user/bindIdCard":
                account.verified = !form.get("idcard").isEmpty();
                return reply(0, "认证成功");
            case "user/mobileBind":
                if (!form.get("code").equals(smsCodes.get(form.get("mobile")))) {
                    return reply(1003, "验证码错误");
                }
                account.mobile = form.get("mobile");
                return reply(0, "绑定成功");
            case "user/modifyPassword":
                if (!account.password.equals(form.get("old_password"))) {
                    return reply(1004, "旧密码错误");
                }
                // then sets it like setPassword
            case "user/setPassword":
                account.password = form.get("password");
                return reply(0, "密码已修改");
        }
        return reply(0, "ok");
    }
}
