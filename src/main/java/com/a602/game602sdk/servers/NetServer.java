/*
 * Runs form-encoded POST requests on a shared thread pool and delivers the Gson-parsed result to
 * the listener on the main thread. close shuts the pool down. Every request captures the pool it
 * started on, and its callback is dropped once that pool is shut down. The next getString calls
 * init, which replaces a shut-down pool, so requests work again afterwards.
 */
package com.a602.game602sdk.servers;

import android.os.Handler;
import android.os.Looper;

import com.a602.game602sdk.interf.HttpCallBackListener;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：表单POST在后台线程执行，JSON结果用Gson解析后回调到主线程
 */
public class NetServer {

    private static NetServer netServer;
    /**
     * Not final, because init swaps in a new pool after close has shut this one down.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so listener methods always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetServer() {
    }

    public static NetServer getIntence() {
        if (netServer == null) {
            netServer = new NetServer();
        }
        return netServer;
    }

    public void init() {
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
    }

    /**
     * 取消所有请求，之后不再有回调
     */
    public void close(Object tag) {
        executor.shutdownNow();
    }

    public static void getString(final String url, final Object params, final Class<?> beanClass, Object tag,
                                 final HttpCallBackListener listener, boolean lock) {
        getIntence().init();
        // Captured before submission, so the callback checks the pool this request ran on and not
        // a pool that init creates later.
        final ExecutorService pool = executor;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Object bean = null;
                String error;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(toForm(params).getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // Holds the status code as text, so a non-200 reply such as 404 reaches
                    // onError as ("-1", "404").
                    error = String.valueOf(code);
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        // read returns -1 at end of stream; until then the loop copies chunks of
                        // up to 4096 bytes.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                        in.close();
                        // Gson returns null for an empty body, which then reports onError with the
                        // code text "200".
                        bean = new Gson().fromJson(body.toString("UTF-8"), beanClass);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Any failure, including a timeout after 10 seconds or a null params, becomes
                    // onError with the exception text.
                    error = e.toString();
                }
                final Object result = bean;
                final String msg = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is dropped when close ran in between, so nothing fires
                        // after cancellation, even for a response already received.
                        if (pool.isShutdown()) {
                            return;
                        }
                        if (result != null) {
                            listener.onSucsess(result);
                        } else {
                            listener.onError("-1", msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 参数是Map或bean（取其非空字段）
     */
    private static String toForm(Object params) throws Exception {
        // Map keys and values go through String.valueOf. For a bean, every non-static field
        // declared on its own class is read reflectively by name; inherited fields are not
        // included.
        Map<?, ?> map;
        if (params instanceof Map) {
            map = (Map<?, ?>) params;
        } else {
            HashMap<String, Object> fields = new HashMap<>();
            for (Field field : params.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field.get(params));
                }
            }
            map = fields;
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Null values are left out, and keys and values are URL-encoded as UTF-8, so {"name":
            // "a b"} becomes name=a+b; pairs follow the map's iteration order.
            if (entry.getValue() != null) {
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }
}
