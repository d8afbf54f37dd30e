// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the shop server replacement: one parsed request. Parameters come from the query string
 * and from a form-urlencoded (Volley) or multipart/form-data (xUtils upload) body; uploaded files
 * are kept by field name.
 */
public class Req {

    public final String method;
    public final String path;
    /** The part of the path after a prefix handler's prefix ("" for endpoint handlers). */
    public final String rest;
    public final Map<String, String> params = new HashMap<String, String>();
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    public final Map<String, String> fileNames = new HashMap<String, String>();

    public Req(String method, String path, String rest, String query, String contentType, byte[] body) throws Exception {
        this.method = method;
        this.path = path;
        this.rest = rest;
        form(query);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/form-data")) {
            multipart(contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).replace("\"", ""), body);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void multipart(String boundary, byte[] body) {
        // ISO-8859-1 keeps every byte as one char, so file contents survive the string split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String fileName = attr(head, "filename");
            if (fileName != null) {
                files.put(name, bytes);
                fileNames.put(name, fileName);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** The parameter, or null when absent. */
    public String get(String key) {
        return params.get(key);
    }

    public String get(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter; a missing or empty one answers 50000 (参数错误). */
    public String need(String key) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw Api.error("50000", "缺少参数" + key);
        }
        return v.trim();
    }

    /** A required long parameter; missing or not a number answers 50000. */
    public long lng(String key) {
        try {
            return Long.parseLong(need(key));
        } catch (NumberFormatException e) {
            throw Api.error("50000", "参数" + key + "有误");
        }
    }

    /** An optional int parameter; missing gives def, not a number answers 50000. */
    public int num(String key, int def) {
        String v = get(key, null);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Api.error("50000", "参数" + key + "有误");
        }
    }

    /** The 1-based "page" parameter (default 1). */
    public int page() {
        return Math.max(1, num("page", 1));
    }
}
