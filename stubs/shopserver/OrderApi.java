// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Part of the shop server replacement: a member's orders after checkout (list by status, detail
 * with deliveries and log, cancel, delete, take goods, the final payment of a delivery, the sales
 * ticket). Orders live in store.orders as OrderVO-shaped objects with "items" (OrderItemVO rows,
 * "deliveryid" set once shipped in a delivery), "deliveries" (OrderDeliveryItemVO rows), "logs"
 * (OrderLogVO rows) and "payments" (PayVO rows issued for it). Order statuses (YbgConstant):
 * 1 wait pay, 2 paid to confirm, 3 confirmed, 4 wait final pay, 5 wait shipment, 6 shipped,
 * 7 done, 8 cancelled, 9 refunding, 10 refunded; cancel is allowed in 1/2, delete in 7/8, take
 * goods in 6. Delivery statuses: 0 cancelled .. 5 received, 6 waiting for its final payment.
 * A payment is only issued here, unpaid; nothing here marks it paid (that is the payment service's notice,
 * which is not rebuilt), and shop-side steps (confirming, shipping) are the shop staff's.
 */
public class OrderApi extends Api {

    /** The app appends a page of fewer than 20 rows as the last one (OrderListActivity). */
    static final int ORDER_PAGE_SIZE = 20;
    static final String[] ORDER_STATUS = {"", "等待付款", "待确认", "已确认", "等待尾款", "等待发货", "已发货", "已完成", "已取消", "退款中", "已退款"};
    public static final String[] DELIVERY_STATUS = {"已取消", "未完成", "已审核", "待发货", "已发货", "已收货", "等待全款付款"};

    @Override
    public void register(ShopServer s) {
        s.on("GET_PAGEORDERS", this::orders);
        s.on("GET_ORDER_DETAIL_ALL", this::detail);
        s.on("CANCLE_ORDER", this::cancel);
        s.on("DELETE_ORDER", this::delete);
        s.on("TAKE_ORDER", this::take);
        s.on("ORDER_FINAL_CONFIRM", this::payFinal);
        s.on("GET_SALES_IMG", this::salesImg);
    }

    Object orders(Req r) {
        String status = r.get("orderstatus", null);
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject o : sorted(store.rows(store.orders, member(r).id), "-id")) {
            if (status == null || status.equals(o.getString("orderstatus"))) {
                mine.add(o);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : page(mine, r.page(), ORDER_PAGE_SIZE)) {
            list.add(summary(o).fluentPut("orderitemSummaries", items(o, null)));
        }
        return ok().fluentPut("orderList", list);
    }

    Object detail(Req r) {
        JSONObject o = null;
        String number = r.need("ordernumber");
        for (JSONObject row : store.rows(store.orders, member(r).id)) {
            if (number.equals(row.getString("ordernumber"))) {
                o = row;
            }
        }
        if (o == null) {
            throw error("50000", "订单不存在");
        }
        JSONArray deliveries = new JSONArray();
        for (Object d : list(o, "deliveries")) {
            JSONObject delivery = (JSONObject) ((JSONObject) d).clone();
            deliveries.add(delivery.fluentPut("orderitemList", items(o, delivery.getLong("id"))));
        }
        return ok().fluentPut("OrderVO", new JSONObject(true).fluentPut("orderSummary", summary(o))
                .fluentPut("amount", o.getDoubleValue("amount")).fluentPut("notDeliveryItemsList", items(o, 0L))
                .fluentPut("orderDeliveryitemList", deliveries).fluentPut("orderFlowInfoList", list(o, "logs")));
    }

    Object cancel(Req r) {
        JSONObject o = order(r, "id");
        if (!"1".equals(o.getString("orderstatus")) && !"2".equals(o.getString("orderstatus"))) {
            throw error("50000", "该订单当前状态不能取消");
        }
        o.put("canceled", true);
        String reason = r.get("reason", null);
        setStatus(o, "8", reason == null ? "订单已取消" : "订单已取消,原因:" + reason);
        return ok();
    }

    Object delete(Req r) {
        JSONObject o = order(r, "id");
        if (!"7".equals(o.getString("orderstatus")) && !"8".equals(o.getString("orderstatus"))) {
            throw error("50000", "只能删除已完成或已取消的订单");
        }
        store.rows(store.orders, member(r).id).remove(o);
        return ok();
    }

