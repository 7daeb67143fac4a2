package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.ON_PAID;
import static stubserver.StubServer.Refused;
import static stubserver.StubServer.find;
import static stubserver.StubServer.newId;
import static stubserver.StubServer.of;
import static stubserver.StubServer.rows;

/**
 * Orders and service addresses (tables "orders", "addresses"): c=10100 the member's addresses, c=10101 add one,
 * c=10102 edit one (full record) or make it the default (recordId + isDefault "1"), c=10112 delete one;
 * c=10110 post an order (quick, orderType "1", or for a service, orderType "0"), stored with the field names of the
 * order response models plus memberId; "1095/0" pay the order's deposit (ORDER_DEPOSIT) from the balance, and the
 * deposit paid through Alipay/WeChat once a test marks payment type "1" paid.
 */
class OrderCommands {

    static void register() {
        COMMANDS.put("10100", call -> {
            String memberId = call.member().getString("recordId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : rows("addresses")) {
                if (memberId.equals(a.getString("memberId")) && (call.str("type").isEmpty() || call.str("type").equals(a.getString("type")))) {
                    list.add(a);
                }
            }
            return of("list", list);
        });
        COMMANDS.put("10101", call -> {
            JSONObject member = call.member();
            JSONObject address = new JSONObject(true);
            address.put("recordId", newId("addresses", "recordId"));
            address.put("memberId", member.getString("recordId"));
            address.put("type", call.str("type").isEmpty() ? "0" : call.str("type"));
            fill(address, call);
            address.put("isDefault", myAddresses(member).isEmpty() ? 1 : 0);
            rows("addresses").add(address);
            return null;
        });
        COMMANDS.put("10102", call -> {
            JSONObject member = call.member();
            JSONObject address = myAddress(member, call.str("recordId"));
            if (call.param.containsKey("name")) {
                fill(address, call);
            } else if ("1".equals(call.str("isDefault"))) {
                for (JSONObject a : myAddresses(member)) {
                    a.put("isDefault", 0);
                }
                address.put("isDefault", 1);
            } else {
                throw new Refused("参数错误");
            }
            return null;
        });
        COMMANDS.put("10112", call -> {
            rows("addresses").remove(myAddress(call.member(), call.str("recordId")));
            return null;
        });
        COMMANDS.put("10110", call -> {
            JSONObject member = call.member();
            JSONObject order = new JSONObject(true);
            order.put("orderId", newId("orders", "orderId"));
            order.put("memberId", member.getString("recordId"));
            order.put("ordertype", call.str("orderType"));
            if ("0".equals(call.str("orderType"))) {
                JSONObject service = find("services", "objId", call.str("serviceId"));
                if (service == null) {
                    throw new Refused("服务不存在");
                }
                order.put("serviceId", service.getString("objId"));
                order.put("serviceName", service.getString("title"));
                order.put("serviceContent", service.getString("title"));
            } else if (!"1".equals(call.str("orderType"))) {
                throw new Refused("订单类型错误");
            }
            JSONObject address = find("addresses", "recordId", call.str("addrId"));
            if (address == null || !member.getString("recordId").equals(address.getString("memberId"))) {
                throw new Refused("请选择服务地址");
            }
            if (call.str("serviceDate").isEmpty()) {
                throw new Refused("请选择上门时间");
            }
            JSONArray imgs = call.param.getJSONArray("imgList") == null ? new JSONArray() : call.param.getJSONArray("imgList");
            JSONArray videos = call.param.getJSONArray("videoList") == null ? new JSONArray() : call.param.getJSONArray("videoList");
            JSONArray voices = call.param.getJSONArray("voiceList") == null ? new JSONArray() : call.param.getJSONArray("voiceList");
            if (call.str("info").trim().isEmpty() && imgs.isEmpty() && videos.isEmpty() && voices.isEmpty()) {
                throw new Refused("请至少填写文字、图片、视频或语音中的一项");
            }
            // the address as it is now: later edits of the address leave the order alone
            order.put("address", address.getString("addr") + address.getString("houseNum"));
            order.put("provinceName", address.getString("provinceName"));
            order.put("cityName", address.getString("cityName"));
            order.put("areaName", address.getString("areaName"));
            order.put("name", address.getString("name"));
            order.put("phone", address.getString("phone"));
            order.put("serviceDate", call.str("serviceDate"));
            order.put("info", call.str("info"));
            JSONArray imgList = new JSONArray();
            for (int i = 0; i < imgs.size(); i++) {
                imgList.add(url(imgs.getString(i)));
            }
            order.put("imgList", imgList);
            JSONArray videoList = new JSONArray();
            for (int i = 0; i < videos.size(); i++) {
                JSONObject video = new JSONObject(true);
                video.put("videoUrl", url(videos.getJSONObject(i).getString("videoUrl")));
                video.put("videoImg", url(videos.getJSONObject(i).getString("videoImg")));
                videoList.add(video);
            }
            order.put("videoList", videoList);
            JSONArray voiceList = new JSONArray();
            for (int i = 0; i < voices.size(); i++) {
                JSONObject voice = new JSONObject(true);
                voice.put("voiceUrl", url(voices.getJSONObject(i).getString("voiceUrl")));
                voice.put("voiceTime", voices.getJSONObject(i).getIntValue("voiceTime"));
                voiceList.add(voice);
            }
            order.put("voiceList", voiceList);
            order.put("status", "0");
            order.put("createDate", now());
            // the deposit: unpaid until "1095/0" or a marked payment of type "1"
            order.put("deposit", 0);
            order.put("paymethod", "");
            order.put("paydate", "");
            rows("orders").add(order);
            return of("param", of("orderId", order.getString("orderId")));
        });
        COMMANDS.put("1095/0", call -> {
            JSONObject member = call.member();
            JSONObject order = find("orders", "orderId", call.str("orderId"));
            if (order == null || !member.getString("recordId").equals(order.getString("memberId"))) {
                throw new Refused("订单不存在");
            }
            unpaid(order);
            BigDecimal deposit = deposit();
            BigDecimal money = new BigDecimal(member.getString("money"));
            if (money.compareTo(deposit) < 0) {
                throw new Refused("余额不足");
            }
            member.put("money", money.subtract(deposit));
            JSONObject record = new JSONObject(true);
            record.put("memberId", member.getString("recordId"));
            record.put("title", "支付保证金");
            record.put("num", deposit.toPlainString());
            record.put("type", 1);
            record.put("flag", 1);
            record.put("createDate", now());
            rows("moneyRecords").add(record);
            depositPaid(order, "2");
            return null;
        });
        // the deposit paid through Alipay or WeChat (which of the two the payment record does not tell)
        ON_PAID.put("1", orderId -> depositPaid(unpaid(find("orders", "orderId", orderId)), ""));
    }

