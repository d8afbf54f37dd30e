// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the shop server replacement: word search, picture search (mean colour of the upload),
 * similar colours, the product of a colour, and the fabric lists (pages, shell fabrics, fabric
 * categories). Colours are compared by their "rgb" in data.json (distance in RGB space).
 */
public class SearchApi extends Api {

    /** The word search pages by the app's own page size (StringSearchActivity.PAGE_SIZE). */
    static final int WORD_PAGE_SIZE = 20;
    /** How many colours a similarity search answers. */
    static final int SIMILAR_LIMIT = 8;
    /** A picture matches a product whose nearest colour lies within this RGB distance of its mean colour. */
    static final double PICTURE_DISTANCE = 80;

    @Override
    public void register(ShopServer s) {
        s.on("FONT_SEARCH", this::wordSearch);
        s.on("SEARCH_FLOWER_FABRIC", this::pictureSearch);
        s.on("GETSIMILARITY", this::similar);
        s.on("GET_GOODS_BY_COLOR_ID", this::productOfColour);
        s.on("FABRIC_GET_PAGE_LIST", this::fabricPage);
        s.on("INDEX_SHELL_FABRIC", this::shellFabrics);
        s.on("FABRIC_CATEGORY_LIST", this::fabricCategories);
    }

    /** {wd, page}: products whose name, code, colour codes or keywords hold the word, best sellers first. */
    Object wordSearch(Req r) {
        String wd = r.get("wd", "").trim().toLowerCase();
        if (wd.isEmpty()) {
            throw error("50000", "请输入搜索关键字");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject p : sorted(data.list("products"), "-sales")) {
            StringBuilder text = new StringBuilder(p.getString("productname") + " " + p.get("code") + " " + p.get("keyword"));
            for (Object c : p.getJSONArray("colours")) {
                text.append(" ").append(((JSONObject) c).getString("code"));
            }
            if (text.toString().toLowerCase().contains(wd)) {
                found.add(p);
            }
        }
        JSONArray list = new JSONArray();
        JSONArray rows = new JSONArray();
        for (JSONObject p : page(found, r.page(), WORD_PAGE_SIZE)) {
            JSONObject colour = p.getJSONArray("colours").getJSONObject(0);
            list.add(productVO(p, colour));
            rows.add(new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("productname", p.get("productname"))
                    .fluentPut("mainflowercolor", new JSONObject(true).fluentPut("imagefullpath", colour.get("image"))));
        }
        return ok().fluentPut("productList", list).fluentPut("apiPageResult", new JSONObject(true).fluentPut("data", rows)
                .fluentPut("page", r.page()).fluentPut("pageSize", WORD_PAGE_SIZE).fluentPut("total", found.size()));
    }

