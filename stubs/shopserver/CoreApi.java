// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the shop server replacement: what the app's start and home page call (cart count,
 * update check, adverts/topics/hot sales/articles, topic groups, category of a type, company
 * phone numbers), the web pages, article and topic pages, and the placeholder pictures.
 */
public class CoreApi extends Api {

    @Override
    public void register(ShopServer s) {
        s.on("GET_TROLLERY_COUNT", this::trolleyCount);
        s.on("CHECK_UPDATA", this::checkUpdate);
        s.on("INEDX_DATA", this::indexData);
        s.on("INEDX_ARTICLE_DATA", this::articles);
        s.on("GET_TOPIC_LIST", this::topicGroups);
        s.on("GET_PRODUCT_CATEGORY", this::categoryOfType);
        s.on("MEMBER_SERVER_TEL", r -> ok().fluentPut("companyTelVOList", data.list("companyTels")));
        s.on("FLOWER_DETAIL_WEB_DETAIL", this::flowerPage);
        s.on("FABRIC_DETAIL_WEB_DETAIL", this::fabricPage);
        s.on("FABRIC_PARAM_WEB_PARAM", this::fabricParamPage);
        s.on("BUY_DESC_WEB_BUYDESC", this::buyDescPage);
        s.onPath("web/topic", this::topicPage);
        s.onPath("app/download", this::downloadPage);
        s.onPrefix("info/app/", this::articlePage);
        s.onPrefix("img/", this::picture);
    }

    Object trolleyCount(Req r) {
        return ok().fluentPut("count", store.rows(store.carts, member(r).id).size());
    }

