// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's shop server: a small HTTP server (JDK httpserver, fastjson) that serves
 * every path named by src/main/res/values/urls.xml from stubs/shopserver/data.json and the
 * in-memory {@link Store}. Areas ({@link Api} subclasses named in AREAS) register their handlers
 * by endpoint string name. One request is handled at a time, so handlers need no locking.
 */
public class ShopServer {

    public static final int PORT = 18765;
    /** Area classes of this package; those present are registered in this order. */
    static final String[] AREAS = {"CoreApi", "MemberApi", "PointsApi", "ProductApi", "SearchApi", "CartApi", "OrderApi", "WeChatOAuthApi"};

    /** A handler answers a JSON object/Map (as JSON), a String (as an HTML page), a byte[] (as a PNG) or null (404). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static ShopServer running;
    private static final String HOLDER = "shopserver.holder";
    private final Runnable handover = this::stop;

    public final int port;
    public final String base;
    public final Store store = new Store();
    public final Data data;
    /** Endpoint string name -> path, read from urls.xml. */
    public final Map<String, String> urls = new HashMap<String, String>();
    private final Map<String, Handler> exact = new HashMap<String, Handler>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<String, Handler>();
    private HttpServer http;

    public ShopServer(int port) throws Exception {
        this.port = port;
        this.base = "http://127.0.0.1:" + port + "/";
        String dir = System.getProperty("shopserver.dir", ".");
        String xml = new String(Files.readAllBytes(Paths.get(dir, "src/main/res/values/urls.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"(\\w+)\">([^<]*)</string>").matcher(xml);
        while (m.find()) {
            urls.put(m.group(1), m.group(2));
        }
        data = new Data(Paths.get(dir, "stubs/shopserver/data.json").toString(), base);
        for (String area : AREAS) {
            Class<?> c;
            try {
                c = Class.forName("shopserver." + area);
            } catch (ClassNotFoundException e) {
                continue;
            }
            ((Api) c.getDeclaredConstructor().newInstance()).attach(this);
        }
    }

    /** Serves the path that the string resource {@code name} holds. */
    public void on(String name, Handler h) {
        String path = urls.get(name);
        if (path == null) {
            throw new IllegalStateException("urls.xml has no string " + name);
        }
        onPath(path, h);
    }

    /** Serves one exact path that no string names (e.g. "web/topic"). */
    public void onPath(String path, Handler h) {
        exact.put(path, h);
    }

    /** Serves every path that starts with {@code prefix} (e.g. "img/"); Req.rest holds the remainder. */
    public void onPrefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    public String url(String path) {
        return base + path;
    }

    /**
     * Starts the shared in-process server (daemon threads) and returns it. A copy of this class in another class loader
     * (another Robolectric sandbox, such as a test's in NATIVE graphics mode) may hold the port: it hands the port over,
     * through its stop left in the system properties, which all class loaders share.
     */
    public static synchronized ShopServer start() {
        try {
            if (running == null) {
                running = new ShopServer(PORT);
            }
            Object holder = System.getProperties().get(HOLDER);
            if (holder != running.handover) {
                if (holder instanceof Runnable) {
                    ((Runnable) holder).run();
                }
                running.listen(true);
                System.getProperties().put(HOLDER, running.handover);
            }
        } catch (BindException e) {
            // Held by another process, such as the server started from the README.
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("shop server did not start", e);
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        s.listen(false);
        System.out.println("shop server on " + s.base);
        Thread.currentThread().join();
    }

    private void listen(final boolean daemon) throws Exception {
        final Exception[] failure = new Exception[1];
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                    http.createContext("/", ShopServer.this::exchange);
                    http.setExecutor(Executors.newSingleThreadExecutor(r -> {
                        Thread t = new Thread(r, "shopserver");
                        t.setDaemon(daemon);
                        return t;
                    }));
                    http.start();
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        }, "shopserver-start");
        starter.setDaemon(daemon);
        starter.start();
        starter.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Handler h = exact.get(path);
            String rest = "";
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        rest = path.substring(e.getKey().length());
                        break;
                    }
                }
            }
            Object out = null;
            int status = 200;
            if (h != null) {
                try {
                    out = h.handle(new Req(ex.getRequestMethod(), path, rest, ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody())));
                } catch (Api.Fail f) {
                    out = f.reply;
                } catch (Exception e) {
                    e.printStackTrace();
                    out = Api.fail("40000", "服务器异常");
                    status = 500;
                }
            }
            byte[] body;
            String type;
            if (out == null) {
                status = 404;
                type = "text/plain;charset=UTF-8";
                body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
            } else if (out instanceof byte[]) {
                type = "image/png";
                body = (byte[]) out;
            } else if (out instanceof String) {
                type = "text/html;charset=UTF-8";
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
            } else {
                type = "application/json;charset=UTF-8";
                body = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