    /** Name, phone, district (with its names), place, house number and point of an address, from the request. */
    private static void fill(JSONObject address, StubServer.Call call) {
        if (call.str("name").trim().isEmpty() || call.str("phone").trim().isEmpty() || call.str("houseNum").trim().isEmpty()
                || call.str("addr").trim().isEmpty()) {
            throw new Refused("请填写完整的地址信息");
        }
        String[] names = district(call.str("areaId"));
        address.put("name", call.str("name"));
        address.put("phone", call.str("phone"));
        address.put("areaId", call.str("areaId"));
        address.put("provinceName", names[0]);
        address.put("cityName", names[1]);
        address.put("areaName", names[2]);
        address.put("addr", call.str("addr"));
        address.put("houseNum", call.str("houseNum"));
        address.put("lat", call.param.getDoubleValue("lat"));
        address.put("lon", call.param.getDoubleValue("lon"));
    }

    /** Province, city and district names of a district value of the region tree. */
    private static String[] district(String areaId) {
        for (JSONObject province : rows("regions")) {
            JSONArray cities = province.getJSONArray("children");
            for (int i = 0; cities != null && i < cities.size(); i++) {
                JSONArray areas = cities.getJSONObject(i).getJSONArray("children");
                for (int j = 0; areas != null && j < areas.size(); j++) {
                    if (areaId.equals(areas.getJSONObject(j).getString("value"))) {
                        return new String[]{province.getString("text"), cities.getJSONObject(i).getString("text"),
                                areas.getJSONObject(j).getString("text")};
                    }
                }
            }
        }
        throw new Refused("请选择区域");
    }

    private static List<JSONObject> myAddresses(JSONObject member) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : rows("addresses")) {
            if (member.getString("recordId").equals(a.getString("memberId"))) {
                list.add(a);
            }
        }
        return list;
    }

    private static JSONObject myAddress(JSONObject member, String recordId) {
        for (JSONObject a : myAddresses(member)) {
            if (recordId.equals(a.getString("recordId"))) {
                return a;
            }
        }
        throw new Refused("地址不存在");
    }

    /** The order, refused unless it waits for its deposit. */
    private static JSONObject unpaid(JSONObject order) {
        if (order.getString("paydate") != null && !order.getString("paydate").isEmpty()) {
            throw new Refused("保证金已支付");
        }
        if (!"0".equals(order.getString("status"))) {
            throw new Refused("订单当前状态不能支付保证金");
        }
        return order;
    }

    private static void depositPaid(JSONObject order, String payMethod) {
        order.put("deposit", deposit());
        order.put("paymethod", payMethod);
        order.put("paydate", now());
    }

    private static BigDecimal deposit() {
        return new BigDecimal(find("dataIndex", "code", "ORDER_DEPOSIT").getString("val"));
    }

    /** The URL an uploaded order file (a path in the ORDER_IMGS folder) is served under. */
    private static String url(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return find("dataIndex", "code", "RESOURCE_PATH").getString("val") + find("dataIndex", "code", "ORDER_IMGS").getString("val") + path;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
