// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the shop server replacement: the cart (store.carts, rows shaped like TrolleyItemVO, made
 * by cartRow), checkout (ADD_TROLLERYORDER makes an order of chosen cart rows, ORDER_CONFIRM issues
 * its first payment), the member's addresses (store.addresses, rows shaped like SiteVO), the area
 * tree and the logistics companies serving a county.
 * An order in store.orders is an OrderVO-shaped object (see newOrder) plus "items" (OrderItemVO
 * rows), "deliveries" (empty at first), "logs" (OrderLogVO rows) and "payments" (PayVO rows).
 */
public class CartApi extends Api {

    static final String[] SIZE_TYPES = {"", "XY", "MY", "DH"};
    static final String[] SIZE_TYPE_DESC = {"", "小样", "米样", "大货"};

    @Override
    public void register(ShopServer s) {
        s.on("GET_TROLLERY", this::trolley);
        s.on("EDIT_TROLLERY", this::editTrolley);
        s.on("DEL_TROLLERY", this::delTrolley);
        s.on("REMOVES_ALL_TROLLEY", this::removeAll);
        s.on("GET_MEMBER_DEFAULT_SITE", this::defaultSite);
        s.on("GET_MEMBER_SITE", this::sites);
        s.on("SETTER_DEFULT_SITE", this::setDefaultSite);
        s.on("DEL_MEMBER_SITE", this::delSite);
        s.on("INSERT_MEMBER_SITE", this::insertSite);
        s.on("EDIT_MEMBER_SITE", this::editSite);
        s.on("GET_AREA", this::areas);
        s.on("GET_CORPORATION_BY_SITE", this::logistics);
        s.on("ADD_TROLLERYORDER", this::addOrder);
        s.on("ORDER_CONFIRM", this::confirm);
    }

    // ---- cart ----

    /**
     * A cart row as TrolleyItemVO reads it. code: 1 小样 (XY, per 份), 2 米样 (MY, per 米), 3 大货 (DH,
     * the deposit per sale unit is paid first); fabricId: the chosen fabric of a printed product (its
     * default when unknown; a PURE_FABRIC product has its own prices); colourId: one of the product's
     * colours (the first when unknown); printSide 1 正面, 0 毛面, -1 none.
     */
    public static JSONObject cartRow(Data data, long id, JSONObject product, long fabricId, long colourId,
                                     int code, int quantity, int printSide) {
        JSONObject fabric = data.find("fabrics", fabricId);
        if (fabric == null || product.getJSONObject("prices") != null) {
            fabric = data.find("fabrics", product.getLongValue("fabricId"));
        }
        JSONObject prices = product.getJSONObject("prices") != null ? product.getJSONObject("prices") : fabric.getJSONObject("prices");
        JSONObject colour = product.getJSONArray("colours").getJSONObject(0);
        for (Object c : product.getJSONArray("colours")) {
            if (((JSONObject) c).getLongValue("id") == colourId) {
                colour = (JSONObject) c;
            }
        }
        JSONObject category = null;
        for (JSONObject p : data.list("categories")) {
            for (Object g : p.getJSONArray("data")) {
                for (Object c : ((JSONObject) g).getJSONArray("childrenVoList")) {
                    if (((JSONObject) c).getLongValue("id") == product.getJSONArray("categoryIds").getLongValue(0)) {
                        category = (JSONObject) c;
                    }
                }
            }
        }
        JSONObject row = new JSONObject(true).fluentPut("id", id).fluentPut("productId", product.get("id"))
                .fluentPut("productname", product.get("productname")).fluentPut("productObjectType", product.get("type"))
                .fluentPut("productCategoryLabel", category == null ? "" : category.get("name"))
                .fluentPut("colorId", colour.get("id")).fluentPut("colorcode", colour.get("code"))
                .fluentPut("colorImagePath", colour.get("image")).fluentPut("fabricId", fabric.get("id"))
                .fluentPut("fabricName", fabric.get("name")).fluentPut("fabricCode", fabric.get("fabriccode"))
                .fluentPut("width", fabric.get("width")).fluentPut("gramweight", fabric.get("gramweight"))
                .fluentPut("sizeType", SIZE_TYPES[code]).fluentPut("sizeTypeDesc", SIZE_TYPE_DESC[code])
                .fluentPut("xiaoYang", code == 1).fluentPut("miYang", code == 2).fluentPut("daHuo", code == 3)
                .fluentPut("printSide", printSide).fluentPut("saleunit", code == 1 ? "份" : code == 2 ? "米" : prices.get("saleUnit"))
                .fluentPut("settlepriceunit", prices.get("settleUnit"))
                .fluentPut("sampleprice", prices.getIntValue("xy")).fluentPut("samplepriceStr", money(prices.getDoubleValue("xy")))
                .fluentPut("meterprice", prices.getDouble("my")).fluentPut("meterpriceStr", money(prices.getDoubleValue("my")))
                .fluentPut("settleprice", prices.getDouble("dh")).fluentPut("settlepriceStr", money(prices.getDoubleValue("dh")))
                .fluentPut("saleprice", prices.getDouble("sale")).fluentPut("salepriceStr", money(prices.getDoubleValue("sale")))
                .fluentPut("deposit", prices.getDouble("deposit")).fluentPut("depositStr", money(prices.getDoubleValue("deposit")));
        setQuantity(row, quantity);
        return row;
    }

