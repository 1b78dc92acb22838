package com.a602.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * Stand-in for the game platform's server, which can't be had here: a JDK HttpServer on
 * 127.0.0.1 (an ephemeral port) that keeps accounts, tokens, verification, bound mobiles, SMS
 * codes, passwords, the holiday list and the server time, records every form it receives by path,
 * and answers {"errno":..,"msg":..,"data":..} from what was sent. start() sets the system
 * property game602.baseUrl, so it must run before UrlUtils loads.
 */
public class StubServer {

    public static class Account {
        public String userId;
        public String name;
        public String password;
        public String token;
        public String mobile = "";
        public String idcard = "";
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
        account.userId = String.valueOf(100000 + accounts.size() + random.nextInt(1000) * 1000);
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
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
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
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        OutputStream out = exchange.getResponseBody();
        out.write(json);
        out.close();
    }

    private static Map<String, Object> reply(int errno, String msg, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("errno", errno);
        reply.put("msg", msg);
        reply.put("data", data == null ? new HashMap<String, Object>() : data);
        return reply;
    }

    private static Map<String, Object> user(Account account) {
        Map<String, Object> data = new HashMap<>();
        data.put("user_id", account.userId);
        data.put("login_token", account.token);
        return data;
    }

    private static Map<String, Object> answer(String path, Map<String, String> form) {
        Account account = byToken(form.get("login_token"));
        switch (path) {
            case "user/createAccountByRand": {
                Account created = addAccount("g" + (100000 + random.nextInt(900000)), String.valueOf(100000 + random.nextInt(900000)));
                Map<String, Object> data = new HashMap<>();
                data.put("username", created.name);
                data.put("password", created.password);
                return reply(0, "ok", data);
            }
            case "user/loginByPassword": {
                Account named = accounts.get(String.valueOf(form.get("user_name")));
                if (named == null || !named.password.equals(form.get("password"))) {
                    return reply(1001, "账号或密码错误", null);
                }
                named.token = UUID.randomUUID().toString();
                return reply(0, "ok", user(named));
            }
            case "jiejiari": {
                Map<String, Object> data = new HashMap<>();
                data.put("list", new ArrayList<>(holidays));
                data.put("ct", serverTime != 0 ? serverTime : System.currentTimeMillis() / 1000);
                return reply(0, "ok", data);
            }
            case "sms/send": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(form.get("mobile"), code);
                return reply(0, "验证码已发送", null);
            }
        }
        if (!path.startsWith("user/")) {
            return reply(0, "ok", null);
        }
        if (account == null) {
            return reply(1002, "登录已失效", null);
        }
        switch (path) {
            case "user/loginByToken":
                return reply(0, "ok", user(account));
            case "user/getUserInfoByToken": {
                Map<String, Object> data = new HashMap<>();
                data.put("is_set_password", "1");
                data.put("user_name", account.name);
                data.put("mobile", account.mobile);
                data.put("fcm", account.verified ? "0" : "1");
                data.put("idcard", account.idcard);
                return reply(0, "ok", data);
            }
            case "user/bindIdCard":
                account.verified = true;
                account.idcard = form.get("idcard");
                return reply(0, "认证成功", null);
            case "user/mobileBind":
                if (!form.get("code").equals(smsCodes.get(form.get("mobile")))) {
                    return reply(1003, "验证码错误", null);
                }
                account.mobile = form.get("mobile");
                return reply(0, "绑定成功", null);
            case "user/modifyPassword":
                if (!account.password.equals(form.get("old_password"))) {
                    return reply(1004, "旧密码错误", null);
                }
                // then sets it like setPassword
            case "user/setPassword":
                account.password = form.get("password");
                return reply(0, "密码已修改", null);
        }
        return reply(0, "ok", null);
    }
}