    /** Multipart {file[]}: the products with a colour near the picture's mean colour, nearest first. */
    Object pictureSearch(Req r) throws Exception {
        byte[] upload = r.files.get("file[]");
        if (upload == null) {
            throw error("50000", "请上传图片");
        }
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(upload));
        if (img == null) {
            throw error("50000", "无法识别该图片");
        }
        long sr = 0, sg = 0, sb = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y);
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
        }
        long n = (long) img.getWidth() * img.getHeight();
        int[] mean = {(int) (sr / n), (int) (sg / n), (int) (sb / n)};
        List<Object[]> matches = new ArrayList<Object[]>();
        for (JSONObject p : data.list("products")) {
            JSONObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Object c : p.getJSONArray("colours")) {
                double d = distance(mean, rgb((JSONObject) c));
                if (d < bestDistance) {
                    best = (JSONObject) c;
                    bestDistance = d;
                }
            }
            if (bestDistance <= PICTURE_DISTANCE) {
                matches.add(new Object[]{p, best, bestDistance});
            }
        }
        JSONArray list = new JSONArray();
        for (Object[] m : byDistance(matches)) {
            list.add(productVO((JSONObject) m[0], (JSONObject) m[1]));
        }
        return ok().fluentPut("similarColorList", list);
    }

    /**
     * {colorId, imageUrl} (product detail) or {keycolorid, url} (similar patterns screen): the colours
     * of other products nearest to that colour, as products (similarColorList) and as picture
     * matches (apiListResult.data).
     */
    Object similar(Req r) {
        String id = r.get("colorId", r.get("keycolorid", ""));
        String url = r.get("imageUrl", r.get("url", ""));
        JSONObject[] pc = null;
        for (JSONObject p : data.list("products")) {
            for (Object o : p.getJSONArray("colours")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("id").equals(id) || pc == null && url.startsWith(c.getString("image"))) {
                    pc = new JSONObject[]{p, c};
                }
            }
        }
        if (pc == null) {
            throw error("50000", "没有该花色");
        }
        int[] key = rgb(pc[1]);
        List<Object[]> near = new ArrayList<Object[]>();
        for (JSONObject p : data.list("products")) {
            if (p.getLongValue("id") != pc[0].getLongValue("id")) {
                for (Object c : p.getJSONArray("colours")) {
                    near.add(new Object[]{p, c, distance(key, rgb((JSONObject) c))});
                }
            }
        }
        JSONArray products = new JSONArray();
        JSONArray matches = new JSONArray();
        for (Object[] m : limit(byDistance(near), SIMILAR_LIMIT)) {
            JSONObject c = (JSONObject) m[1];
            products.add(productVO((JSONObject) m[0], c));
            matches.add(new JSONObject(true).fluentPut("id", c.get("id")).fluentPut("fullUrl", c.get("image"))
                    .fluentPut("objectcode", c.getString("id")).fluentPut("objecttype", "COLOR").fluentPut("orders", matches.size() + 1));
        }
        return ok().fluentPut("similarColorList", products).fluentPut("apiListResult", new JSONObject(true).fluentPut("data", matches));
    }

    /** {colorId}: the product that has the colour, that colour as its main one (product; apiSingleResult.data). */
    Object productOfColour(Req r) {
        long id = r.lng("colorId");
        for (JSONObject p : data.list("products")) {
            for (Object c : p.getJSONArray("colours")) {
                if (((JSONObject) c).getLongValue("id") == id) {
                    JSONObject vo = productVO(p, (JSONObject) c);
                    return ok().fluentPut("product", vo).fluentPut("apiSingleResult", new JSONObject(true).fluentPut("data", vo));
                }
            }
        }
        throw error("50000", "没有该花色的商品");
    }

    /** {page}: the fabrics, a page at a time. */
    Object fabricPage(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject f : page(data.list("fabrics"), r.page(), PAGE_SIZE)) {
            list.add(ProductApi.fabricVO(f));
        }
        return ok().fluentPut("fabricList", list);
    }

    /** The fabrics sold by themselves (PURE_FABRIC products) and the fabric groups with their classes. */
    Object shellFabrics(Req r) {
        JSONArray products = new JSONArray();
        for (JSONObject p : sorted(data.where("products", "type", "PURE_FABRIC"), "-sales")) {
            products.add(productVO(p, p.getJSONArray("colours").getJSONObject(0)));
        }
        JSONArray groups = new JSONArray();
        for (JSONObject g : data.list("fabricGroups")) {
            JSONArray classes = new JSONArray();
            for (Object c : g.getJSONArray("classes")) {
                classes.add(new JSONObject(true).fluentPut("id", ((JSONObject) c).get("id")).fluentPut("name", ((JSONObject) c).get("name")));
            }
            groups.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("name", g.get("name")).fluentPut("childrenVoList", classes));
        }
        return ok().fluentPut("productList", products).fluentPut("categoryVo", groups);
    }

    /** The fabric groups, each class with its fabrics (FabricSelectListVO). */
    Object fabricCategories(Req r) {
        JSONArray groups = new JSONArray();
        for (JSONObject g : data.list("fabricGroups")) {
            JSONArray classes = new JSONArray();
            for (Object o : g.getJSONArray("classes")) {
                JSONObject c = (JSONObject) o;
                JSONArray fabrics = new JSONArray();
                for (JSONObject f : data.where("fabrics", "classId", c.get("id"))) {
                    fabrics.add(ProductApi.fabricVO(f));
                }
                classes.add(new JSONObject(true).fluentPut("id", c.get("id")).fluentPut("name", c.get("name")).fluentPut("fabricSimpleList", fabrics));
            }
            groups.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("name", g.get("name")).fluentPut("children", classes));
        }
        return ok().fluentPut("categoryList", groups);
    }

    /** A product as ProductVO / ProductListVO read it, with {@code colour} as its main colour. */
    JSONObject productVO(JSONObject p, JSONObject colour) {
        JSONArray colours = new JSONArray();
        for (Object c : p.getJSONArray("colours")) {
            colours.add(ProductApi.flowerVO((JSONObject) c, colours.size() + 1));
        }
        JSONObject vo = new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("productname", p.get("productname"))
                .fluentPut("productcode", p.get("code")).fluentPut("keyword", p.get("keyword"))
                .fluentPut("description", p.get("description")).fluentPut("objectType", p.get("type"))
                .fluentPut("ismarketable", true).fluentPut("sales", p.get("sales")).fluentPut("visits", p.get("visits"))
                .fluentPut("mainColor", ProductApi.flowerVO(colour, 1)).fluentPut("colorList", colours);
        if (ProductApi.isPure(p)) {
            JSONObject prices = data.prices(p);
            vo.put("priceStockOfPureFabricMainColor", new JSONObject(true).fluentPut("id", colour.get("id"))
                    .fluentPut("objectType", "COLOR").fluentPut("objectId", colour.get("id"))
                    .fluentPut("xyPrice", prices.get("xy")).fluentPut("myPrice", prices.get("my"))
                    .fluentPut("salePrice", prices.get("sale")).fluentPut("settlePrice", prices.get("dh"))
                    .fluentPut("deposit", prices.get("deposit")).fluentPut("settleUnit", prices.get("settleUnit"))
                    .fluentPut("saleUnit", prices.get("saleUnit")));
        }
        return vo;
    }

    static int[] rgb(JSONObject colour) {
        int v = Integer.parseInt(colour.getString("rgb").substring(1), 16);
        return new int[]{(v >> 16) & 0xff, (v >> 8) & 0xff, v & 0xff};
    }

    static double distance(int[] a, int[] b) {
        return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));
    }

    /** Rows {product, colour, distance} nearest first. */
    static List<Object[]> byDistance(List<Object[]> rows) {
        Collections.sort(rows, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Double.compare((Double) a[2], (Double) b[2]);
            }
        });
        return rows;
    }
}