    /** Sets a cart row's quantity and its subtotal (sample, meter or deposit price times quantity). */
    public static void setQuantity(JSONObject row, int quantity) {
        double unit = row.getDoubleValue(row.getBooleanValue("xiaoYang") ? "samplepriceStr" : row.getBooleanValue("miYang") ? "meterprice" : "deposit");
        double subtotal = round(unit * quantity);
        row.fluentPut("quantity", quantity).fluentPut("subtotalPrice", subtotal).fluentPut("subtotalPriceStr", money(subtotal));
    }

    /** The rows as TrolleyVO reads them, all selected; EDIT_TROLLERY's reader names the total selectedTotalPriceStr. */
    static JSONObject trolleyVO(List<JSONObject> rows) {
        double total = 0;
        JSONArray ids = new JSONArray();
        for (JSONObject row : rows) {
            total += row.getDoubleValue("subtotalPrice");
            ids.add(row.get("id"));
        }
        total = round(total);
        return new JSONObject(true).fluentPut("selectedTrolleyList", rows).fluentPut("selectedTrolleyAmount", rows.size())
                .fluentPut("selectedTrolleyTotalPrice", total).fluentPut("totalPriceStr", money(total))
                .fluentPut("selectedTotalPriceStr", money(total)).fluentPut("selectedTrolleyIdList", ids);
    }

    Object trolley(Req r) {
        return ok().fluentPut("myTrollery", trolleyVO(store.rows(store.carts, member(r).id)));
    }

    Object editTrolley(Req r) {
        Store.Member m = member(r);
        JSONObject row = cartRow(m, r.lng("id"));
        int quantity = r.num("quantity", 0);
        if (quantity < 1) {
            throw error("50000", "购买数量有误");
        }
        setQuantity(row, quantity);
        List<JSONObject> selected = new ArrayList<JSONObject>();
        for (long id : ids(r.get("ids", String.valueOf(row.get("id"))))) {
            selected.add(cartRow(m, id));
        }
        return ok().fluentPut("trolley", trolleyVO(selected));
    }

    Object delTrolley(Req r) {
        Store.Member m = member(r);
        store.rows(store.carts, m.id).remove(cartRow(m, r.lng("removeId")));
        return ok();
    }

    Object removeAll(Req r) {
        Store.Member m = member(r);
        for (long id : ids(r.need("removeIds"))) {
            store.rows(store.carts, m.id).remove(cartRow(m, id));
        }
        return ok();
    }

