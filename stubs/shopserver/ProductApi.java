// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the shop server replacement: categories, the product list, product detail (with the
 * member's footprint and chosen fabric), the fabric choice, model fitting and adding to the cart.
 */
public class ProductApi extends Api {

    /** Rows per page of GET_GOODS_LIST. */
    static final int LIST_PAGE_SIZE = 6;
    /** The zoom range the fitting renderer accepts. */
    static final double MIN_SIZE = 0.3, MAX_SIZE = 1.0;

    @Override
    public void register(ShopServer s) {
        s.on("GET_PRO_CATEGORY", this::categories);
        s.on("GET_GOODS_LIST", this::productList);
        s.on("GET_GOODS_BY_ID", this::product);
        s.on("FABRIC_FIND_LIST_BY_CATEGORY", this::fabricGroups);
        s.on("GET_SEARCH_FABRIC", this::searchFabric);
        s.on("ADD_FABRIC_CACHE", this::chooseFabric);
        s.on("GET_MODEL_LIST", this::models);
        s.on("MODEL_FITTING", this::fitting);
        s.on("ADD_TROLLERY", this::addToCart);
    }

    Object categories(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject p : data.list("categories")) {
            list.add(CoreApi.categoryParentVO(p));
        }
        return ok().fluentPut("categoryAllList", list);
    }

    /** type = a category parent's id or key; CategoryIdList = leaf or group ids, comma separated. */
    Object productList(Req r) {
        String type = r.need("type");
        String sort = r.get("sort", "dateofmarket-desc");
        String field = "dateofmarket-desc".equals(sort) ? "-date" : "popularity-desc".equals(sort) ? "-visits"
                : "volume-desc".equals(sort) ? "-sales" : null;
        if (field == null) {
            throw error("50000", "排序方式有误");
        }
        List<String> ids = r.get("CategoryIdList", null) == null ? null : Arrays.asList(r.get("CategoryIdList").split(","));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject p : sorted(data.list("products"), field)) {
            JSONObject parent = data.parentOfCategory(p.getJSONArray("categoryIds").getLongValue(0));
            if (!type.equalsIgnoreCase(parent.getString("key")) && !type.equals(parent.getString("id"))) {
                continue;
            }
            if (ids == null || inCategories(parent, p, ids)) {
                rows.add(listVO(p));
            }
        }
        return ok().fluentPut("productList", page(rows, r.page(), LIST_PAGE_SIZE));
    }

    /** Whether one of the product's categories, or the group holding it, is among ids. */
    private static boolean inCategories(JSONObject parent, JSONObject p, List<String> ids) {
        for (Object g : parent.getJSONArray("data")) {
            JSONObject group = (JSONObject) g;
            for (Object c : group.getJSONArray("childrenVoList")) {
                String leaf = ((JSONObject) c).getString("id");
                if (p.getJSONArray("categoryIds").toJavaList(String.class).contains(leaf)
                        && (ids.contains(leaf) || ids.contains(group.getString("id")))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject listVO(JSONObject p) {
        JSONObject o = new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("productname", p.get("productname"))
                .fluentPut("productcode", p.get("code")).fluentPut("keyword", p.get("keyword"))
                .fluentPut("description", p.get("description")).fluentPut("objectType", p.get("type"))
                .fluentPut("productCategoryId", p.getJSONArray("categoryIds").get(0))
                .fluentPut("mainColor", flowerVO(p.getJSONArray("colours").getJSONObject(0), 0))
                .fluentPut("colorList", colorList(p));
        if (isPure(p)) {
            o.put("priceStockOfPureFabricMainColor", pureFabricVO(p));
        }
        return o;
    }

    static boolean isPure(JSONObject p) {
        return "PURE_FABRIC".equals(p.getString("type"));
    }

    static JSONObject flowerVO(JSONObject colour, int order) {
        return new JSONObject(true).fluentPut("id", colour.get("id")).fluentPut("colorcode", colour.get("code"))
                .fluentPut("imagefullpath", colour.get("image")).fluentPut("ismarketable", true).fluentPut("orders", order);
    }

    static JSONArray colorList(JSONObject p) {
        JSONArray list = new JSONArray();
        JSONArray colours = p.getJSONArray("colours");
        for (int i = 0; i < colours.size(); i++) {
            list.add(flowerVO(colours.getJSONObject(i), i));
        }
        return list;
    }

    private JSONObject pureFabricVO(JSONObject p) {
        JSONObject prices = data.prices(p);
        return new JSONObject(true).fluentPut("id", p.get("fabricId")).fluentPut("objectType", "PURE_FABRIC")
                .fluentPut("objectId", p.get("id")).fluentPut("xyPrice", prices.get("xy")).fluentPut("myPrice", prices.get("my"))
                .fluentPut("salePrice", prices.get("sale")).fluentPut("settlePrice", prices.get("dh"))
                .fluentPut("deposit", prices.get("deposit")).fluentPut("settleUnit", prices.get("settleUnit"))
                .fluentPut("saleUnit", prices.get("saleUnit"));
    }

    /** A fabric as FabricVO reads it (FabricListVO takes its id and name), priced by its own prices. */
    static JSONObject fabricVO(JSONObject f) {
        JSONObject pr = f.getJSONObject("prices");
        return new JSONObject(true).fluentPut("id", f.get("id")).fluentPut("name", f.get("name"))
                .fluentPut("fabriccode", f.get("fabriccode")).fluentPut("fabriccategoryid", f.get("classId"))
                .fluentPut("width", f.get("width")).fluentPut("weight", f.get("weight")).fluentPut("gramweight", f.get("gramweight"))
                .fluentPut("material", f.get("material")).fluentPut("content", f.get("content"))
                .fluentPut("thickness", f.get("thickness")).fluentPut("density", f.get("density"))
                .fluentPut("elasticity", f.get("elasticity")).fluentPut("handle", f.get("handle")).fluentPut("aeration", f.get("aeration"))
                .fluentPut("images", f.get("images")).fluentPut("ismarketable", true)
                .fluentPut("printfrontorback", f.getIntValue("printfrontorback"))
                .fluentPut("sampleprice", pr.get("xy")).fluentPut("samplepriceStr", money(pr.getDoubleValue("xy")))
                .fluentPut("meterprice", pr.get("my")).fluentPut("meterpriceStr", money(pr.getDoubleValue("my")))
                .fluentPut("settleprice", pr.get("dh")).fluentPut("settlepriceStr", money(pr.getDoubleValue("dh")))
                .fluentPut("settlepriceunit", pr.get("settleUnit"))
                .fluentPut("saleprice", pr.get("sale")).fluentPut("salepriceStr", money(pr.getDoubleValue("sale")))
                .fluentPut("salepriceunit", pr.get("saleUnit"))
                .fluentPut("deposit", pr.get("deposit")).fluentPut("depositStr", money(pr.getDoubleValue("deposit")))
                .fluentPut("largemeter", pr.get("largemeter"));
    }

    /**
     * productid or colorId; with a member's token the view is recorded as a footprint and a
     * printed product comes on the fabric the member chose last (ADD_FABRIC_CACHE).
     */
    Object product(Req r) {
        JSONObject p = null;
        JSONObject main = null;
        if (r.get("colorId", null) != null) {
            long colorId = r.lng("colorId");
            for (JSONObject q : data.list("products")) {
                for (Object c : q.getJSONArray("colours")) {
                    if (((JSONObject) c).getLongValue("id") == colorId) {
                        p = q;
                        main = (JSONObject) c;
                    }
                }
            }
        } else {
            p = data.find("products", r.lng("productid"));
        }
        if (p == null) {
            throw error("50000", "商品不存在");
        }
        if (main == null) {
            main = p.getJSONArray("colours").getJSONObject(0);
        }
        Store.Member m = store.byToken(r.get("token"));
        JSONObject vo = listVO(p).fluentPut("mainColor", flowerVO(main, 0))
                .fluentPut("visits", p.get("visits")).fluentPut("sales", p.get("sales")).fluentPut("ishot", p.get("hot"))
                .fluentPut("isCollect", m != null && PointsApi.collected(store, m.id, p.getLongValue("id")));
        for (JSONObject d : data.list("buyDesc")) {
            String key = "小样".equals(d.get("title")) ? "xy_content" : "米样".equals(d.get("title")) ? "my_content"
                    : "大货".equals(d.get("title")) ? "dh_content" : null;
            if (key != null) {
                vo.put(key, d.get("text"));
            }
        }
        if (!isPure(p)) {
            Long chosen = m == null ? null : store.chosenFabric.get(m.id);
            JSONObject f = chosen == null ? null : data.find("fabrics", chosen);
            vo.put("default_fabric", fabricVO(f != null ? f : data.find("fabrics", p.getLongValue("fabricId"))));
        }
        if (m != null) {
            PointsApi.viewed(store, m.id, p.getLongValue("id"));
        }
        return ok().fluentPut("productVO", vo);
    }

    /** fabricList: a group per fabric kind, each with its classes and their fabrics. */
    Object fabricGroups(Req r) {
        JSONArray groups = new JSONArray();
        for (JSONObject g : data.list("fabricGroups")) {
            JSONArray classes = new JSONArray();
            for (Object c : g.getJSONArray("classes")) {
                JSONArray fabrics = new JSONArray();
                for (JSONObject f : data.where("fabrics", "classId", ((JSONObject) c).get("id"))) {
                    fabrics.add(fabricVO(f));
                }
                classes.add(new JSONObject(true).fluentPut("name", ((JSONObject) c).get("name")).fluentPut("fabricSimpleList", fabrics));
            }
            groups.add(new JSONObject(true).fluentPut("name", g.get("name")).fluentPut("children", classes));
        }
        return ok().fluentPut("fabricList", groups);
    }

    /** Fabrics whose name or code holds the keyword. */
    Object searchFabric(Req r) {
        String keyword = r.need("keyword").toLowerCase();
        JSONArray list = new JSONArray();
        for (JSONObject f : data.list("fabrics")) {
            if (f.getString("name").toLowerCase().contains(keyword) || f.getString("fabriccode").toLowerCase().contains(keyword)) {
                list.add(fabricVO(f));
            }
        }
        return ok().fluentPut("fabricList", list);
    }

    Object chooseFabric(Req r) {
        Store.Member m = member(r);
        long id = r.lng("fabricId");
        if (data.find("fabrics", id) == null) {
            throw error("50000", "面料不存在");
        }
        store.chosenFabric.put(m.id, id);
        return ok();
    }

    Object models(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject m : data.list("models")) {
            list.add(new JSONObject(true).fluentPut("id", m.get("id")).fluentPut("accessurl", m.get("accessurl")));
        }
        return ok().fluentPut("modelList", list);
    }

    /**
     * cId (a colour), mId (default the first model), x, y, size (default the model's own). The
     * picture is the model's, asked with the parameters it is to be drawn with.
     */
    Object fitting(Req r) {
        long cId = r.lng("cId");
        JSONObject colour = null;
        for (JSONObject p : data.list("products")) {
            for (Object c : p.getJSONArray("colours")) {
                if (((JSONObject) c).getLongValue("id") == cId) {
                    colour = (JSONObject) c;
                }
            }
        }
        if (colour == null) {
            throw error("50000", "花色不存在");
        }
        JSONObject model = r.get("mId", null) == null ? data.list("models").get(0) : data.find("models", r.lng("mId"));
        if (model == null) {
            throw error("50000", "模特不存在");
        }
        int x = r.num("x", model.getIntValue("x"));
        int y = r.num("y", model.getIntValue("y"));
        double size;
        try {
            size = r.get("size", null) == null ? model.getDoubleValue("size") : Double.parseDouble(r.get("size"));
        } catch (NumberFormatException e) {
            throw error("50000", "参数size有误");
        }
        size = Math.round(size * 100) / 100.0;
        if (size < MIN_SIZE || size > MAX_SIZE) {
            throw error("50000", "缩放比例须在" + MIN_SIZE + "到" + MAX_SIZE + "之间");
        }
        String view = model.getString("accessurl") + "?cId=" + cId + "&x=" + x + "&y=" + y + "&size=" + size;
        return ok().fluentPut("x", x).fluentPut("y", y).fluentPut("size", size).fluentPut("modelView", view)
                .fluentPut("mainColor", flowerVO(colour, 0));
    }

    /**
     * productid, flowercolorid (not for a sample), quantity, code (1 sample, 2 metre sample,
     * 3 bulk), printside, pot, productCode, colorId (PURE_FABRIC) or fabricid. The same line
     * again adds to its quantity.
     */
    Object addToCart(Req r) {
        Store.Member m = member(r);
        JSONObject p = data.find("products", r.lng("productid"));
        if (p == null) {
            throw error("50000", "商品不存在");
        }
        int code = r.num("code", 0);
        if (code < 1 || code > 3) {
            throw error("50000", "参数code有误");
        }
        String colourParam = r.get("flowercolorid", null) != null ? "flowercolorid" : isPure(p) ? "colorId" : null;
        JSONObject colour = null;
        if (colourParam != null) {
            long colourId = r.lng(colourParam);
            for (Object c : p.getJSONArray("colours")) {
                if (((JSONObject) c).getLongValue("id") == colourId) {
                    colour = (JSONObject) c;
                }
            }
            if (colour == null) {
                throw error("50000", "花型颜色不存在");
            }
        } else if (code != 1) {
            throw error("50000", "请选择一种花型颜色");
        }
        JSONObject fabric = data.find("fabrics", isPure(p) ? p.getLongValue("fabricId") : r.lng("fabricid"));
        if (fabric == null) {
            throw error("50000", "面料不存在");
        }
        JSONObject pr = isPure(p) ? data.prices(p) : fabric.getJSONObject("prices");
        int quantity = r.num("quantity", 0);
        int min = code == 1 ? 1 : code == 2 ? (isPure(p) ? 1 : 2) : "米".equals(pr.getString("saleUnit")) ? 30 : 1;
        int max = code == 1 ? 99 : code == 2 ? 29 : "米".equals(pr.getString("saleUnit")) ? 9999 : 99;
        if (quantity < min || quantity > max) {
            throw error("50000", "数量须在" + min + "到" + max + "之间");
        }
        int printside = r.num("printside", -1);
        long colourId = colour == null ? 0 : colour.getLongValue("id");
        for (JSONObject row : store.rows(store.carts, m.id)) {
            if (row.getLongValue("productId") == p.getLongValue("id") && row.getLongValue("fabricId") == fabric.getLongValue("id")
                    && CartApi.SIZE_TYPES[code].equals(row.getString("sizeType")) && row.getIntValue("printSide") == printside
                    && (colour == null || row.getLongValue("colorId") == colourId)) {
                CartApi.setQuantity(row, Math.min(max, row.getIntValue("quantity") + quantity));
                return ok("添加成功");
            }
        }
        store.rows(store.carts, m.id).add(CartApi.cartRow(data, store.nextId(), p, fabric.getLongValue("id"), colourId, code, quantity, printside));
        return ok("添加成功");
    }
}
