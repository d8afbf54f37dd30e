// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the shop server replacement: a member's points and what hangs on them (daily sign-in,
 * gold notes exchanged for points from data.json's gift kinds), favourites and footprints.
 * Rows: store.signIns {id, date yyyy-MM-dd}; store.goldNotes {id, giftId, amount, quantity 1,
 * duedateStr, ...} (one row per note); store.favourites {id, productid}; store.footprints
 * {id, productid}, newest first. Product detail (ProductApi) calls viewed() and collected().
 */
public class PointsApi extends Api {

    /** The app appends a page of fewer than 20 rows as the last one (GoldNoteActivity, CollectActivity). */
    static final int POINTS_PAGE_SIZE = 20;
    /** Footprints kept per member. */
    static final int FOOTPRINT_LIMIT = 50;

    @Override
    public void register(ShopServer s) {
        s.on("GET_SIGIN_LOG", this::signLog);
        s.on("SIGIN", this::signIn);
        s.on("GET_GIFT_LIST", this::gifts);
        s.on("EXCHANGE_GIFT_BY_USER", this::exchange);
        s.on("GET_GIFT_LIST_BY_USER", this::myGoldNotes);
        s.on("COLLECT_ADD", this::collectAdd);
        s.on("COLLECT_DEL", this::collectDel);
        s.on("COLLECT_LIST", this::collectList);
        s.on("MY_FOOTPRINT", this::footprints);
        s.on("CLEAN_FOOTPRINT", this::cleanFootprints);
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    // ---- sign-in ----

    /** This month's sign-in days, oldest first, in both shapes the app reads, and the member's points. */
    Object signLog(Req r) {
        Store.Member m = member(r);
        String month = day(new Date()).substring(0, 8);
        JSONArray dates = new JSONArray();
        for (JSONObject s : sorted(store.rows(store.signIns, m.id), "date")) {
            if (s.getString("date").startsWith(month)) {
                dates.add(s.getString("date"));
            }
        }
        return ok().fluentPut("integral_dateList", dates).fluentPut("apiListResult", new JSONObject(true).fluentPut("data", dates))
                .fluentPut("integral", m.info.getIntValue("integral"));
    }

    Object signIn(Req r) {
        Store.Member m = member(r);
        String today = day(new Date());
        List<JSONObject> signs = store.rows(store.signIns, m.id);
        for (JSONObject s : signs) {
            if (today.equals(s.getString("date"))) {
                throw error("50000", "今天已经签到过了,明天再来吧");
            }
        }
        signs.add(new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("date", today));
        int integral = m.info.getIntValue("integral") + data.obj("rules").getIntValue("signinIntegral");
        m.info.put("integral", integral);
        return ok("签到成功").fluentPut("member_integral", integral);
    }

    // ---- gold notes ----

    /** The due date of a note of this gift kind exchanged today. */
    static String dueDate(JSONObject gift) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, gift.getIntValue("dueperiod"));
        return day(c.getTime());
    }

    /** A gift kind as GoldNoteVO reads it. */
    static JSONObject giftVO(JSONObject g) {
        return new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("amount", g.get("amount"))
                .fluentPut("dueperiod", g.get("dueperiod")).fluentPut("duedateStr", dueDate(g))
                .fluentPut("giftname", g.get("giftname")).fluentPut("gifttype", g.getString("id"))
                .fluentPut("sizetype", g.get("sizetype")).fluentPut("stock", g.get("stock"));
    }

    Object gifts(Req r) {
        Store.Member m = member(r);
        JSONArray list = new JSONArray();
        for (JSONObject g : page(sorted(data.list("gifts"), "amount"), r.page(), POINTS_PAGE_SIZE)) {
            list.add(giftVO(g));
        }
        return ok().fluentPut("giftList", list).fluentPut("integral", m.info.getIntValue("integral"));
    }

    /** Spends gift.integral x quantity points for that many notes of the kind. */
    Object exchange(Req r) {
        Store.Member m = member(r);
        JSONObject gift = data.find("gifts", r.lng("giftId"));
        if (gift == null) {
            throw error("50000", "没有该金券");
        }
        int quantity = r.num("quantity", 0);
        if (quantity <= 0) {
            throw error("50000", "兑换数量有误");
        }
        int cost = gift.getIntValue("integral") * quantity;
        int integral = m.info.getIntValue("integral");
        if (cost > integral) {
            throw error("50000", "积分不足,兑换需要" + cost + "积分,您当前有" + integral + "积分");
        }
        m.info.put("integral", integral - cost);
        List<JSONObject> notes = store.rows(store.goldNotes, m.id);
        for (int i = 0; i < quantity; i++) {
            notes.add(giftVO(gift).fluentPut("id", store.nextId()).fluentPut("giftId", gift.get("id")).fluentPut("quantity", 1));
        }
        return ok("兑换成功").fluentPut("integral", integral - cost);
    }

    /** The member's unexpired notes, the soonest due first (MyGoldNoteVO). */
    Object myGoldNotes(Req r) {
        Store.Member m = member(r);
        String today = day(new Date());
        List<JSONObject> valid = new ArrayList<JSONObject>();
        for (JSONObject n : sorted(store.rows(store.goldNotes, m.id), "duedateStr")) {
            if (n.getString("duedateStr").compareTo(today) >= 0) {
                valid.add(n);
            }
        }
        return ok().fluentPut("giftList", limit(valid, r.num("limit", 0)));
    }

    /**
     * Takes the member's notes named in ids ("7,9", empty parts ignored) for an order and answers
     * their total amount; an id the member does not hold answers 50000.
     */
    public static int useGoldNotes(Store store, long memberId, String ids) {
        List<JSONObject> notes = store.rows(store.goldNotes, memberId);
        List<JSONObject> taken = new ArrayList<JSONObject>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JSONObject n;
            try {
                n = store.row(store.goldNotes, memberId, Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                n = null;
            }
            if (n == null || taken.contains(n)) {
                throw error("50000", "金券" + id.trim() + "不可用");
            }
            taken.add(n);
        }
        int total = 0;
        for (JSONObject n : taken) {
            notes.remove(n);
            total += n.getIntValue("amount");
        }
        return total;
    }

    // ---- favourites ----

    /** True when the member has the product among the favourites. */
    public static boolean collected(Store store, long memberId, long productId) {
        return favourite(store, memberId, productId) != null;
    }

    static JSONObject favourite(Store store, long memberId, long productId) {
        for (JSONObject f : store.rows(store.favourites, memberId)) {
            if (f.getLongValue("productid") == productId) {
                return f;
            }
        }
        return null;
    }

    JSONObject product(Req r) {
        JSONObject p = data.find("products", r.lng("productid"));
        if (p == null) {
            throw error("50000", "没有该商品");
        }
        return p;
    }

    Object collectAdd(Req r) {
        Store.Member m = member(r);
        JSONObject p = product(r);
        if (collected(store, m.id, p.getLongValue("id"))) {
            throw error("50000", "该商品已收藏");
        }
        store.rows(store.favourites, m.id).add(0, new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("productid", p.get("id")));
        return ok("收藏成功");
    }

    Object collectDel(Req r) {
        Store.Member m = member(r);
        JSONObject f = favourite(store, m.id, product(r).getLongValue("id"));
        if (f == null) {
            throw error("50000", "该商品未收藏");
        }
        store.rows(store.favourites, m.id).remove(f);
        return ok("取消成功");
    }

    /** The member's favourites, newest first (CollectVO). */
    Object collectList(Req r) {
        Store.Member m = member(r);
        JSONArray list = new JSONArray();
        for (JSONObject f : page(store.rows(store.favourites, m.id), r.page(), POINTS_PAGE_SIZE)) {
            JSONObject p = data.find("products", f.getLongValue("productid"));
            JSONObject prices = data.prices(p);
            list.add(new JSONObject(true).fluentPut("id", f.get("id")).fluentPut("productid", p.get("id"))
                    .fluentPut("productcode", p.get("code"))
                    .fluentPut("procuctpicpath", p.getJSONArray("colours").getJSONObject(0).get("image"))
                    .fluentPut("priceDesc", "¥" + money(prices.getDoubleValue("dh")) + "/" + prices.getString("settleUnit")));
        }
        return ok().fluentPut("collectList", list);
    }

    // ---- footprints ----

    /** Records that the member viewed the product's detail: it moves to the front of the footprints. */
    public static void viewed(Store store, long memberId, long productId) {
        List<JSONObject> prints = store.rows(store.footprints, memberId);
        for (Iterator<JSONObject> i = prints.iterator(); i.hasNext(); ) {
            if (i.next().getLongValue("productid") == productId) {
                i.remove();
            }
        }
        prints.add(0, new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("productid", productId));
        while (prints.size() > FOOTPRINT_LIMIT) {
            prints.remove(prints.size() - 1);
        }
    }

    /** The member's viewed products, newest first, as ProductVO (name, main colour, a pure fabric's price). */
    Object footprints(Req r) {
        Store.Member m = member(r);
        JSONArray list = new JSONArray();
        for (JSONObject f : store.rows(store.footprints, m.id)) {
            JSONObject p = data.find("products", f.getLongValue("productid"));
            JSONObject colour = p.getJSONArray("colours").getJSONObject(0);
            JSONObject vo = new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("productname", p.get("productname"))
                    .fluentPut("productcode", p.get("code")).fluentPut("objectType", p.get("type"))
                    .fluentPut("mainColor", new JSONObject(true).fluentPut("id", colour.get("id"))
                            .fluentPut("colorcode", colour.get("code")).fluentPut("imagefullpath", colour.get("image")));
            JSONObject own = p.getJSONObject("prices");
            if (own != null) {
                // A pure fabric has its own price; a printed pattern shows "价格定制".
                vo.put("priceStockOfPureFabricMainColor", new JSONObject(true).fluentPut("settlePrice", own.getDoubleValue("dh"))
                        .fluentPut("settleUnit", own.get("settleUnit")).fluentPut("saleUnit", own.get("saleUnit")));
            }
            list.add(vo);
        }
        return ok().fluentPut("cacheList", list);
    }

    Object cleanFootprints(Req r) {
        store.rows(store.footprints, member(r).id).clear();
        return ok("足迹已清空");
    }
}