    private JSONObject cartRow(Store.Member m, long id) {
        return row(store.carts, m.id, id, "购物车中没有该商品");
    }

    // ---- addresses, areas, logistics ----

    Object sites(Req r) {
        return ok().fluentPut("addressList", limit(store.rows(store.addresses, member(r).id), r.num("limit", 0)));
    }

    /** The default address; none (no "address") when the member has not set one. */
    Object defaultSite(Req r) {
        for (JSONObject site : store.rows(store.addresses, member(r).id)) {
            if (site.getIntValue("isdefault") == 1) {
                return ok().fluentPut("address", site);
            }
        }
        return ok();
    }

    Object setDefaultSite(Req r) {
        Store.Member m = member(r);
        makeDefault(m, site(m, r.lng("addressId")));
        return ok();
    }

    Object delSite(Req r) {
        Store.Member m = member(r);
        store.rows(store.addresses, m.id).remove(site(m, r.lng("addressId")));
        return ok();
    }

    /** Adds an address; apiMsgResult.message is the new id (the app then sets it default itself). */
    Object insertSite(Req r) {
        Store.Member m = member(r);
        JSONObject site = fillSite(new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("memberid", m.id)
                .fluentPut("isdefault", 0), r);
        store.rows(store.addresses, m.id).add(site);
        return ok("添加成功").fluentPut("apiMsgResult", new JSONObject(true).fluentPut("message", String.valueOf(site.get("id"))));
    }

    /** Edits an address; isdefault "1" makes it the default, its absence clears the flag. */
    Object editSite(Req r) {
        Store.Member m = member(r);
        JSONObject site = fillSite(site(m, r.lng("id")), r);
        if ("1".equals(r.get("isdefault"))) {
            makeDefault(m, site);
        } else {
            site.put("isdefault", 0);
        }
        return ok("编辑成功");
    }

    private JSONObject fillSite(JSONObject site, Req r) {
        JSONObject county = data.find("areas", r.lng("countyid"));
        JSONObject city = data.find("areas", r.lng("cityid"));
        if (county == null || city == null || county.getLongValue("parentId") != city.getLongValue("id")
                || city.getLongValue("parentId") != r.lng("provinceid")) {
            throw error("50000", "省市区有误");
        }
        return site.fluentPut("linkman", r.need("linkman")).fluentPut("mobile", r.need("mobile"))
                .fluentPut("zipcode", r.get("zipcode", "")).fluentPut("provinceid", r.lng("provinceid"))
                .fluentPut("cityid", r.lng("cityid")).fluentPut("countyid", r.lng("countyid"))
                .fluentPut("region", r.need("region")).fluentPut("address", r.need("address"));
    }

    private void makeDefault(Store.Member m, JSONObject site) {
        for (JSONObject s : store.rows(store.addresses, m.id)) {
            s.put("isdefault", s == site ? 1 : 0);
        }
    }

    private JSONObject site(Store.Member m, long id) {
        return row(store.addresses, m.id, id, "收货地址不存在");
    }