    Object take(Req r) {
        JSONObject o = order(r, "orderid");
        if (!"6".equals(o.getString("orderstatus"))) {
            throw error("50000", "订单尚未发货,不能确认收货");
        }
        for (Object d : list(o, "deliveries")) {
            JSONObject delivery = (JSONObject) d;
            if ("4".equals(delivery.getString("status"))) {
                delivery.fluentPut("status", "5").fluentPut("statusDesc", DELIVERY_STATUS[5]).fluentPut("received", true)
                        .fluentPut("sended", false).fluentPut("receivetimeString", CartApi.now());
            }
        }
        o.put("finished", true);
        o.put("orderShipping", false);
        setStatus(o, "7", "已确认收货,订单完成");
        return ok();
    }

    /** The payment of a delivery's final amount (delivery status 6); an unpaid one issued before is answered again. */
    Object payFinal(Req r) {
        Store.Member m = member(r);
        long id = r.lng("deliveryId");
        for (JSONObject o : store.rows(store.orders, m.id)) {
            for (Object d : list(o, "deliveries")) {
                JSONObject delivery = (JSONObject) d;
                if (delivery.getLongValue("id") != id) {
                    continue;
                }
                if (!"6".equals(delivery.getString("status"))) {
                    throw error("50000", "该发货单无需支付尾款");
                }
                JSONObject pay = null;
                for (Object p : list(o, "payments")) {
                    if (((JSONObject) p).getLongValue("deliveryId") == id && ((JSONObject) p).getIntValue("status") == 0) {
                        pay = (JSONObject) p;
                    }
                }
                if (pay == null) {
                    Double amount = delivery.getDouble("finalPaymentAmount");
                    pay = payment(store, m, o, amount != null ? amount : delivery.getDoubleValue("finalpayment"), "FINAL")
                            .fluentPut("deliveryId", id);
                    list(o, "payments").add(pay);
                }
                return ok().fluentPut("order", summary(o)).fluentPut("payment", pay);
            }
        }
        throw error("50000", "发货单不存在");
    }

    Object salesImg(Req r) {
        Store.Member m = member(r);
        long id = r.lng("id");
        for (JSONObject o : store.rows(store.orders, m.id)) {
            for (Object d : list(o, "deliveries")) {
                JSONObject delivery = (JSONObject) d;
                if (delivery.getLongValue("id") == id) {
                    if (!Arrays.asList("3", "4", "5").contains(delivery.getString("status"))) {
                        throw error("50000", "该发货单暂无销售小票");
                    }
                    return ok().fluentPut("salesImgUrl", server.url("img/sales/" + delivery.getString("deliverynumber") + ".jpg"));
                }
            }
        }
        throw error("50000", "发货单不存在");
    }

    /** An unpaid PayVO of {@code amount} for the order, payable through WeChat within two hours (phase FIRST or FINAL). */
    public static JSONObject payment(Store store, Store.Member m, JSONObject order, double amount, String phase) {
        long id = store.nextId();
        return new JSONObject(true).fluentPut("id", id).fluentPut("myOrdernumber", order.getString("ordernumber"))
                .fluentPut("thirdPartyTradeNo", "wx" + id).fluentPut("payer", m.phone).fluentPut("memberid", m.id)
                .fluentPut("amount", amount).fluentPut("paymentPhase", phase).fluentPut("status", 0)
                .fluentPut("statusString", "未支付").fluentPut("paymentChannel", "WECHAT").fluentPut("paymentChannelString", "微信支付")
                .fluentPut("expire", false)
                .fluentPut("expireTimeString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7200000L)));
    }

    /** Sets the order status and its text and appends the log row. */
    public static void setStatus(JSONObject o, String status, String msg) {
        o.put("orderstatus", status);
        o.put("statusDesc", ORDER_STATUS[Integer.parseInt(status)]);
        JSONArray logs = list(o, "logs");
        logs.add(new JSONObject(true).fluentPut("id", logs.size() + 1).fluentPut("msg", msg).fluentPut("crtimeString", CartApi.now()));
    }

    private JSONObject order(Req r, String key) {
        return row(store.orders, member(r).id, r.lng(key), "订单不存在");
    }

    /** The order as OrderVO reads it, without the stored lists; money fields the screens print are never null. */
    private static JSONObject summary(JSONObject o) {
        JSONObject s = CartApi.orderVO(o);
        for (String k : new String[]{"firstpayment", "finalpayment", "discount", "amount"}) {
            s.put(k, o.getDoubleValue(k));
        }
        return s;
    }

    /** The order's items: all (delivery null), not yet delivered (0) or of one delivery. */
    private static JSONArray items(JSONObject o, Long delivery) {
        JSONArray l = new JSONArray();
        for (Object i : list(o, "items")) {
            Long in = ((JSONObject) i).getLong("deliveryid");
            if (delivery == null || (delivery == 0 ? in == null || in == 0 : delivery.equals(in))) {
                l.add(i);
            }
        }
        return l;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }
}