    /** 10000 when the app is current; 30002 for a newer version, 30001 when the app is below the minimum. */
    Object checkUpdate(Req r) {
        String app = r.need("appVersion");
        JSONObject v = data.obj("version");
        if (compareVersions(app, v.getString("latest")) >= 0) {
            return ok("已是最新版本");
        }
        String code = compareVersions(app, v.getString("minimum")) < 0 ? "30001" : "30002";
        return fail(code, v.getString("title") + " " + v.getString("latest"))
                .fluentPut("new_version_msg", v.getString("msg"))
                .fluentPut("download_domain", v.getString("download"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Object indexData(Req r) {
        String module = r.need("module");
        if ("topic_advert".equals(module)) {
            JSONArray adverts = new JSONArray();
            for (JSONObject a : data.list("adverts")) {
                adverts.add(new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("title", a.get("title"))
                        .fluentPut("imageUrl", a.get("image")).fluentPut("action", a.get("action")).fluentPut("link", a.get("link")));
            }
            JSONArray topics = new JSONArray();
            for (JSONObject t : sorted(data.list("topics"), "orderno")) {
                if (t.getBooleanValue("home")) {
                    topics.add(topicVO(t));
                }
            }
            return ok().fluentPut("advertList", adverts).fluentPut("topicList", topics);
        }
        if ("hot".equals(module)) {
            JSONArray hot = new JSONArray();
            for (JSONObject type : data.list("categories")) {
                JSONArray items = new JSONArray();
                for (JSONObject p : sorted(data.list("products"), "-sales")) {
                    if (p.getBooleanValue("hot") && data.parentOfCategory(p.getJSONArray("categoryIds").getLongValue(0)).getLongValue("id") == type.getLongValue("id")) {
                        items.add(hotItem(p));
                    }
                }
                if (!items.isEmpty()) {
                    hot.add(new JSONObject(true).fluentPut("productType", new JSONObject(true)
                            .fluentPut("imageUrl", type.get("image")).fluentPut("chnName", type.get("value"))
                            .fluentPut("engName", type.get("engName")).fluentPut("type", type.get("key")))
                            .fluentPut("dataList", items));
                }
            }
            return ok().fluentPut("hotList", hot);
        }
        throw error("50000", "未知模块" + module);
    }

    private JSONObject hotItem(JSONObject p) {
        JSONObject prices = data.prices(p);
        JSONObject fabric = data.find("fabrics", p.getLongValue("fabricId"));
        String image = p.getJSONArray("colours").getJSONObject(0).getString("image");
        return new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("productid", p.get("id"))
                .fluentPut("productname", p.get("productname")).fluentPut("productcode", p.get("code"))
                .fluentPut("maincolorImgUrl", image).fluentPut("modelImgUrl", image)
                .fluentPut("recommendtype", p.get("recommend")).fluentPut("recommendtypeDesc", p.get("recommend"))
                .fluentPut("fabricid", fabric.get("id")).fluentPut("fabricname", fabric.get("name"))
                .fluentPut("priceDesc", "¥" + money(prices.getDoubleValue("dh")) + "/" + prices.getString("settleUnit"));
    }

    JSONObject topicVO(JSONObject t) {
        return new JSONObject(true).fluentPut("id", t.get("id")).fluentPut("title", t.get("title"))
                .fluentPut("imageurls", t.get("image")).fluentPut("link", server.url("web/topic?id=" + t.get("id")))
                .fluentPut("orderno", t.get("orderno"));
    }

    Object articles(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject a : limit(sorted(data.list("articles"), "-date"), r.num("limit", 0))) {
            list.add(new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("title", a.get("title"))
                    .fluentPut("summary", a.get("summary")).fluentPut("logo", a.get("logo")));
        }
        return ok().fluentPut("articleList", list);
    }

    Object topicGroups(Req r) {
        JSONArray groups = new JSONArray();
        for (JSONObject g : sorted(data.list("topicGroups"), "orderno")) {
            JSONArray topics = new JSONArray();
            for (JSONObject t : sorted(data.where("topics", "groupId", g.get("id")), "orderno")) {
                topics.add(topicVO(t));
            }
            groups.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("title", g.get("title"))
                    .fluentPut("orderno", g.get("orderno")).fluentPut("cruser", g.get("cruser"))
                    .fluentPut("topicList", topics));
        }
        return ok().fluentPut("topicVoList", groups);
    }

    /** The category parent whose key (or id) is the "type" parameter, as CategoryParentVO reads it. */
    Object categoryOfType(Req r) {
        String type = r.need("type");
        for (JSONObject p : data.list("categories")) {
            if (type.equalsIgnoreCase(p.getString("key")) || type.equals(p.getString("id"))) {
                return ok().fluentPut("categoryList", categoryParentVO(p));
            }
        }
        throw error("50000", "没有该品类");
    }

    static JSONObject categoryParentVO(JSONObject p) {
        return new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("key", p.get("key"))
                .fluentPut("value", p.get("value")).fluentPut("data", p.get("data"));
    }

    // ---- web pages ----

    Object flowerPage(Req r) {
        JSONObject p = data.find("products", r.lng("id"));
        if (p == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<h3>" + html(p.get("productname")) + "</h3><p>编号 " + html(p.get("code"))
                + "</p><p>" + html(p.get("description")) + "</p>");
        for (Object c : p.getJSONArray("colours")) {
            JSONObject colour = (JSONObject) c;
            b.append("<p>色号 ").append(html(colour.get("code"))).append("</p><img src=\"")
                    .append(html(colour.get("image"))).append("@!al\">");
        }
        return webPage(p.getString("productname"), b.toString());
    }

    /** The fabric of ?id=fabricId, or of the product ?id=productId&type=PURE_FABRIC. */
    private JSONObject fabricOf(Req r) {
        long id = r.lng("id");
        if ("PURE_FABRIC".equals(r.get("type"))) {
            JSONObject p = data.find("products", id);
            return p == null ? null : data.find("fabrics", p.getLongValue("fabricId"));
        }
        return data.find("fabrics", id);
    }

    Object fabricPage(Req r) {
        JSONObject f = fabricOf(r);
        if (f == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<h3>" + html(f.get("name")) + "</h3><p>" + html(f.get("description")) + "</p>");
        for (Object img : f.getJSONArray("images")) {
            b.append("<img src=\"").append(html(img)).append("@!al\">");
        }
        return webPage(f.getString("name"), b.toString());
    }

    Object fabricParamPage(Req r) {
        JSONObject f = fabricOf(r);
        if (f == null) {
            return null;
        }
        String[][] rows = {{"面料编号", "fabriccode"}, {"成分", "content"}, {"材质", "material"}, {"幅宽", "width"},
                {"克重", "weight"}, {"厚度", "thickness"}, {"密度", "density"}, {"弹性", "elasticity"},
                {"手感", "handle"}, {"透气性", "aeration"}};
        StringBuilder b = new StringBuilder("<h3>" + html(f.get("name")) + "</h3><table>");
        for (String[] row : rows) {
            b.append("<tr><td>").append(row[0]).append("</td><td>").append(html(f.get(row[1]))).append("</td></tr>");
        }
        return webPage(f.getString("name"), b.append("</table>").toString());
    }

    Object buyDescPage(Req r) {
        StringBuilder b = new StringBuilder("<h3>购买说明</h3>");
        for (JSONObject d : data.list("buyDesc")) {
            b.append("<h4>").append(html(d.get("title"))).append("</h4><p>").append(html(d.get("text"))).append("</p>");
        }
        return webPage("购买说明", b.toString());
    }

    /** A topic with its products; a tap calls the app's "ybgApp" bridge to open the product or search. */
    Object topicPage(Req r) {
        JSONObject t = data.find("topics", r.lng("id"));
        if (t == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<h3>" + html(t.get("title")) + "</h3><img src=\"" + html(t.get("image"))
                + "@!al\"><p>" + html(t.get("description")) + "</p>");
        for (Object id : t.getJSONArray("productIds")) {
            JSONObject p = data.find("products", ((Number) id).longValue());
            b.append("<div onclick=\"ybgApp.forwardInnerPage('DETAIL','").append(p.get("id")).append("')\"><img src=\"")
                    .append(html(p.getJSONArray("colours").getJSONObject(0).get("image"))).append("@!m\"><p>")
                    .append(html(p.get("productname"))).append("</p></div>");
        }
        b.append("<p onclick=\"ybgApp.forwardInnerPage('SEARCH_RESULT','").append(html(t.get("keyword")))
                .append("')\">更多").append(html(t.get("keyword"))).append("</p>");
        return webPage(t.getString("title"), b.toString());
    }

    /** info/app/{id}.html */
    Object articlePage(Req r) {
        JSONObject a;
        try {
            a = data.find("articles", Long.parseLong(r.rest.replace(".html", "")));
        } catch (NumberFormatException e) {
            return null;
        }
        if (a == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<h3>" + html(a.get("title")) + "</h3><p>" + html(a.get("date"))
                + "</p><img src=\"" + html(a.get("logo")) + "@!al\">");
        for (Object para : a.getJSONArray("content")) {
            b.append("<p>").append(html(para)).append("</p>");
        }
        return webPage(a.getString("title"), b.toString());
    }

    Object downloadPage(Req r) {
        JSONObject v = data.obj("version");
        return webPage("下载", "<h3>版本 " + html(v.get("latest")) + "</h3><p>" + html(v.get("msg")) + "</p>");
    }

    // ---- pictures ----

    /** img/... (any size suffix such as "@!m"): a solid-colour PNG whose colour comes from the name. */
    Object picture(Req r) {
        String name = r.rest;
        int at = name.indexOf("@!");
        // The size suffix is cut off and ignored, so every img/ path gets the same 160 by 160
        // picture of one colour taken from the name's hash, where the real shop server serves the
        // stored image.
        return png(at < 0 ? name : name.substring(0, at), 160, 160);
    }

    static byte[] png(String name, int w, int h) {
        try {
            int hash = name.hashCode();
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (80 + ((hash >> 16) & 0x7f));
                row[2 + x * 3] = (byte) (80 + ((hash >> 8) & 0x7f));
                row[3 + x * 3] = (byte) (80 + (hash & 0x7f));
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
