// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server replacement: the base of an area of endpoints. A subclass named in
 * ShopServer.AREAS gets server, store and data set, then registers its handlers in
 * register(s) with s.on("ENDPOINT_STRING_NAME", this::method) or s.onPrefix("path/", ...).
 * Replies: ok() / ok(map) plus fields, fail(code, msg), or throw error(code, msg) from anywhere.
 * Codes the app knows: 10000 success, 10001 third-party id not bound, 30001/30002 forced/optional
 * update, 40000 server error, 50000 bad parameter, 50001 not logged in (expired), 60000 wrong account or password.
 */
public abstract class Api {

    public static final int PAGE_SIZE = 10;

    protected ShopServer server;
    protected Store store;
    protected Data data;

    public abstract void register(ShopServer s);

    final void attach(ShopServer s) {
        server = s;
        store = s.store;
        data = s.data;
        register(s);
    }

    /** A failed reply, thrown from a handler (or from Req) and written by the server. */
    public static class Fail extends RuntimeException {
        public final JSONObject reply;

        public Fail(String code, String msg) {
            super(code + " " + msg);
            reply = fail(code, msg);
        }
    }

    public static JSONObject ok() {
        return ok("操作成功");
    }

    public static JSONObject ok(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("return_code", "10000");
        o.put("return_msg", msg);
        return o;
    }

    public static JSONObject ok(Map<String, ?> extra) {
        JSONObject o = ok();
        o.putAll(extra);
        return o;
    }

    public static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("return_code", code);
        o.put("return_msg", msg);
        return o;
    }

    public static Fail error(String code, String msg) {
        return new Fail(code, msg);
    }

    /** The member whose token the request carries; otherwise answers 50001. */
    public Store.Member member(Req r) {
        Store.Member m = store.byToken(r.get("token"));
        if (m == null) {
            throw error("50001", "登录已过期,请重新登录");
        }
        return m;
    }

    /** The member's row of that id in a Store map; otherwise answers 50000 with the message. */
    public JSONObject row(Map<Long, List<JSONObject>> map, long memberId, long id, String missing) {
        JSONObject row = store.row(map, memberId, id);
        if (row == null) {
            throw error("50000", missing);
        }
        return row;
    }

    /** Page {@code page} (1-based) of {@code size} rows; empty past the end. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size() || from < 0) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The first {@code limit} rows, or all when limit <= 0. */
    public static <T> List<T> limit(List<T> all, int limit) {
        return limit <= 0 || limit >= all.size() ? all : new ArrayList<T>(all.subList(0, limit));
    }

    /** Rows ordered by a field, numbers by value and text (e.g. dates) by text; "-field" for descending. */
    public static List<JSONObject> sorted(List<JSONObject> rows, String field) {
        final boolean desc = field.startsWith("-");
        final String f = desc ? field.substring(1) : field;
        List<JSONObject> l = new ArrayList<JSONObject>(rows);
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                Object x = a.get(f), y = b.get(f);
                int c = x instanceof Number && y instanceof Number
                        ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : String.valueOf(x).compareTo(String.valueOf(y));
                return desc ? -c : c;
            }
        });
        return l;
    }

    public static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Escapes text for the HTML pages. */
    public static String html(Object text) {
        return text == null ? "" : text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small mobile HTML page. */
    public static String webPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + html(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}img{max-width:100%}"
                + "table{border-collapse:collapse;width:100%}td{border:1px solid #ddd;padding:6px}</style></head><body>"
                + body + "</body></html>";
    }
}
