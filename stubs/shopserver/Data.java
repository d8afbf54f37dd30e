// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server replacement: the shop's catalogue from stubs/shopserver/data.json
 * (products, categories, fabrics, topics, articles, adverts, areas, logistics, models, gifts, ...).
 * A string value starting with "~/" names a path on this server and is turned into an absolute
 * URL on loading (e.g. "~/img/adv/1.jpg" -> "http://127.0.0.1:18765/img/adv/1.jpg").
 * Read-only: handlers copy what they answer, they do not change these objects.
 */
public class Data {

    public final JSONObject root;

    public Data(String file, String base) throws Exception {
        root = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Feature.OrderedField);
        resolve(root, base);
    }

    private static Object resolve(Object o, String base) {
        if (o instanceof String && ((String) o).startsWith("~/")) {
            return base + ((String) o).substring(2);
        }
        if (o instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                e.setValue(resolve(e.getValue(), base));
            }
        } else if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i), base));
            }
        }
        return o;
    }

    /** A top-level object, e.g. obj("version"). */
    public JSONObject obj(String key) {
        return root.getJSONObject(key);
    }

    /** The rows of a top-level array, e.g. list("products"). */
    public List<JSONObject> list(String key) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        JSONArray a = root.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    /** The row of list(key) whose "id" is id, or null. */
    public JSONObject find(String key, long id) {
        for (JSONObject o : list(key)) {
            if (o.getLongValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    /** The rows of list(key) whose field equals value (compared as text). */
    public List<JSONObject> where(String key, String field, Object value) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject o : list(key)) {
            if (String.valueOf(o.get(field)).equals(String.valueOf(value))) {
                l.add(o);
            }
        }
        return l;
    }

    /** The category parent (type) a leaf category id belongs to, or null. */
    public JSONObject parentOfCategory(long leafId) {
        for (JSONObject p : list("categories")) {
            for (Object g : p.getJSONArray("data")) {
                for (Object c : ((JSONObject) g).getJSONArray("childrenVoList")) {
                    if (((JSONObject) c).getLongValue("id") == leafId) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The prices of a product on its default fabric: a PURE_FABRIC product has its own, a printed
     * one costs what its fabric costs. Keys xy, my, dh, sale, deposit, settleUnit, saleUnit, largemeter.
     */
    public JSONObject prices(JSONObject product) {
        JSONObject own = product.getJSONObject("prices");
        return own != null ? own : find("fabrics", product.getLongValue("fabricId")).getJSONObject("prices");
    }
}