    /** The areas under parentId (provinces without it), as areaList for SiteModelImpl and apiListResult.data for AreaDataLoader. */
    Object areas(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject a : data.where("areas", "parentId", r.num("parentId", 0))) {
            list.add(new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("name", a.get("name")));
        }
        return ok().fluentPut("areaList", list).fluentPut("apiListResult", new JSONObject(true).fluentPut("data", list));
    }

    Object logistics(Req r) {
        long county = r.lng("areaId");
        JSONArray list = new JSONArray();
        for (JSONObject l : data.list("logistics")) {
            if (l.getJSONArray("areaIds").toJavaList(Long.class).contains(county)) {
                list.add(new JSONObject(true).fluentPut("id", l.get("id")).fluentPut("lname", l.get("lname"))
                        .fluentPut("lphone", l.get("lphone")).fluentPut("laddress", l.get("laddress")));
            }
        }
        return ok().fluentPut("logistList", list);
    }

    // ---- checkout ----

    /**
     * ADD_TROLLERYORDER: the chosen cart rows become an order (status 1) delivered to the address;
     * the chosen gold notes are used up (PointsApi.useGoldNotes) and deducted from the first payment; the rows
     * leave the cart.
     */
    Object addOrder(Req r) {
        Store.Member m = member(r);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (long id : ids(r.need("trolleyIds"))) {
            rows.add(cartRow(m, id));
        }
        JSONObject site = site(m, r.lng("addressId"));
        boolean selfpick = !"false".equals(r.get("isSelfpick"));
        if (!selfpick && r.get("dhLogisticsCompany", null) == null) {
            throw error("50000", "请选择物流");
        }
        JSONObject order = newOrder(data, store, m.id, rows, site, PointsApi.useGoldNotes(store, m.id, r.get("giftIds")));
        order.fluentPut("isSelfpick", selfpick).fluentPut("orderremark", r.get("orderremark", ""))
                .fluentPut("giftIds", r.get("giftIds", null));
        if (!selfpick) {
            order.fluentPut("xyMyLogisticsCompany", r.get("xyMyLogisticsCompany")).fluentPut("dhLogisticsType", r.get("dhLogisticsType"))
                    .fluentPut("dhLogisticsCompany", r.get("dhLogisticsCompany")).fluentPut("dhLogisticsPhone", r.get("dhLogisticsPhone"))
                    .fluentPut("dhLogisticsAddress", r.get("dhLogisticsAddress"));
        }
        store.rows(store.carts, m.id).removeAll(rows);
        store.rows(store.orders, m.id).add(order);
        return ok("下单成功").fluentPut("order", orderVO(order));
    }

    /**
     * A new order (status 1, waiting for its first payment) of the cart rows to the address: total =
     * the rows' subtotals (deposits for bulk rows), discount = the gold notes' amount (at most the total),
     * firstpayment = total - discount; no final payment until a bulk delivery is measured.
     */
    public static JSONObject newOrder(Data data, Store store, long memberId, List<JSONObject> rows, JSONObject site, double goldNotes) {
        long id = store.nextId();
        String now = now();
        String number = "YBG" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
        JSONArray items = new JSONArray();
        double total = 0;
        for (JSONObject row : rows) {
            total += row.getDoubleValue("subtotalPrice");
            boolean dh = row.getBooleanValue("daHuo");
            int code = row.getBooleanValue("xiaoYang") ? 1 : row.getBooleanValue("miYang") ? 2 : 3;
            JSONObject product = data.find("products", row.getLongValue("productId"));
            items.add(new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("orderid", id).fluentPut("ordernumber", number)
                    .fluentPut("productid", row.get("productId")).fluentPut("productname", row.get("productname"))
                    .fluentPut("productCode", product == null ? 0 : product.getIntValue("code"))
                    .fluentPut("productObjectType", row.get("productObjectType")).fluentPut("productCategoryLabel", row.get("productCategoryLabel"))
                    .fluentPut("fabricid", row.get("fabricId")).fluentPut("fabricName", row.get("fabricName"))
                    .fluentPut("fabricCode", row.get("fabricCode")).fluentPut("width", row.get("width"))
                    .fluentPut("gramweight", row.get("gramweight")).fluentPut("colorId", row.get("colorId"))
                    .fluentPut("colorCode", row.get("colorcode")).fluentPut("flowerColorCode", row.get("colorcode"))
                    .fluentPut("imgUrl", row.get("colorImagePath")).fluentPut("sizetype", SIZE_TYPES[code])
                    .fluentPut("sizeTypeDesc", SIZE_TYPE_DESC[code]).fluentPut("printside", row.get("printSide"))
                    .fluentPut("quantity", row.get("quantity")).fluentPut("saleunit", row.get("saleunit"))
                    .fluentPut("settleunit", row.get("settlepriceunit"))
                    .fluentPut("settleprice", dh ? row.get("settleprice") : row.getDouble("subtotalPrice") / row.getIntValue("quantity"))
                    .fluentPut("settletotalprice", row.get("subtotalPrice"))
                    .fluentPut("depositprice", dh ? row.get("deposit") : null)
                    .fluentPut("deposittotalprice", dh ? row.get("subtotalPrice") : null)
                    .fluentPut("status", "1").fluentPut("paystatus", "0").fluentPut("deliveryid", null));
        }
        total = round(total);
        double discount = Math.min(goldNotes, total);
        JSONObject order = new JSONObject(true).fluentPut("id", id).fluentPut("ordernumber", number).fluentPut("memberid", memberId)
                .fluentPut("ordertimeString", now).fluentPut("crtimeString", now)
                .fluentPut("linkman", site.get("linkman")).fluentPut("telephone", site.get("mobile"))
                .fluentPut("zone", site.get("region")).fluentPut("address", site.get("address")).fluentPut("zipcode", site.get("zipcode"))
                .fluentPut("amount", total).fluentPut("totalprice", total).fluentPut("discount", discount)
                .fluentPut("firstpayment", round(total - discount)).fluentPut("finalpayment", 0.0).fluentPut("totalfreight", 0.0)
                .fluentPut("isSelfpick", true).fluentPut("waitForPay", true).fluentPut("canceled", false).fluentPut("finished", false)
                .fluentPut("expire", false).fluentPut("orderitemSummaries", items).fluentPut("items", items)
                .fluentPut("deliveries", new JSONArray()).fluentPut("logs", new JSONArray()).fluentPut("payments", new JSONArray());
        OrderApi.setStatus(order, "1", "订单已提交,等待付款");
        return order;
    }

    /**
     * ORDER_CONFIRM: the first payment of an order waiting for it. Nothing due (gold notes cover it)
     * moves the order on to status 2 and answers isPayZero true; otherwise an unpaid FIRST payment
     * (the one issued before, if any) is answered. isPayZero is always sent.
     */
    Object confirm(Req r) {
        Store.Member m = member(r);
        JSONObject order = row(store.orders, m.id, r.lng("orderId"), "订单不存在");
        if (!"1".equals(order.getString("orderstatus"))) {
            throw error("50000", "该订单无需支付");
        }
        if (order.getDoubleValue("firstpayment") <= 0) {
            order.put("waitForPay", false);
            OrderApi.setStatus(order, "2", "已用金券支付首款,等待确认");
            return ok().fluentPut("isPayZero", true).fluentPut("order", orderVO(order));
        }
        if (order.getJSONArray("payments") == null) {
            order.put("payments", new JSONArray());
        }
        JSONObject pay = null;
        for (Object p : order.getJSONArray("payments")) {
            if ("FIRST".equals(((JSONObject) p).getString("paymentPhase")) && ((JSONObject) p).getIntValue("status") == 0) {
                pay = (JSONObject) p;
            }
        }
        if (pay == null) {
            pay = OrderApi.payment(store, m, order, order.getDoubleValue("firstpayment"), "FIRST");
            order.getJSONArray("payments").add(pay);
        }
        return ok().fluentPut("isPayZero", false).fluentPut("order", orderVO(order)).fluentPut("payment", pay);
    }

    /** The order as OrderVO reads it, without the stored lists. */
    public static JSONObject orderVO(JSONObject order) {
        JSONObject o = new JSONObject(true);
        o.putAll(order);
        o.remove("items");
        o.remove("deliveries");
        o.remove("logs");
        o.remove("payments");
        return o;
    }

    /** Ids joined with commas (YbgUtils.addSubStrToTotalStr); empty text gives none. */
    static List<Long> ids(String joined) {
        List<Long> l = new ArrayList<Long>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) {
                try {
                    l.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException e) {
                    throw error("50000", "参数有误");
                }
            }
        }
        return l;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
