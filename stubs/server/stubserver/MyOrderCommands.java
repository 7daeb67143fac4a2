package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.ON_PAID;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.newId;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * The Me tab's orders (table "orders"; status "0" waiting, "1" in progress, "2" waiting for payment,
 * "3" cancelled, "4" completed; the masters who dropped an order in its "cancelMasters"), vouchers (table "coupons")
 * and comments (tables "masterComments" (shared with the masters' pages) and "articleComments"):
 * c=1094 my orders by status (paged, newest first), c=1022 one order (one row serves both readers: OrderDetails and
 * AppOrderInfo), c=1095 status "2" cancel, "1" change master, "3" pay a finished service, c=10114 the masters who
 * dropped an order, c=10115 hand it to one of them, c=1093 my vouchers (with categoryId: those usable for it),
 * c=10104 comment on a completed order (imgList: the uploaded names of its photos), c=10105 my order comments
 * (type "1": AppOrderComment rows, else EvaluationList rows), c=10119 my article comments, c=10120 delete a comment
 * (type "1" order, "0" article).
 * A payment by Alipay or WeChat (payment type "4") completes the order only once paid (ON_PAID).
 */
class MyOrderCommands {

    static void register() {
        COMMANDS.put("1094", call -> {
            String me = call.member().getString("recordId");
            String status = call.str("status");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : rows("orders")) {
                if (me.equals(o.getString("memberId")) && (status.isEmpty() || status.equals(o.getString("status")))) {
                    list.add(o);
                }
            }
            list.sort((a, b) -> String.valueOf(b.getString("createDate")).compareTo(String.valueOf(a.getString("createDate"))));
            return call.page(list);
        });
        COMMANDS.put("1022", call -> {
            JSONObject out = new JSONObject(true);
            out.putAll(myOrder(call));
            // media written as plain URLs become the objects that OrderDetails reads (AppOrderInfo reads them as text)
            JSONArray videos = new JSONArray();
            for (Object v : list(out, "videoList")) {
                videos.add(v instanceof String ? of("videoUrl", v) : v);
            }
            JSONArray voices = new JSONArray();
            for (Object v : list(out, "voiceList")) {
                voices.add(v instanceof String ? of("voiceUrl", v) : v);
            }
            out.put("imgList", list(out, "imgList"));
            out.put("videoList", videos);
            out.put("voiceList", voices);
            if (out.getString("orderpaymethod") == null) {
                out.put("orderpaymethod", "");
            }
            return of("response", out);
        });
        COMMANDS.put("1095/2", call -> {
            JSONObject order = myOrder(call);
            if (!"0".equals(order.getString("status")) && !"1".equals(order.getString("status"))) {
                throw new Refused("该订单不能取消");
            }
            order.put("status", "3");
            order.put("editDate", now());
            return null;
        });
        COMMANDS.put("1095/1", call -> {
            JSONObject order = myOrder(call);
            if (!"1".equals(order.getString("status"))) {
                throw new Refused("只有进行中的订单可以更换管家");
            }
            JSONObject dropped = new JSONObject(true);
            dropped.put("masterId", order.getString("masterId"));
            dropped.put("name", order.getString("masterName"));
            dropped.put("phone", order.getString("masterPhone"));
            dropped.put("cancelDate", now());
            JSONArray cancelMasters = list(order, "cancelMasters");
            cancelMasters.add(dropped);
            order.put("cancelMasters", cancelMasters);
            order.put("masterId", "");
            order.put("masterName", "");
            order.put("masterPhone", "");
            order.put("status", "0");
            return null;
        });
        COMMANDS.put("1095/3", call -> {
            JSONObject member = call.member();
            JSONObject order = myOrder(call);
            if (!"2".equals(order.getString("status"))) {
                throw new Refused("该订单不是待支付状态");
            }
            JSONObject coupon = usableCoupon(member, order, call.str("couponId"));
            if (!"2".equals(call.str("payMethod"))) {
                // Alipay, WeChat, UnionPay: the order waits for its payment (type "4"); see ON_PAID
                order.put("orderpaymethod", call.str("payMethod"));
                order.put("couponId", call.str("couponId"));
                return null;
            }
            double amount = payable(order, coupon);
            double money = member.getDoubleValue("money");
            if (money < amount) {
                throw new Refused("余额不足");
            }
            member.put("money", money - amount);
            JSONObject record = new JSONObject(true);
            record.put("memberId", member.getString("recordId"));
            record.put("title", "订单支付");
            record.put("num", String.format("%.2f", amount));
            record.put("type", 1);
            record.put("flag", 1);
            record.put("createDate", now());
            rows("moneyRecords").add(record);
            complete(order, "2", coupon);
            return null;
        });
        ON_PAID.put("4", orderId -> {
            JSONObject order = find("orders", "orderId", orderId);
            if (order != null && "2".equals(order.getString("status"))) {
                JSONObject member = find("members", "recordId", order.getString("memberId"));
                complete(order, order.getString("orderpaymethod"), usableCoupon(member, order, order.getString("couponId")));
            }
        });
        COMMANDS.put("10114", call -> of("list", list(myOrder(call), "cancelMasters")));
        COMMANDS.put("10115", call -> {
            JSONObject order = myOrder(call);
            if (!"0".equals(order.getString("status"))) {
                throw new Refused("该订单不能指派");
            }
            for (Iterator<Object> it = list(order, "cancelMasters").iterator(); it.hasNext(); ) {
                JSONObject master = (JSONObject) it.next();
                if (call.str("masterId").equals(master.getString("masterId"))) {
                    it.remove();
                    order.put("masterId", master.getString("masterId"));
                    order.put("masterName", master.getString("name"));
                    order.put("masterPhone", master.getString("phone"));
                    order.put("status", "1");
                    return null;
                }
            }
            throw new Refused("该管家没有退过此单");
        });
        COMMANDS.put("1093", call -> {
            String me = call.member().getString("recordId");
            String categoryId = call.str("categoryId");
            JSONArray list = new JSONArray();
            for (JSONObject c : rows("coupons")) {
                if (me.equals(c.getString("memberId")) && !"1".equals(c.getString("used")) && (categoryId.isEmpty()
                        || (fits(c, categoryId) && today().compareTo(c.getString("enddate")) < 0))) {
                    list.add(c);
                }
            }
            return of("list", list);
        });
        COMMANDS.put("10104", call -> {
            JSONObject member = call.member();
            JSONObject order = myOrder(call);
            if (!"4".equals(order.getString("status"))) {
                throw new Refused("订单完成后才能评价");
            }
            if ("1".equals(order.getString("isComment"))) {
                throw new Refused("该订单已评价");
            }
            int score = call.param.getIntValue("score");
            if (score < 1 || score > 5) {
                throw new Refused("请选择评分");
            }
            if (call.str("content").trim().isEmpty()) {
                throw new Refused("请输入评价内容");
            }
            JSONArray labels = new JSONArray();
            JSONArray ids = call.param.getJSONArray("labelArr");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject label = find("labels", "recordId", ids.getString(i));
                if (label != null && "1".equals(label.getString("type"))) {
                    labels.add(label.getString("name"));
                }
            }
            JSONObject comment = new JSONObject(true);
            comment.put("commentId", newId("masterComments", "commentId"));
            comment.put("orderId", order.getString("orderId"));
            comment.put("memberId", member.getString("recordId"));
            comment.put("masterId", order.getString("masterId"));
            comment.put("name", member.getString("nickName"));
            comment.put("imgUrl", member.getString("imgUrl"));
            comment.put("score", score);
            comment.put("labelArr", labels);
            comment.put("content", call.str("content").trim());
            comment.put("imgList", list(call.param, "imgList"));
            comment.put("createDate", now());
            rows("masterComments").add(comment);
            order.put("isComment", "1");
            return null;
        });
        COMMANDS.put("10105", call -> {
            String me = call.member().getString("recordId");
            boolean typed = "1".equals(call.str("type"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : mine("masterComments", me)) {
                JSONObject row = new JSONObject(true);
                row.put("orderId", c.getString("orderId"));
                row.put("content", c.getString("content"));
                if (typed) {
                    row.put("commentId", c.getString("commentId"));
                    row.put("type", "1");
                    row.put("score", c.getIntValue("score"));
                    row.put("labelArr", list(c, "labelArr"));
                } else {
                    row.put("score", c.getString("score"));
                    row.put("labelArr", String.join("/", list(c, "labelArr").toJavaList(String.class)));
                }
                list.add(row);
            }
            return call.page(list);
        });
        COMMANDS.put("10119", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : mine("articleComments", call.member().getString("recordId"))) {
                JSONObject article = find("articles", "objId", c.getString("objId"));
                JSONObject row = new JSONObject(true);
                row.put("commentId", c.getString("commentId"));
                row.put("title", article == null ? "" : article.getString("title"));
                row.put("cotent", c.getString("content"));
                row.put("createDate", c.getString("createDate"));
                row.put("nickName", c.getString("nickName"));
                row.put("img", c.getString("img"));
                list.add(row);
            }
            return call.page(list);
        });
        COMMANDS.put("10120", call -> {
            String me = call.member().getString("recordId");
            String table = "1".equals(call.str("type")) ? "masterComments" : "0".equals(call.str("type")) ? "articleComments" : null;
            if (table != null) {
                for (Iterator<JSONObject> it = rows(table).iterator(); it.hasNext(); ) {
                    JSONObject c = it.next();
                    if (call.str("commentId").equals(c.getString("commentId")) && me.equals(c.getString("memberId"))) {
                        it.remove();
                        return null;
                    }
                }
            }
            throw new Refused("评论不存在");
        });
    }

    /** The order of the request's orderId, if it is the member's. */
    private static JSONObject myOrder(StubServer.Call call) {
        JSONObject order = find("orders", "orderId", call.str("orderId"));
        if (order == null || !call.member().getString("recordId").equals(order.getString("memberId"))) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    /** The coupon of this id if the member may use it on the order (none when the id is empty). */
    private static JSONObject usableCoupon(JSONObject member, JSONObject order, String couponId) {
        if (couponId == null || couponId.isEmpty()) {
            return null;
        }
        JSONObject c = find("coupons", "couponId", couponId);
        if (c == null || !member.getString("recordId").equals(c.getString("memberId")) || "1".equals(c.getString("used"))
                || today().compareTo(c.getString("enddate")) >= 0 || !fits(c, order.getString("serviceId"))
                || order.getDoubleValue("payMoney") < c.getDoubleValue("fullMoney")) {
            throw new Refused("优惠券不可用");
        }
        return c;
    }

    private static double payable(JSONObject order, JSONObject coupon) {
        return Math.max(0, order.getDoubleValue("payMoney") - (coupon == null ? 0 : coupon.getDoubleValue("money")));
    }

    /** The order is paid: completed, with its pay method, date and discount; the coupon is used up. */
    private static void complete(JSONObject order, String payMethod, JSONObject coupon) {
        order.put("status", "4");
        order.put("orderpaymethod", payMethod);
        order.put("orderpaydate", now());
        order.put("couponId", coupon == null ? "" : coupon.getString("couponId"));
        order.put("couponmoney", coupon == null ? 0 : coupon.getDoubleValue("money"));
        if (order.getString("finishDate") == null || order.getString("finishDate").isEmpty()) {
            order.put("finishDate", now());
        }
        if (order.getString("isBilled") == null) {
            order.put("isBilled", "0");
        }
        if (order.getString("isComment") == null) {
            order.put("isComment", "0");
        }
        if (coupon != null) {
            coupon.put("used", "1");
        }
    }

    /** A coupon without a category fits every service. */
    private static boolean fits(JSONObject coupon, String categoryId) {
        String own = coupon.getString("categoryId");
        return own == null || own.isEmpty() || own.equals(categoryId);
    }

    /** The member's rows of a table, newest first. */
    private static List<JSONObject> mine(String table, String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (memberId.equals(row.getString("memberId"))) {
                list.add(row);
            }
        }
        list.sort((a, b) -> String.valueOf(b.getString("createDate")).compareTo(String.valueOf(a.getString("createDate"))));
        return list;
    }

    /** A list field of a row, empty when missing. */
    private static JSONArray list(JSONObject row, String key) {
        JSONArray list = row.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
